package app.injection;

import review.CalleRelViewModel;
import payload.ReviewDetailPayload;
import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity;

/**
 * Members injector for ReviewDetailActivity. It holds one data factory and one handler factory for
 * the whole life of the injector.
 */
public final class ReviewDetailActivityInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public ReviewDetailActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        // The payload builder and the view model factory over the review API are the screen's own injectable
        // classes (ReviewDetailPayload.Builder, CalleRelViewModel.Factory).
        firstProvider = new CachingProvider(2, new ReviewDetailPayload.Builder());
        // The review detail view model reads only the review API.
        secondProvider = new CachingProvider(2, new CalleRelViewModel.Factory(appComponent.reviewApiProvider.get()));
    }

    @Override
    public final void inject(Object o) {
        // Any other type fails here with ClassCastException before a field is touched.
        ReviewDetailActivity instance = (ReviewDetailActivity) o;
        instance.androidInjector = component.activityInjector();
        instance.dataFactory = (ReviewDetailPayload.Builder) firstProvider.instance;
        instance.viewModelFactory = (CalleRelViewModel.Factory) secondProvider.instance;
    }

}
