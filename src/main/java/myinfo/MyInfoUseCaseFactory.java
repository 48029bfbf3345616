package myinfo;

import api2.UserApi;
import app.apiholder.GetSignUpBenefitUseCase;
import app.inject.Provider;

/**
 * Builds a my-info use case over the UserApi that provider yields; kind 2 is the sign-up benefit
 * use case. A new instance is built on every get call.
 */
public final class MyInfoUseCaseFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public MyInfoUseCaseFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new GetSignUpBenefitUseCase((UserApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
