/*
 * Prepares a LandingPageActivity. A SessionFactory-backed popup-log factory and a showroom
 * view-model factory over the product API are built in the constructor. inject writes them,
 * together with the activity injector, into the activity.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.ScreenProviderSwitch;
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity;
import app.inject.ProviderHolder;
import app.factory5.LandingPopupLog;
import app.factory5.SessionFactory;
import assisted.factory.AssistedViewModelFactory;
import assisted.factory.ShowroomViewModelFactoryHolder;

public final class LandingPageInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider presenterFactory;
    public final CachingProvider viewModelFactory;

    public LandingPageInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterFactory = new CachingProvider(2, new SessionFactory());
        // The product API reaches the view-model factory through a ScreenProviderSwitch held
        // inside a ProviderHolder.
        this.viewModelFactory = new CachingProvider(2, new AssistedViewModelFactory(new ProviderHolder(new ScreenProviderSwitch(appComponent.productApiProvider, 8))));
    }

    @Override
    public final void inject(Object o) {
        LandingPageActivity landingPageActivity = (LandingPageActivity) o;
        landingPageActivity.androidInjector = this.component.activityInjector();
        // The popup-log factory goes into the activity field named pendingArgs.
        landingPageActivity.pendingArgs = (LandingPopupLog.Factory) this.presenterFactory.instance;
        landingPageActivity.viewModelFactory = (ShowroomViewModelFactoryHolder.Factory) this.viewModelFactory.instance;
    }
}
