/*
 * Adapts the AutofillBridge interface to a platform ContentCaptureSession tied to one host view.
 * Each bridge method forwards through the SessionCalls pass-throughs and works only on API 29 and
 * later; below that, the methods returning a value give null and the others do nothing. The
 * session is stored as Object and cast back on each use. findAutofillId and flush rebuild the host
 * view's AutofillId on every call through ContentCaptureCompat.createAutofillHolder instead of
 * caching it.
 */
package app.support.wrapper;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import autofill.AutofillBridge;

import java.util.Objects;

public final class ContentCaptureWrapper implements AutofillBridge {
    /**
     * Typed as Object, yet the constructor accepts only a ContentCaptureSession, so the casts in
     * the bridge methods always match.
     */
    public final Object session;
    public final View view;

    public ContentCaptureWrapper(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    /**
     * Each method forwards one ContentCaptureSession call with its arguments unchanged.
     */
    public static final class SessionCalls {
        public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId hostId, long virtualChildId) {
            return session.newAutofillId(hostId, virtualChildId);
        }

        public static ViewStructure newVirtualViewStructure(ContentCaptureSession session, AutofillId parentId, long virtualChildId) {
            return session.newVirtualViewStructure(parentId, virtualChildId);
        }

        public static void notifyViewAppeared(ContentCaptureSession session, ViewStructure structure) {
            session.notifyViewAppeared(structure);
        }

        public static void notifyViewDisappeared(ContentCaptureSession session, AutofillId viewId) {
            session.notifyViewDisappeared(viewId);
        }

        public static void notifyViewTextChanged(ContentCaptureSession session, AutofillId viewId, String text) {
            session.notifyViewTextChanged(viewId, text);
        }

        public static void notifyViewsDisappeared(ContentCaptureSession session, AutofillId hostId, long[] virtualChildIds) {
            session.notifyViewsDisappeared(hostId, virtualChildIds);
        }
    }

    @Override // autofill.AutofillBridge
    public ViewStructureHolder openSession(AutofillId parentId, long virtualChildId) {
        if (Build.VERSION.SDK_INT >= 29) {
            // The new virtual structure comes back wrapped in a ViewStructureHolder; the caller
            // fills it and reports it through provideStructure.
            return new ViewStructureHolder(SessionCalls.newVirtualViewStructure((ContentCaptureSession) this.session, parentId, virtualChildId));
        }
        return null;
    }

    @Override // autofill.AutofillBridge
    public void closeView(AutofillId viewId) {
        if (Build.VERSION.SDK_INT >= 29) {
            SessionCalls.notifyViewDisappeared((ContentCaptureSession) this.session, viewId);
        }
    }

    @Override // autofill.AutofillBridge
    public void setValue(AutofillId viewId, String text) {
        if (Build.VERSION.SDK_INT >= 29) {
            SessionCalls.notifyViewTextChanged((ContentCaptureSession) this.session, viewId, text);
        }
    }

    @Override // autofill.AutofillBridge
    public void provideStructure(ViewStructure viewStructure) {
        if (Build.VERSION.SDK_INT >= 29) {
            SessionCalls.notifyViewAppeared((ContentCaptureSession) this.session, viewStructure);
        }
    }

    @Override // autofill.AutofillBridge
    public AutofillId findAutofillId(long virtualChildId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            MultiAdapter createAutofillHolder = ContentCaptureCompat.createAutofillHolder(this.view);
            // On API 29 and later createAutofillHolder always builds a holder, because its own
            // gate is 26, so this check passes.
            Objects.requireNonNull(createAutofillHolder);
            // Virtual ids are scoped to the host view's AutofillId, taken from the holder's
            // delegate.
            return SessionCalls.newAutofillId(contentCaptureSession, (AutofillId) createAutofillHolder.delegate, virtualChildId);
        }
        return null;
    }

    @Override // autofill.AutofillBridge
    public void flush() {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            MultiAdapter createAutofillHolder = ContentCaptureCompat.createAutofillHolder(this.view);
            Objects.requireNonNull(createAutofillHolder);
            // Reports disappearance under the host view's id with a single-element array holding
            // Long.MIN_VALUE as the virtual child id.
            SessionCalls.notifyViewsDisappeared(contentCaptureSession, (AutofillId) createAutofillHolder.delegate, new long[]{Long.MIN_VALUE});
        }
    }
}
