/*
 * Wires ProductDetailActivity with three cached factories: a log presenter factory, the main view
 * model factory and the recommendation bottom sheet's view model factory, plus the component's
 * android injector and navigator. The use-case group, string provider and log-in store are lambdas
 * over the component, so the constructor builds only the wrappers around them. Each call of a
 * lambda builds new objects and calls the component providers at that moment. The view model
 * factory and the sheet factory share those lambdas, so both draw from one use-case definition.
 */
package app.injection;

import injection.AppComponent;

import com.google.android.gms.internal.ads.wd1_2;

import dagger.android.AndroidInjector;

import affiliate.AffiliateRequester;
import app.artist.product.FavoriteArtistCompletableUseCase;
import app.artist.product.FavoriteArtistUseCase;
import app.camera.UserEventLogger;
import app.camera.api.CommentSubmitter;
import app.coupon.my.CouponStringProvider;
import app.data.holder.ApiHolderPrimary;
import app.data.holder.ApiHolderSecondary;
import app.inject.Provider;
import app.orderlist.OrderListFlags;
import app.product.AffiliateProductLoader;
import app.product.ApisHolder;
import app.product.CouponDownloader;
import app.product.LegacyApiHolder;
import app.product.ProductApiHolder;
import app.product.ProductApis;
import app.product.ProductRepository;
import app.product.ReviewLoader;
import app.product.ShareApiHolder;
import app.productdetail.domain.ProductDetailUseCases;
import app.productdetail.handler.ProductDetailViewModel2;
import app.productdetail.handler.RecommendSheetProvider;
import app.productlog.ProductLogFactory;
import app.request.ApiCallRunner;
import app.review3.ReviewLikeRequester;
import app.reviews.PhotoReviewRepository;
import app.wiring2.WishlistController;
import cache.CachingProvider;
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider;
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider;
import kr.zalnobex.me.idus.v2.domain.product.detail.GetVipClubInfoUseCase;
import mission.GetActivityMissionResultUseCase;
import purchase.GetPurchaseValidationUseCase;
import recent.product.LastViewedProductStore;
import review.ReviewListRepository;
import user.session.LoginStateStore;
import webbridge.WebBridgeAdapter;
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity;
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel;
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModelFactory;

public final class ProductDetailActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider productDetailFactory;
    public final CachingProvider productDetailViewModelFactory;
    public final CachingProvider productDetailBottomSheetFactory;

    public ProductDetailActivityInjector(AppComponent component) {
        this.component = component;
        ProductLogFactory productLogFactory = new ProductLogFactory();
        // ProductLogFactory takes no arguments; inject casts its cached instance to
        // ProductDetailLogPresenter.Factory.
        this.productDetailFactory = new CachingProvider(2, productLogFactory);
        // Built here from the component: a new ProductDetailUseCases per view model, each holder over the api its constructor
        // takes, in the group's order; then the view model's other dependencies in its factory's order.
        Provider<ProductDetailUseCases> useCases = () -> new ProductDetailUseCases(
                new AffiliateProductLoader(component.legacyProductApiProvider.get(), component.miscApiProvider.get(), component.artistFavoriteApiProvider.get()),
                new ProductRepository(component.productApiProvider.get(), component.legacyProductApiProvider.get(), component.reviewApiProvider.get()),
                new LegacyApiHolder(component.legacyProductApiProvider.get()),
                new ShareApiHolder(component.legacyProductApiProvider.get()),
                new ReviewListRepository(component.reviewApiProvider.get()),
                new PhotoReviewRepository(component.reviewApiProvider.get()),
                new ReviewLikeRequester(component.reviewApiProvider.get()),
                new ReviewLoader(component.reviewApiProvider.get()),
                new FavoriteArtistUseCase(component.artistFavoriteApiProvider.get()),
                new FavoriteArtistCompletableUseCase(component.artistFavoriteApiProvider.get()),
                new CouponDownloader(component.couponApiProvider.get()),
                new ProductApiHolder(component.couponApiProvider.get()),
                new WishlistController(component.contextProvider.get(), component.favoriteApiProvider.get()),
                new ProductApis(component.productApiProvider.get()),
                new UserEventLogger(component.mainApiProvider.get(), component.localSettingsProvider.get()),
                new GetPurchaseValidationUseCase(component.productApiProvider.get()),
                new AffiliateRequester(component.miscApiProvider.get()),
                new ApisHolder(component.productApiProvider.get()),
                new ApiHolderSecondary(component.eventApiProvider.get()),
                new ApiHolderPrimary(component.eventApiProvider.get()),
                new ApiCallRunner(component.legacyApiProvider.get()),
                new CommentSubmitter(component.legacyApiProvider.get()),
                new GetActivityMissionResultUseCase(component.productApiProvider.get()),
                new GetVipClubInfoUseCase(component.vipClubApiProvider.get()));
        // Each get builds a new ProductDetailStringProvider over the component context. The
        // use-case lambda above calls legacyProductApiProvider four times and reviewApiProvider
        // five times per get; whether those calls return one API object is up to the component.
        Provider<ProductDetailStringProvider> detailStrings = () -> new ProductDetailStringProvider(component.contextProvider.get());
        // Shared by OrderListFlags and wd1_2 below, like detailStrings and useCases, so changing
        // one of these lambdas changes what both factories receive.
        Provider<LoginStateStore> loginStateStore = () -> new LoginStateStore(component.localSettingsProvider.get());
        // CouponStringProvider kind 0 (app.coupon.my.ProviderFactory 0; the generated context factory's selector), the
        // web bridge over the local settings (app.di.StringProviderSwitch 27).
        OrderListFlags viewModelProviders = new OrderListFlags(useCases, component.preferenceStoreProvider, detailStrings,
                () -> new CouponStringProvider(component.contextProvider.get(), 0),
                () -> new ArtistMainStringProvider(component.contextProvider.get()),
                () -> new WebBridgeAdapter(component.localSettingsProvider.get()),
                () -> new LastViewedProductStore(component.localSettingsProvider.get()),
                loginStateStore);
        // OrderListFlags carries eight providers in the factory's positional order: useCases
        // first, then the component's preference store, the only one passed as the component
        // provider itself rather than a lambda.
        ProductDetailViewModelFactory viewModelFactory = new ProductDetailViewModelFactory(viewModelProviders);
        this.productDetailViewModelFactory = new CachingProvider(2, viewModelFactory);
        // The recommendation sheet reads the log-in state, the strings and the use cases (its holder's a, b, c).
        wd1_2 recommendUseCases = new wd1_2(loginStateStore, detailStrings, useCases);
        // The sheet's factory is built from wd1_2 alone; inject casts its instance to
        // ProductDetailViewModel2.Factory.
        RecommendSheetProvider recommendSheetProvider = new RecommendSheetProvider(recommendUseCases);
        this.productDetailBottomSheetFactory = new CachingProvider(2, recommendSheetProvider);
    }

    @Override
    public final void inject(Object o) {
        ProductDetailActivity instance = (ProductDetailActivity) o;
        instance.androidInjector = component.activityInjector();
        instance.presenterFactory = (app.productlog.ProductDetailLogPresenter.Factory) productDetailFactory.instance;
        instance.viewModelFactory = (ProductDetailViewModel.Factory) productDetailViewModelFactory.instance;
        instance.recommendBottomSheetViewModelFactory = (ProductDetailViewModel2.Factory) productDetailBottomSheetFactory.instance;
        // The navigator comes from the component provider's get on each inject.
        instance.pdpNavigator = component.pdpNavigator.get();
    }
}
