/*
 * Static pass-throughs to the platform content-capture API. They create autofill ids and view
 * structures from a session, read a structure's extras, and report views appearing, text changes
 * and views disappearing. The nested classes hold no state, and each method makes a single call on
 * the session or structure it is given. The outer wrapper only stores a session and a view.
 */
package contentcapture;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.NonNull;

import java.util.List;

public final class ContentCaptureWrapper {

    /**
     * Typed as Object, so callers must cast back to ContentCaptureSession before using it.
     */
    public final Object session;
    public final View view;

    public ContentCaptureWrapper(@NonNull ContentCaptureSession session, @NonNull View view) {
        this.session = session;
        this.view = view;
    }

    public static final class ViewStructureExtras {

        public static Bundle getExtras(@NonNull final ViewStructure structure) {
            return structure.getExtras();
        }
    }

    public static final class ContentCaptureSessionHelper {

        /**
         * Builds an id for a virtual child, identified by virtualId, beneath hostId.
         */
        public static AutofillId newAutofillId(@NonNull final ContentCaptureSession session, final AutofillId hostId, final long virtualId) {
            return session.newAutofillId(hostId, virtualId);
        }

        public static ViewStructure newViewStructure(@NonNull final ContentCaptureSession session, @NonNull final View view) {
            return session.newViewStructure(view);
        }

        /**
         * The returned structure describes the virtual child at index under id and is reported
         * later via notifyViewAppeared.
         */
        public static ViewStructure newVirtualViewStructure(@NonNull final ContentCaptureSession session, @NonNull final AutofillId id, final long index) {
            return session.newVirtualViewStructure(id, index);
        }

        public static void notifyViewAppeared(@NonNull final ContentCaptureSession session, @NonNull final ViewStructure structure) {
            session.notifyViewAppeared(structure);
        }

        /**
         * The text is reported against the given autofill id, which may be a virtual child id.
         */
        public static void notifyViewTextChanged(ContentCaptureSession instance, AutofillId id, CharSequence text) {
            instance.notifyViewTextChanged(id, text);
        }

        /**
         * Reports all listed virtual children under parentId as gone in a single call.
         */
        public static void notifyViewsDisappeared(ContentCaptureSession instance, AutofillId parentId, long[] virtualIds) {
            instance.notifyViewsDisappeared(parentId, virtualIds);
        }

    }

    public static final class ViewsAppearedNotifier {

        /**
         * Batch form that reports every structure in the list in one call.
         */
        public static void notifyViewsAppeared(@NonNull final ContentCaptureSession session, @NonNull final List<ViewStructure> structures) {
            session.notifyViewsAppeared(structures);
        }
    }

}
