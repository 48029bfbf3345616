package app.interaction;

import api2.UnifiedCommentApi;
import app.camera.api.UnifiedCommentApiHolder;
import app.inject.Provider;

/**
 * Builds what the kind selects over the value of the inner provider, a new instance on every get: kind 16 the
 * unified comment API holder (the sixth slot of app.ui.main.CommentUseCases). Other kinds are not known here.
 */
public final class InteractionProviderSwitch implements Provider {
    public final Provider provider;
    public final int kind;

    public InteractionProviderSwitch(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 16:
                return new UnifiedCommentApiHolder((UnifiedCommentApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
