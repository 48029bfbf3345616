package app.login;

import app.inject.Provider;
import dormant.DormantAccountViewModel;
import login.LoginManager;
import presentation.artist.main.SignInDependencies;

/**
 * The dormant-account view model factory: the held providers give the sign-in use-case holder and the
 * login key store for each new view model; the user's id, password and phone number and the page's log
 * service are the assisted values.
 */
public final class LoginViewModelFactoryImpl implements LoginViewModel.LoginViewModelFactory {
    public final Provider<SignInDependencies> useCasesProvider;
    public final Provider<LoginManager> loginManagerProvider;

    public LoginViewModelFactoryImpl(Provider<SignInDependencies> useCasesProvider, Provider<LoginManager> loginManagerProvider) {
        this.useCasesProvider = useCasesProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public LoginViewModel create(String userId, String userPassword, String phoneNumber, DormantAccountViewModel logService) {
        return new LoginViewModel(this.useCasesProvider.get(), this.loginManagerProvider.get(), logService, userId, userPassword, phoneNumber);
    }
}
