package member;

import api2.UserApi;
import app.apiholder.GetMyInformationMenuUseCase;
import app.inject.Provider;

/**
 * Builds a member use case over the UserApi that provider yields; kind 0 is the my-information
 * menu use case. A new instance is built on every get call.
 */
public final class MemberUseCaseFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public MemberUseCaseFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new GetMyInformationMenuUseCase((UserApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
