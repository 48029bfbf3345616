package app.switches;

import android.content.Context;

import api2.UnifiedCommentApi;
import app.camera.api.ReportApiHolder;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentStringProviderImpl;

/**
 * Builds what the kind selects over the value of the inner provider, a new instance on every get: kind 18 the
 * comment sheet's string provider from a Context, kind 19 the comment report API holder (the first slot of
 * app.ui.main.CommentUseCases). Other kinds are not known here.
 */
public final class ApiProviderSwitch implements Provider {
    public final Provider provider;
    public final int kind;

    public ApiProviderSwitch(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 18:
                return new CommentStringProviderImpl((Context) this.provider.get());
            case 19:
                return new ReportApiHolder((UnifiedCommentApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
