package providers;

import api2.MainApi;
import app.inject.Provider;
import usecase.InActiveRecoveryUseCase;

/**
 * Builds the inactive-account recovery use case over the MainApi that provider yields (kind 25,
 * as the main screen injector passes it). A new instance is built on every get call.
 */
public final class ModuleProvider implements Provider {
    public final Provider provider;
    public final int kind;

    public ModuleProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 25:
                return new InActiveRecoveryUseCase((MainApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
