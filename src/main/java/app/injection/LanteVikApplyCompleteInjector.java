/*
 * Injects a LanteVikApplyCompleteActivity. inject casts the argument, sets its activity injector
 * from the component, and sets the two factory fields from this injector's CachingProviders.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity;
import lantevik.LanteVikFactoryProvider;
import app.lantevik.LanteVikViewModel;
import trialcomplete.SelroNorCompleteFactoryProvider;
import ui.trial.SelroNorCompleteViewModel;

/**
 * Members injector for LanteVikApplyCompleteActivity. Both factories have no dependencies and
 * are cached per injector.
 */
public final class LanteVikApplyCompleteInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider presenterFactory;
    public final CachingProvider viewModelFactory;

    public LanteVikApplyCompleteInjector(AppComponent appComponent) {
        this.component = appComponent;
        // presenterFactory holds the SelroNorComplete factory, which later fills
        // completeViewModelFactory. viewModelFactory holds the LanteVik factory for the field of
        // the same name.
        this.presenterFactory = new CachingProvider(2, new SelroNorCompleteFactoryProvider());
        this.viewModelFactory = new CachingProvider(2, new LanteVikFactoryProvider());
    }

    @Override
    public final void inject(Object o) {
        // A wrong argument type fails here with ClassCastException, before any field of the
        // activity is written.
        LanteVikApplyCompleteActivity lanteVikApplyCompleteActivity = (LanteVikApplyCompleteActivity) o;
        lanteVikApplyCompleteActivity.androidInjector = this.component.activityInjector();
        lanteVikApplyCompleteActivity.completeViewModelFactory = (SelroNorCompleteViewModel.Factory) this.presenterFactory.instance;
        lanteVikApplyCompleteActivity.viewModelFactory = (LanteVikViewModel.LanteVikViewModelFactory) this.viewModelFactory.instance;
    }
}
