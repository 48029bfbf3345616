/*
 * Prepares a SolveViaDetailActivity. The constructor wraps a tracker factory and a view-model
 * factory in two CachingProvider instances, and inject copies their instances, plus the
 * component's activity injector, into the activity. The view-model factory receives three API
 * providers from the component unwrapped, together with a ProviderFactory over the context
 * provider.
 */
package app.injection;

import app.solvevia.detail2.SolveViaDetailLogger;
import injection.AppComponent;

import cache.CachingProvider;
import app.factory.ProviderFactory;
import app.weeklyartistdetail.log.SolveViaDetailTrackerFactoryImpl;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity;
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel;
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModelFactoryImpl;

public final class SolveViaDetailInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public SolveViaDetailInjector(AppComponent component) {
        this.component = component;
        // The tracker factory implementation comes from the weeklyartistdetail log package, but
        // inject reads it as SolveViaDetailLogger.Factory, so the two types must match or that
        // cast fails.
        this.firstProvider = new CachingProvider(2, new SolveViaDetailTrackerFactoryImpl());
        // Artist, product and action-repository providers are combined here: the factory builds the screen's
        // use cases (s90_2) from the artist, favourite and artist-follow APIs on each create, and the string
        // provider is ContextStringProvider (ProviderFactory 1).
        SolveViaDetailViewModelFactoryImpl factory = new SolveViaDetailViewModelFactoryImpl(component.artistApiProvider, component.favoriteApiProvider, component.artistFavoriteApiProvider, new ProviderFactory(component.contextProvider, 1));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate that is not a SolveViaDetailActivity throws ClassCastException here. The
        // tracker factory is stored in logServiceBuilder.
        SolveViaDetailActivity activity = (SolveViaDetailActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        activity.logServiceBuilder = (SolveViaDetailLogger.Factory) this.firstProvider.instance;
        activity.viewModelFactory = (SolveViaDetailViewModel.Factory) this.secondProvider.instance;
    }
}
