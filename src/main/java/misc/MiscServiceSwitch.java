package misc;

import api2.MiscApi;
import app.empathy.RemoveEmpathyUseCase;
import app.inject.Provider;

/**
 * Builds the object selected by kind from the value of its provider, a new instance on every get.
 * Kind 1: the use case that removes an empathy, over the misc API.
 */
public final class MiscServiceSwitch implements Provider {
    public final Provider provider;
    public final int kind;

    public MiscServiceSwitch(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                return new RemoveEmpathyUseCase((MiscApi) provider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
