package coupon;

import api2.UserApi;
import app.apiholder.GetWeldaTroUseCase;
import app.inject.Provider;

/**
 * Builds a use case over the value of provider; kind 28 is the WeldaTro use case over the UserApi.
 * A new instance is built on every get call.
 */
public final class CommonUseCaseFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public CommonUseCaseFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 28:
                return new GetWeldaTroUseCase((UserApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
