package app.dispatch3;

import api2.AccountApi;
import app.inject.Provider;
import kr.zalnobex.me.idus.domain.myinfo.user.SignOutUseCase;

/**
 * Builds the object selected by kind from the value of its provider, a new instance on every get.
 * Kind 3: the sign-out use case over the account API (the account cleaner's sign-out slot).
 */
public final class SignInProviderFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public SignInProviderFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 3:
                return new SignOutUseCase((AccountApi) provider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
