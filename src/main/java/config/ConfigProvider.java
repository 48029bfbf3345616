package config;

import api2.MainApi;
import app.inject.Provider;
import usecase.CartCountUseCase;

/**
 * Builds the cart count use case over the MainApi that provider yields (kind 24, as the main
 * screen injector passes it). A new instance is built on every get call.
 */
public final class ConfigProvider implements Provider {
    public final Provider provider;
    public final int kind;

    public ConfigProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 24:
                return new CartCountUseCase((MainApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
