package verification;

import app.holder.ProxyHolder;
import app.phoneverification.PhoneVerificationViewModel;
import app.presentation.findidpw.FindIdPwLogHandler;
import brireto.ContextStringProvider;
import com.google.android.gms.internal.ads.xc0_2;
import javax.inject.Provider;

/**
 * PhoneVerificationViewModel's assisted factory: the screen passes the phone number and its log handler,
 * the pair's providers give the question use cases (a) and the strings (b). Each call builds a new view model.
 */
public final class PhoneVerificationViewModelFactory implements PhoneVerificationViewModel.Factory {
    private final xc0_2 dependencies;

    public PhoneVerificationViewModelFactory(xc0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public PhoneVerificationViewModel create(String phoneNumber, FindIdPwLogHandler logService) {
        return new PhoneVerificationViewModel(phoneNumber, logService, (ProxyHolder) ((Provider<?>) dependencies.a).get(),
                (ContextStringProvider) ((Provider<?>) dependencies.b).get());
    }
}
