/*
 * Static helpers that isolate single View calls for autofill and content capture.
 * createAutofillHolder wraps the view's AutofillId in a MultiAdapter on API 26 and later and
 * returns null below that; ContentCaptureWrapper relies on this to obtain the host id.
 */
package app.support.wrapper;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureCompat {
    public static MultiAdapter createAutofillHolder(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            AutofillId byHostView = AutofillIdGetter.getAutofillId(view);
            return new MultiAdapter(byHostView);
        }
        // Below API 26 the view has no AutofillId, so callers must handle a null holder.
        return null;
    }

    public static final class AutofillIdGetter {
        public static AutofillId getAutofillId(View view) {
            return view.getAutofillId();
        }
    }

    public static final class ContentCaptureSessionGetter {
        public static ContentCaptureSession getContentCaptureSession(View view) {
            return view.getContentCaptureSession();
        }
    }

    public static final class ImportantForContentSetter {
        public static void setImportantForContentCapture(View view) {
            // 1 is View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, which marks the view for content
            // capture.
            view.setImportantForContentCapture(1);
        }
    }
}
