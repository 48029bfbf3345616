/*
 * Despite its name, injects a SentCouponFragment: the constructor builds a cached coupon sent
 * tracker factory and a cached status view model factory, and inject hands both over with the
 * component's android injector. The view model chain reads the coupon API twice, under selectors
 * 27 and 24, and joins the two in UseCaseProvider. It then pairs the result with a context-based
 * provider in a DependencyPair.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;

import api2.CouponApi;
import cache.CachingProvider;
import app.coupon.sent.SentCouponFragment;
import coupon.track.CouponSentTracker;
import app.coupon.track.CouponSentTrackerProvider;
import app.recent.factory.UseCaseProvider;
import app.dispatch.ProviderFactory;
import app.inject.Provider;
import network.state.StatusViewModel;
import network.state.StatusViewModelProvider;

public final class ProductCommentInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider commentFactory;
    public final CachingProvider commentViewModelFactory;

    public ProductCommentInjector(AppComponent component) {
        this.component = component;
        // The tracker factory needs no dependencies.
        CouponSentTrackerProvider argsFactory = new CouponSentTrackerProvider();
        this.commentFactory = new CachingProvider(2, argsFactory);
        Provider<CouponApi> couponApiProvider = component.couponApiProvider;
        app.dispatch3.ServiceProviderFactory productCommentQueryServiceProvider = new app.dispatch3.ServiceProviderFactory(couponApiProvider, 27);
        app.dispatch3.ServiceProviderFactory productCommentRepositoryProvider = new app.dispatch3.ServiceProviderFactory(couponApiProvider, 24);
        // Argument order fixes which coupon API provider, 27 or 24, fills each slot; the trailing
        // 4 is UseCaseProvider's selector.
        UseCaseProvider artistRepositoryFactory = new UseCaseProvider(
                productCommentQueryServiceProvider, productCommentRepositoryProvider, 4);
        Provider<Context> contextProvider = component.contextProvider;
        // The context factory uses selector 14, which is also the context ActionFactory selector
        // in the product detail injector, but it is a different class.
        // Kind 16 builds the ReviewTextProvider the view model takes (kind 14 builds a ResourceStringProvider).
        ProviderFactory contextProviderFactory = new ProviderFactory(contextProvider, 16);
        // The use-case provider comes first and the context factory second in this pair.
        bundle.DependencyPair productCommentUseCaseProvider =
                new bundle.DependencyPair(artistRepositoryFactory, contextProviderFactory);
        StatusViewModelProvider productCommentViewModelViewModelProvider =
                new StatusViewModelProvider(productCommentUseCaseProvider);
        this.commentViewModelFactory = new CachingProvider(2, productCommentViewModelViewModelProvider);
    }

    @Override
    public final void inject(Object o) {
        SentCouponFragment instance = (SentCouponFragment) o;
        instance.androidInjector = component.activityInjector();
        instance.trackerFactory = (CouponSentTracker.Factory) commentFactory.instance;
        // inject casts the provider's instance to StatusViewModel.Factory, so the chain must yield
        // that type.
        instance.viewModelFactory = (StatusViewModel.Factory) commentViewModelFactory.instance;
    }
}
