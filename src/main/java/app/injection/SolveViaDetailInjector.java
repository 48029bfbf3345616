package app.injection;

import app.solvevia.detail2.SolveViaDetailLogger;
import injection.AppComponent;

import cache.CachingProvider;
import app.di.ContextDependencyProvider;
import app.di.DomainProviderSwitch;
import app.home.survey.ObjectHolder;
import app.factory.ProviderFactory;
import providers.ServiceFactory;
import app.tracking.LoggingProviderSwitch;
import app.tracking.TrackingProviderSwitch;
import app.weeklyartistdetail.log.SolveViaDetailTrackerFactoryImpl;
import app.weeklyartistdetail.usecase.SolveViaDetailUseCases;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity;
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel;
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModelFactoryImpl;

/**
 * Shares one tracker factory and one view-model factory across all injected activities.
 */
public final class SolveViaDetailInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public SolveViaDetailInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new SolveViaDetailTrackerFactoryImpl());
        // Artist, product and action-repository providers are combined here;
        // ContextDependencyProvider takes two component providers plus a selector, unlike the
        // single-provider switches.
        SolveViaDetailViewModelFactoryImpl factory = new SolveViaDetailViewModelFactoryImpl(new ObjectHolder(new SolveViaDetailUseCases(new ServiceFactory(component.artistApiProvider, 11), new DomainProviderSwitch(component.artistApiProvider, 10), new ContextDependencyProvider(component.contextProvider, component.favoriteApiProvider, 2), new ServiceFactory(component.artistFavoriteApiProvider, 9), new ProviderFactory(component.artistFavoriteApiProvider, 6), new LoggingProviderSwitch(component.miscApiProvider, 1), new TrackingProviderSwitch(component.miscApiProvider, 1)), new ProviderFactory(component.contextProvider, 1)));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        SolveViaDetailActivity activity = (SolveViaDetailActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        // The cast must match the object the first provider was built with.
        activity.logServiceBuilder = (SolveViaDetailLogger.Factory) this.firstProvider.instance;
        activity.viewModelFactory = (SolveViaDetailViewModel.Factory) this.secondProvider.instance;
    }
}
