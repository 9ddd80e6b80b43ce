/*
 * Static helper returning the content-capture session reported by the given view, unchanged.
 */
package contentcapture;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ViewContentCaptureHelper {

    public static ContentCaptureSession getContentCaptureSession(final View view) {
        return view.getContentCaptureSession();
    }

}
