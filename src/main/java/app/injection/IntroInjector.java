package app.injection;

import injection.AppComponent;

import android.content.Context;

import app.compose.form.StringProvider;
import app.dispatch3.ProviderFactory;

import app.intro.AppDependencies;
import app.intro3.IntroViewModel;
import app.producthome.ProductHomeCache;
import app.startup.StartupState;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.domain.intro.UserAutoLoginUseCase;
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity;
import kr.zalnobex.me.idus.presentation.intro.view.IntroStringProvider;
import kr.zalnobex.me.idus.v2.presentation.intro.log.IntroLogService;
import login.LoginManager;
import recentlyviewed.RecentlyViewedProductManager;
import usecase.IntroUseCase;

/**
 * Injects IntroActivity: the activity injector, the login manager, the log service factory and the
 * assisted view-model factory. MultiInjectorFactory creates a new instance per create call.
 */
public final class IntroInjector implements AndroidInjector {
    public final AppComponent component;

    public IntroInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object candidate) {
        IntroActivity instance = (IntroActivity) candidate;
        Context context = this.component.contextProvider.get();
        instance.androidInjector = this.component.activityInjector();
        instance.loginManager = new LoginManager(context);
        instance.logServiceFactory = IntroLogService::new;
        // The screen passes its version name, version code and log service; the rest of the view
        // model's graph comes from the component and is built when the screen asks for it.
        instance.viewModelFactory = (clientAppVersion, clientAppVersionCode, logService) -> new IntroViewModel(
                clientAppVersion,
                clientAppVersionCode,
                logService,
                this.component.localCacheProvider.get(),
                new IntroStringProvider(context),
                this.component.preferenceStorageProvider.get(),
                new StartupState(
                        this.component.remoteUseCase(),
                        new IntroUseCase(
                                new AppDependencies(
                                        this.component.legacyApiProvider.get(),
                                        this.component.introApiProvider.get(),
                                        new ProductHomeCache(this.component.preferenceStoreProvider.get()),
                                        (StringProvider) new ProviderFactory(this.component.preferenceStoreProvider, 8).get()),
                                new IntroUseCase.MaintenanceRepository(this.component.legacyApiProvider.get()),
                                new IntroUseCase.ServiceInfoRepository(this.component.legacyAuthApiProvider.get())),
                        new UserAutoLoginUseCase(
                                context,
                                this.component.accountApiProvider.get(),
                                this.component.legacyApiProvider.get(),
                                new LoginManager(context),
                                new RecentlyViewedProductManager(context))));
    }
}
