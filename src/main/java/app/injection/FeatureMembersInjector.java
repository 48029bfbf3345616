/*
 * Builds the LanbeTecFragment's item factory and view model factory when constructed. It hands
 * them, together with the activity subcomponent's injector, to each fragment passed to inject.
 * ActivitySubcomponentFactory creates it and passes in both components.
 */
package app.injection;

import injection.AppComponent;
import component.ArtistMainActivityComponent;

import lanbetec.LanbeTecViewModel;
import lanbetec.LanbeTecViewModelProvider;
import app.lanbetec.LanbeTecFragment;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import talsatra.LanbeTecItem;
import reviewitem.ArtistReviewItemProvider;
import bundle.DependencyPair;
import app.di.ScreenProviderSwitch;
import app.di.ServiceFactory;

/**
 * Injector for LanbeTecFragment. Unlike the others, it takes its activity injector from the
 * activity subcomponent. The app component is used only during construction.
 */
public final class FeatureMembersInjector implements AndroidInjector {
    public final ArtistMainActivityComponent subcomponent;

    public final CachingProvider presenterProvider;

    public final CachingProvider viewModelProvider;

    public FeatureMembersInjector(AppComponent appComponent, ArtistMainActivityComponent idusActivityComponent) {
        this.subcomponent = idusActivityComponent;
        this.presenterProvider = new CachingProvider(2, new ArtistReviewItemProvider());
        // The view model chain draws on the app component's context and artist API providers,
        // paired in a DependencyPair.
        this.viewModelProvider = new CachingProvider(2, new LanbeTecViewModelProvider(new DependencyPair(new ScreenProviderSwitch(appComponent.contextProvider, 9), new ServiceFactory(appComponent.artistApiProvider, 9))));
    }

    @Override
    public final void inject(Object o) {
        LanbeTecFragment lanbeTecFragment = (LanbeTecFragment) o;
        // A null argument throws NullPointerException at this write, and a non-LanbeTecFragment
        // throws ClassCastException at the cast above.
        lanbeTecFragment.androidInjector = this.subcomponent.activityInjector();
        lanbeTecFragment.logServiceFactory = (LanbeTecItem.LanbeTecItemFactory) this.presenterProvider.value;
        lanbeTecFragment.viewModelFactory = (LanbeTecViewModel.Factory) this.viewModelProvider.value;
    }
}
