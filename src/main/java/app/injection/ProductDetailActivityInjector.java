package app.injection;

import injection.AppComponent;

import android.content.Context;

import com.google.android.gms.internal.ads.wd1_2;

import dagger.android.AndroidInjector;

import api2.CouponApi;
import api2.EventApi;
import api2.FavoriteApi;
import api2.MainApi;
import api2.MiscApi;
import api2.ProductApi;
import api2.ReviewApi;
import app.actions.ActionFactory;
import cache.CachingProvider;
import app.commands.CommandFactory;
import brireto.DependencyProvider;
import app.detail.DetailProvider;
import app.di.ApiProviderSwitch;
import app.di.ContextDependencyProvider;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;
import app.dispatch.ProviderFactory;
import app.inject.Provider;
import app.interactor.InteractorFactory;
import app.network.api.IdusApi;
import app.pairing.PairedProvider;
import app.payment.cardlist.CardListProvider;
import app.prefs.PreferenceEditor;
import app.prefs.PreferenceStore;
import app.productdetail.domain.LocalRepository;
import app.productdetail.handler.RecommendBottomSheetViewModel;
import app.productdetail.handler.RecommendSheetProvider;
import app.productdetail.usecase.ProductDetailUseCaseProvider;
import app.productlog.ProductLogFactory;
import app.profile.ProfileProviderFactory;
import app.reviews.ReviewTaskFactory;
import provider.factory.PostSignInStore;
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity;
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel;
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModelFactory;

/**
 * Builds the product detail graph once; three CachingProvider fields hold the factories handed to
 * each injected activity.
 */
