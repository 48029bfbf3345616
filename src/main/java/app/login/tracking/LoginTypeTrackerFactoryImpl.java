package app.login.tracking;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new LoginTypeTracker for each call, from the arguments passed to create.
 */
public final class LoginTypeTrackerFactoryImpl implements LoginTypeTracker.Factory {
    @Override
    public final LoginTypeTracker create(LifecycleOwner owner, String loginType) {
        return new LoginTypeTracker(owner, loginType);
    }
}
