package operation;

import api2.UserApi;
import app.apiholder.GetAdvertiseBannerUseCase;
import app.inject.Provider;

/**
 * Builds a user operation use case over the UserApi that provider yields; kind 25 is the
 * advertise banner use case. A new instance is built on every get call.
 */
public final class OperationFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public OperationFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 25:
                return new GetAdvertiseBannerUseCase((UserApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
