package app.injection;

import order.OrderViewModel;
import injection.AppComponent;

import api2.PointApi;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import data.RepositoryProvider;
import holder.UseCaseHolder;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity;
import app.lifecycle2.ModelFactory;
import app.lifecycle2.PointPageLogger;
import pointusecase.PointUseCases;
import pointviewmodel.PointViewModelFactory;

// Injects PointActivity with the activity injector and its two view-model factories.
public final class PointInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public PointInjector(AppComponent appComponent) {
        this.component = appComponent;
        ModelFactory pointPageLogger = new ModelFactory();
        // The page logger's factory (ModelFactory) is cached as the first factory and is handed out as
        // the page's pointFactory.
        this.firstFactory = new CachingProvider(2, pointPageLogger);
        Provider<PointApi> pointApiProvider = appComponent.pointApiProvider;
        // The point API backs both a provider (22) and a creator (24); the indices choose the
        // object each yields.
        RepositoryProvider pointRepositoryProvider = new RepositoryProvider(pointApiProvider, 22);
        app.di.ServiceFactory pointRepositoryCreator = new app.di.ServiceFactory(pointApiProvider, 24);
        // Index 2 selects how the point use cases combine the two sources.
        PointUseCases pointUseCases = new PointUseCases(pointRepositoryProvider, pointRepositoryCreator, 2);
        UseCaseHolder useCaseHolder = new UseCaseHolder(pointUseCases);
        PointViewModelFactory pointViewModelFactory = new PointViewModelFactory(useCaseHolder);
        this.secondFactory = new CachingProvider(2, pointViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        PointActivity pointActivity = (PointActivity) obj;
        pointActivity.androidInjector = this.component.activityInjector();
        // viewModelFactory gets the point view-model factory and pointFactory the page logger's factory.
        pointActivity.viewModelFactory = (OrderViewModel.Factory) this.secondFactory.value;
        pointActivity.pointFactory = (PointPageLogger.Factory) this.firstFactory.value;
    }
}
