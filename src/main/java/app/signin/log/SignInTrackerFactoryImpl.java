package app.signin.log;

import androidx.lifecycle.LifecycleOwner;
import login.view.LoginViewModel;

/**
 * Creates the sign-in page tracker (login.view.LoginViewModel) bound to the given owner; built by
 * SignInInjector.
 */
public final class SignInTrackerFactoryImpl implements LoginViewModel.Factory {
    @Override
    public final LoginViewModel create(LifecycleOwner owner) {
        return new LoginViewModel(owner);
    }
}
