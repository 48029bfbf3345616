package app.signin.viewmodel;

import javax.inject.Provider;
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider;
import login.view.LoginViewModel;

/**
 * Factory of the e-mail sign-in form's view model, built by SignInInjector. The held provider
 * yields the validation message provider (context-backed), read on each create; the sign-in page
 * tracker is passed to create by the fragment.
 */
public final class SignInViewModelFactoryImpl implements SignInViewModel.Factory {
    public final Provider<?> stringProvider;

    public SignInViewModelFactoryImpl(Provider<?> stringProvider) {
        this.stringProvider = stringProvider;
    }

    @Override
    public final SignInViewModel create(LoginViewModel logService) {
        return new SignInViewModel(logService, (ValidStringProvider) this.stringProvider.get());
    }
}
