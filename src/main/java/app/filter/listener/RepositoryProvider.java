package app.filter.listener;

import api2.MainApi;
import app.inject.Provider;
import usecase.UnreadAlertUseCase;
import usecase.UserEventUseCase;

/**
 * Builds a main-screen use case over the MainApi that provider yields; kind picks which one.
 * A new instance is built on every get call.
 */
public final class RepositoryProvider implements Provider {
    public final Provider provider;
    public final int kind;

    public RepositoryProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new UserEventUseCase((MainApi) this.provider.get());
            case 3:
                return new UnreadAlertUseCase((MainApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
