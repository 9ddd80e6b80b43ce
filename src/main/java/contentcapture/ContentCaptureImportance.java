/*
 * Static helper that forwards a content-capture importance mode straight to the given view.
 */
package contentcapture;

import android.view.View;

public final class ContentCaptureImportance {

    public static void setImportantForContentCapture(final View view, final int mode) {
        view.setImportantForContentCapture(mode);
    }

}
