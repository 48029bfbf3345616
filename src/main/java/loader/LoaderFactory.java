package loader;

import android.content.Context;
import app.inject.Provider;
import app.photoreview.ReviewTextProvider;

/**
 * Switching provider of a screen's context-backed text helpers, by kind; a new instance on every get.
 * Kind 2 (the photo review detail sheet): its review text provider (ReviewTextProvider with resource pass-through,
 * kind 1 - the sheet reads only its context).
 */
public final class LoaderFactory implements Provider {
    public final Provider contextProvider;
    public final int kind;

    public LoaderFactory(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new ReviewTextProvider((Context) this.contextProvider.get(), 1);
            default:
                throw new AssertionError(this.kind);
        }
    }
}
