package question;

import app.holder.ProxyHolder;
import app.inject.Provider;
import app.signup.holder.ApiHolderSignUp;
import app.signup.holder.ApiHolderSignUpCopy;

/**
 * Kind 3: the account-question use-case pair (ProxyHolder kind 9) - the question list holder from the
 * second provider, the answer check holder from the first. A new holder on every get.
 */
public final class QuestionProviderFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public QuestionProviderFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 3) {
            return new ProxyHolder((ApiHolderSignUp) second.get(), (ApiHolderSignUpCopy) first.get());
        }
        throw new AssertionError(kind);
    }
}
