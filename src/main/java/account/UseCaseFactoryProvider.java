package account;

import app.inject.Provider;
import app.support.wrapper.MultiAdapter;
import app.usecase.factory.PhoneVerificationViewModel;
import app.viewmodel.di.FindAccountTracker;
import brireto.ContextStringProvider;
import com.google.android.gms.internal.ads.xc0_2;

/**
 * The account check screen's view model factory: the held pair gives the use-case group (a) and the string provider
 * (b) for each new view model; the caller gives the phone number and the page's log service.
 */
public final class UseCaseFactoryProvider implements PhoneVerificationViewModel.Factory {
    public final xc0_2 dependencies;

    public UseCaseFactoryProvider(xc0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final PhoneVerificationViewModel create(String phoneNumber, FindAccountTracker logService) {
        return new PhoneVerificationViewModel(phoneNumber, logService, (MultiAdapter) ((Provider) this.dependencies.a).get(),
                (ContextStringProvider) ((Provider) this.dependencies.b).get());
    }
}
