package signup.flow;

import android.content.Context;

import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider;
import login.LoginManager;
import productlog.ProductViewModel;
import usecase.SignUpUseCaseGroup;

/**
 * SignUpPresenter.Factory (LogInActivityInjector): the log-in screen passes the invite code and its page log service;
 * the login manager, the validation strings (over the context) and a new use-case group come from the injector's
 * providers on each create.
 */
public final class SignUpPresenterFactoryImpl implements SignUpPresenter.Factory {
    public final Provider<SignUpUseCaseGroup> useCaseGroupProvider;
    public final Provider<LoginManager> loginManagerProvider;
    public final Provider<Context> contextProvider;

    public SignUpPresenterFactoryImpl(Provider<SignUpUseCaseGroup> useCaseGroupProvider, Provider<LoginManager> loginManagerProvider,
            Provider<Context> contextProvider) {
        this.useCaseGroupProvider = useCaseGroupProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SignUpPresenter create(String inviteCode, ProductViewModel logService) {
        return new SignUpPresenter(inviteCode, logService, loginManagerProvider.get(), new ValidStringProvider(contextProvider.get()),
                useCaseGroupProvider.get());
    }
}
