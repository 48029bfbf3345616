package dispatch;

import app.inject.Provider;

/**
 * Provider switch of the generated injectors, chosen by kind over the API provider it wraps, a value on every get.
 * Kind 16 is the second slot of the QualaVik order detail's use case pair (UseCaseProvider 5), which its view model
 * does not read: it hands out the order API itself. No other kind is built by a compiled injector yet.
 */
public final class KindProviderFactory implements Provider<Object> {
    public final Provider<?> provider;
    public final int kind;

    public KindProviderFactory(Provider<?> provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 16:
                return this.provider.get();
            default:
                throw new AssertionError(this.kind);
        }
    }
}
