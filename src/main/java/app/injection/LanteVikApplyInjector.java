/*
 * Supplies a LanteVikApplyActivity with its activity injector and two factories. One factory is
 * built over the LanteVik and artist-favorite APIs; the other takes no constructor arguments.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import com.google.android.gms.internal.ads.mk1;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity;
import providers.ServiceFactory;
import selronor.LanteVikApplyProvider;
import app.lantevik.apply2.LanteVikApplyViewModel;
import app.selronor.SelroNorViewModel;
import trialapplylog.SelroNorViewModelFactoryProvider;

/**
 * Members injector for LanteVikApplyActivity; both factories are cached per injector.
 */
public final class LanteVikApplyInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider presenterFactory;
    public final CachingProvider viewModelFactory;

    public LanteVikApplyInjector(AppComponent appComponent) {
        this.component = appComponent;
        // mk1 receives four providers in this order: two over the LanteVik API, then two over the
        // artist-favorite API. Its result is wrapped by LanteVikApplyProvider.
        this.presenterFactory = new CachingProvider(2, new LanteVikApplyProvider(new mk1(new app.factory.ProviderFactory(appComponent.lanteVikApiProvider, 25), new app.factory.ProviderFactory(appComponent.lanteVikApiProvider, 24), new ServiceFactory(appComponent.artistFavoriteApiProvider, 9), new app.factory.ProviderFactory(appComponent.artistFavoriteApiProvider, 6))));
        this.viewModelFactory = new CachingProvider(2, new SelroNorViewModelFactoryProvider());
    }

    @Override
    public final void inject(Object o) {
        LanteVikApplyActivity lanteVikApplyActivity = (LanteVikApplyActivity) o;
        lanteVikApplyActivity.androidInjector = this.component.activityInjector();
        // The pairing crosses the names: presenterFactory fills the activity's viewModelFactory,
        // and viewModelFactory fills analyticsFactory. Any renaming must keep each cast matched to
        // the provider it reads.
        lanteVikApplyActivity.viewModelFactory = (LanteVikApplyViewModel.LanteVikApplyViewModelFactory) this.presenterFactory.instance;
        lanteVikApplyActivity.analyticsFactory = (SelroNorViewModel.SelroNorViewModelFactory) this.viewModelFactory.instance;
    }
}
