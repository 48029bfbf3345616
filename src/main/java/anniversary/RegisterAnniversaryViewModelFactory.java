package anniversary;

import anniversarylog.RegisterAnniversaryLogger;
import app.inject.Provider;
import birthday2.TaggedHolder;
import com.google.android.gms.internal.ads.qn0_2;
import kr.zalnobex.me.idus.presentation.anniversary.register.viewmodel.RegisterAnniversaryViewModel;
import provider.StringProvider;

/**
 * RegisterAnniversaryViewModel's factory over the injector's holder: b the string provider (app.di.ServiceFactory
 * 17, a ResourceStringProvider), c the use-case group provider (AnniversaryUseCaseFactory). A new view model,
 * with the providers' current values, on every create().
 */
public final class RegisterAnniversaryViewModelFactory implements RegisterAnniversaryViewModel.Factory {
    public final qn0_2 dependencies;

    public RegisterAnniversaryViewModelFactory(qn0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final RegisterAnniversaryViewModel create(long referenceId, String referenceType, RegisterAnniversaryLogger logger) {
        StringProvider stringProvider = (StringProvider) ((Provider) dependencies.b).get();
        TaggedHolder useCase = (TaggedHolder) ((Provider) dependencies.c).get();
        return new RegisterAnniversaryViewModel(referenceId, referenceType, stringProvider, useCase, logger);
    }
}
