/*
 * Injects WritableReviewFragment with the activity injector, a log service factory and a view
 * model factory. The first provider wraps WritableReviewFragmentFactory. The second nests the
 * review API provider inside ArtistModuleFactory, ReviewWriterProvider and ContentState, and
 * passes the result to WritableReviewFactoryProvider.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.review.my.writable.log.WritableReviewLogService;
import injection.AppComponent;

import app.review.writable.WritableReviewFragmentFactory;
import app.review.writable.WritableReviewFragment;
import app.review2.WritableReviewFactoryProvider;
import app.review2.WritableReviewViewModel;
import app.artist.ArtistModuleFactory;
import caching.CachingProvider;
import contentstate.ContentState;
import dagger.android.AndroidInjector;
import reviewwriter.ReviewWriterProvider;

public final class WritableReviewFragmentInjector implements AndroidInjector {
    /**
     * Built from WritableReviewFragmentFactory but read as
     * WritableReviewLogService.LogServiceFactory, so the two types must stay assignable or inject
     * throws ClassCastException.
     */
    public final CachingProvider factoryProvider;
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public WritableReviewFragmentInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new WritableReviewFragmentFactory());
        this.viewModelProvider = new CachingProvider(2, new WritableReviewFactoryProvider(new ContentState(new ReviewWriterProvider(new ArtistModuleFactory(appComponent.reviewApiProvider, 3), 1))));
    }

    @Override
    public final void inject(Object instance) {
        // The field writes below run in order. A failing viewModelProvider cast therefore leaves
        // androidInjector and logServiceFactory already set on the fragment.
        WritableReviewFragment writableReviewFragment = (WritableReviewFragment) instance;
        writableReviewFragment.androidInjector = appComponent.activityInjector();
        writableReviewFragment.logServiceFactory = (WritableReviewLogService.LogServiceFactory) factoryProvider.instance;
        writableReviewFragment.viewModelFactory = (WritableReviewViewModel.Factory) viewModelProvider.instance;
    }
}
