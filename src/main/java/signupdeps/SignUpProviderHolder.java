package signupdeps;

import app.inject.Provider;

/**
 * The single injected dependency of the sign-up view model: the provider of its validation
 * strings.
 */
public final class SignUpProviderHolder {
    public final Provider stringProvider;

    public SignUpProviderHolder(Provider stringProvider) {
        this.stringProvider = stringProvider;
    }
}
