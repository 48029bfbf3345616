package app.injection;

import injection.AppComponent;

import app.di.ContextDependencyProvider;
import app.di.ServiceFactory;
import app.home.discovery.GetNewDiscoveryListProvider;
import app.provider.CrashlyticsHelper;
import app.shortcut.di.SwitchingProvider;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import discovery.newproduct.NewDiscoveryFragment;
import discovery.tracking.DiscoveryTracker;
import discovery.tracking.DiscoveryTrackerFactory;
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModel;
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModelFactory;

/**
 * Members injector for NewDiscoveryFragment (ActivityInjectorFactory4 kind 5): a tracker factory and
 * a view-model factory, both cached. The view model's use case pair is SwitchingProvider kind 0
 * (ObjectHolder(GetNewDiscoveryList, WishlistController)); its string provider is ServiceFactory
 * kind 17 (ResourceStringProvider over the context).
 */
public final class NewDiscoveryFragmentInjector implements AndroidInjector {

    public final CachingProvider trackerProvider;

    public final CachingProvider viewModelProvider;

    public final AppComponent component;

    public NewDiscoveryFragmentInjector(AppComponent appComponent) {
        this.component = appComponent;
        trackerProvider = new CachingProvider(2, new DiscoveryTrackerFactory());
        viewModelProvider = new CachingProvider(2, new NewDiscoveryViewModelFactory(new CrashlyticsHelper(
                new SwitchingProvider(new GetNewDiscoveryListProvider(appComponent.discoveryApiProvider),
                        new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), 0),
                new ServiceFactory(appComponent.contextProvider, 17))));
    }

    @Override
    public final void inject(Object o) {
        NewDiscoveryFragment instance = (NewDiscoveryFragment) o;
        instance.androidInjector = component.activityInjector();
        instance.trackerFactory = (DiscoveryTracker.Factory) trackerProvider.instance;
        instance.viewModelFactory = (NewDiscoveryViewModel.Factory) viewModelProvider.instance;
    }
}