public final class ProductDetailActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider productDetailFactory;
    public final CachingProvider productDetailViewModelFactory;
    public final CachingProvider productDetailBottomSheetFactory;

    public ProductDetailActivityInjector(AppComponent component) {
        this.component = component;
        ProductLogFactory productLogFactory = new ProductLogFactory();
        // Every CachingProvider here is built with 2 as its first argument; inject reads its
        // instance field, so this wrapper must exist before inject runs.
        this.productDetailFactory = new CachingProvider(2, productLogFactory);
        Provider<IdusApi> iDusApiProvider = component.legacyApiProvider;
        Provider<MiscApi> miscApiProvider = component.miscApiProvider;
        Provider<api2.ArtistApi> artistApiProvider = component.artistApiProvider;
        CardListProvider cardListProvider =
                new CardListProvider(iDusApiProvider, miscApiProvider, artistApiProvider, 1);
        Provider<ProductApi> productApi = component.productApiProvider;
        Provider<ReviewApi> reviewApi = component.reviewApiProvider;
        // Product and review APIs are passed alongside the general API; the order must follow the
        // DetailProvider constructor.
        DetailProvider detailProvider = new DetailProvider(productApi, iDusApiProvider, reviewApi, 2);
        // Several factories share a class and an API provider and differ only by the trailing
        // integer selector, such as ProviderFactory 21 for the general API and 22 for the review
        // API; these numbers pick behaviour and must not be swapped.
        ProviderFactory idusProviderFactory = new ProviderFactory(iDusApiProvider, 21);
        InteractorFactory idusInteractorFactory = new InteractorFactory(iDusApiProvider, 21);
        ScreenProviderSwitch reviewScreenProvider = new ScreenProviderSwitch(reviewApi, 1);
        app.dispatch3.ProviderFactory reviewTaskProviderFactory = new app.dispatch3.ProviderFactory(reviewApi, 4);
        ReviewTaskFactory reviewTaskFactory = new ReviewTaskFactory(reviewApi, 3);
        ProviderFactory reviewProviderFactory = new ProviderFactory(reviewApi, 22);
        ActionFactory artistActionFactory = new ActionFactory(artistApiProvider, 9);
        ProfileProviderFactory profileProviderFactory = new ProfileProviderFactory(artistApiProvider, 6);
        Provider<CouponApi> couponApiProvider = component.couponApiProvider;
        app.dispatch3.ApiProviderFactory couponKindProviderFactory = new app.dispatch3.ApiProviderFactory(couponApiProvider, 22);
        InteractorFactory couponInteractorFactory = new InteractorFactory(couponApiProvider, 20);
        Provider<Context> contextProvider = component.contextProvider;
        Provider<FavoriteApi> favoriteApiProvider = component.favoriteApiProvider;
        ContextDependencyProvider favoriteDependencyProvider =
                new ContextDependencyProvider(contextProvider, favoriteApiProvider, 2);
        DependencyProvider productDependencyProvider = new DependencyProvider(productApi, 17);
        Provider<MainApi> mainApiProvider = component.mainApiProvider;
        Provider<PreferenceEditor> preferenceEditorProvider = component.localSettingsProvider;
        PairedProvider pairedProvider = new PairedProvider(mainApiProvider, preferenceEditorProvider, 0);
        ScreenProviderSwitch productScreenProvider = new ScreenProviderSwitch(productApi, 27);
        ApiProviderSwitch miscProviderSwitch = new ApiProviderSwitch(miscApiProvider, 4);
        app.dispatch3.ProviderFactory productTaskProviderFactory = new app.dispatch3.ProviderFactory(productApi, 19);
        Provider<EventApi> eventApiProvider = component.eventApiProvider;
        CommandFactory eventCommandFactory = new CommandFactory(eventApiProvider, 22);
        PostSignInStore eventSignInStore = new PostSignInStore(eventApiProvider, 20);
        // The two PostSignInStore instances on the general API differ only by selector, 18 and 10,
        // and fill separate slots in LocalRepository.
        PostSignInStore idusSignInStore = new PostSignInStore(iDusApiProvider, 18);
        PostSignInStore idusSessionStore = new PostSignInStore(iDusApiProvider, 10);
        ScreenProviderSwitch productDetailScreenProvider = new ScreenProviderSwitch(couponApiProvider, 22);
        // LocalRepository takes its twenty-three dependencies by position; several share a type,
        // such as the three ScreenProviderSwitch on product and review APIs, so reordering
        // compiles but silently rewires them.
        LocalRepository localRepository = new LocalRepository(
                cardListProvider,
                detailProvider,
                idusProviderFactory,
                idusInteractorFactory,
                reviewScreenProvider,
                reviewTaskProviderFactory,
                reviewTaskFactory,
                reviewProviderFactory,
                artistActionFactory,
                profileProviderFactory,
                couponKindProviderFactory,
                couponInteractorFactory,
                favoriteDependencyProvider,
                productDependencyProvider,
                pairedProvider,
                productScreenProvider,
                miscProviderSwitch,
                productTaskProviderFactory,
                eventCommandFactory,
                eventSignInStore,
                idusSignInStore,
                idusSessionStore,
                productDetailScreenProvider);
        ActionFactory contextActionFactory = new ActionFactory(contextProvider, 14);
        CommandFactory contextCommandFactory = new CommandFactory(contextProvider, 0);
        ApiProviderSwitch contextProviderSwitch = new ApiProviderSwitch(contextProvider, 26);
        StringProviderSwitch preferenceStringProvider = new StringProviderSwitch(preferenceEditorProvider, 27);
        ActionFactory preferenceActionFactory = new ActionFactory(preferenceEditorProvider, 24);
        InteractorFactory preferenceInteractorFactory = new InteractorFactory(preferenceEditorProvider, 22);
        Provider<PreferenceStore> preferenceStoreProvider = component.preferenceStoreProvider;
        // The use-case provider combines the repository with context and preference dependencies;
        // the preference InteractorFactory uses selector 22, as in MainActivityInjector.
        ProductDetailUseCaseProvider useCaseProvider = new ProductDetailUseCaseProvider(localRepository,
                preferenceStoreProvider, contextActionFactory, contextCommandFactory, contextProviderSwitch,
                preferenceStringProvider, preferenceActionFactory, preferenceInteractorFactory);
        ProductDetailViewModelFactory viewModelFactory = new ProductDetailViewModelFactory(useCaseProvider);
        this.productDetailViewModelFactory = new CachingProvider(2, viewModelFactory);
        // The recommendation sheet reuses localRepository and two factories built above, so it
        // shares their configuration with the main view model.
        wd1_2 recommendUseCases = new wd1_2(preferenceInteractorFactory, contextActionFactory, localRepository);
        RecommendSheetProvider recommendSheetProvider = new RecommendSheetProvider(recommendUseCases);
        this.productDetailBottomSheetFactory = new CachingProvider(2, recommendSheetProvider);
    }

    @Override
    public final void inject(Object o) {
        ProductDetailActivity instance = (ProductDetailActivity) o;
        instance.androidInjector = component.activityInjector();
        // Each cast must match what the CachingProvider wraps; a mismatch shows up only at runtime
        // as a ClassCastException.
        instance.presenterFactory = (app.productlog.ProductDetailLogPresenter.Factory) productDetailFactory.instance;
        instance.viewModelFactory = (ProductDetailViewModel.Factory) productDetailViewModelFactory.instance;
        instance.recommendBottomSheetViewModelFactory = (RecommendBottomSheetViewModel.Factory) productDetailBottomSheetFactory.instance;
        instance.pdpNavigator = component.pdpNavigator.get();
    }
}
