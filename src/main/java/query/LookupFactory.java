package query;

import api2.UserApi;
import app.apiholder.GetUserEventBannerUseCase;
import app.inject.Provider;

/**
 * Builds a lookup use case over the UserApi that provider yields; kind 2 is the user event banner
 * use case. A new instance is built on every get call.
 */
public final class LookupFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public LookupFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new GetUserEventBannerUseCase((UserApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
