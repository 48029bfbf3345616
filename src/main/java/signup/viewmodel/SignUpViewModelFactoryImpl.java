package signup.viewmodel;

import app.login.tracking.LoginTypeTracker;
import kr.zalnobex.me.idus.domain.signin.SignUpMethod;
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider;
import signupdeps.SignUpProviderHolder;

/**
 * Builds the sign-up view model from the arguments passed to create; the validation string
 * provider is read from the held provider on each create.
 */
public final class SignUpViewModelFactoryImpl implements SignUpViewModel.Factory {
    public final SignUpProviderHolder dependencies;

    public SignUpViewModelFactoryImpl(SignUpProviderHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SignUpViewModel create(LoginTypeTracker logService, SignUpMethod method, String snsId, String email, String name, String birthyear, String birthday, String inviteCode) {
        return new SignUpViewModel(logService, method, snsId, email, name, birthyear, birthday, inviteCode, (ValidStringProvider) this.dependencies.stringProvider.get());
    }
}
