package app.switching;

import android.content.Context;
import app.context.ContextProvider;
import app.inject.Provider;

/**
 * Builds the context-backed provider that the variant selects over the value of the inner provider, a new one
 * on every get: variant 7 is the up-sell list view model's string source (app.context.ContextProvider(context, 7)).
 */
public final class SwitchedProvider implements Provider {
    public final Provider provider;
    public final int variant;

    public SwitchedProvider(Provider provider, int variant) {
        this.provider = provider;
        this.variant = variant;
    }

    @Override
    public final Object get() {
        return new ContextProvider((Context) this.provider.get(), this.variant);
    }
}
