/*
 * Static helper returning the autofill id the given view reports.
 */
package contentcapture;

import android.view.View;
import android.view.autofill.AutofillId;

public final class ViewAutofillHelper {

    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }

}
