package app.injection;

import review.CalleRelViewModel;
import payload.ReviewDetailPayload;
import injection.AppComponent;

import app.artist.ArtistModuleFactory;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.delegate.ProviderHolder;
import dispatch.KindProviderFactory;
import app.follow.artist.FollowArtistFactory;
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity;
import mycoupon.CouponProviderFactory;
import reviewdetail.ReviewDetailDataFactory;
import reviewdetailmodel.ReviewDetailHandlerProvider;
import reviewdetailmodel.ReviewDetailHandlers;
import provider.factory.PostSignInStore;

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
        firstProvider = new CachingProvider(2, new ReviewDetailDataFactory());
        // The handler factory mixes review, idus and context providers. Changing the argument
        // order here changes which provider each slot receives, and the compiler does not catch it
        // when the types match.
        secondProvider = new CachingProvider(2, new ReviewDetailHandlerProvider(new ProviderHolder(new PostSignInStore(appComponent.contextProvider, 2), new ReviewDetailHandlers(new app.dispatch3.ApiProviderFactory(appComponent.reviewApiProvider, 2), new CouponProviderFactory(appComponent.legacyApiProvider, 21), new KindProviderFactory(appComponent.legacyApiProvider, 28), new PostSignInStore(appComponent.legacyApiProvider, 18), new ArtistModuleFactory(appComponent.legacyApiProvider, 1), new FollowArtistFactory(appComponent.reviewApiProvider, 3)))));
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
