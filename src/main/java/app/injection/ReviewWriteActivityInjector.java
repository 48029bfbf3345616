/*
 * Prepares a review write activity. A log service factory and a review write view-model factory
 * are built once per injector, the latter from the review API, legacy upload API and context
 * providers. Inject copies both, plus the activity injector, into the activity.
 */
package app.injection;

import injection.AppComponent;

import app.artist.ArtistModuleFactory;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.DomainProviderSwitch;
import app.di.ServiceFactory;
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity;
import reviewwrite.ReviewWriteViewModel;
import reviewwrite.ReviewWriteViewModelProvider;
import kr.zalnobex.me.idus.v2.presentation.review.write.log.ReviewWriteLogService;
import reviewwritelog.ReviewWriteLogServiceProvider;
import bundle.DependencyPair;
import app.wiring.DependencyFactory;

public final class ReviewWriteActivityInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public ReviewWriteActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new ReviewWriteLogServiceProvider());
        // The legacy upload API reaches only one leaf, the ServiceFactory. The review API reaches
        // the other three leaves inside DependencyFactory, and the context provider joins at the
        // outer DependencyPair.
        secondProvider = new CachingProvider(2, new ReviewWriteViewModelProvider(new DependencyPair(new DependencyFactory(new ArtistModuleFactory(appComponent.reviewApiProvider, 5), new app.dispatch3.ApiProviderFactory(appComponent.reviewApiProvider, 8), new ServiceFactory(appComponent.legacyUploadApiProvider, 12), new DomainProviderSwitch(appComponent.reviewApiProvider, 11), 1), new DomainProviderSwitch(appComponent.contextProvider, 26))));
    }

    @Override
    public final void inject(Object o) {
        ReviewWriteActivity instance = (ReviewWriteActivity) o;
        instance.androidInjector = component.activityInjector();
        // The first wrapper's object must be a ReviewWriteLogService.LogServiceFactory, and it is
        // stored in rootViewModelFactory.
        instance.rootViewModelFactory = (ReviewWriteLogService.LogServiceFactory) firstProvider.instance;
        instance.viewModelFactory = (ReviewWriteViewModel.Factory) secondProvider.instance;
    }

}
