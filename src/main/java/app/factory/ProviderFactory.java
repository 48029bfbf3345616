/*
 * Builds app objects on demand from one wrapped Provider. get() asks the wrapped provider for its
 * value, casts it to the dependency the chosen type needs (a Context or one of the API
 * interfaces), and passes it to a new instance of the matching class. The type set in the
 * constructor fixes the branch for the life of the object, so one wrapped provider plus one type
 * number stands for one binding. Nothing is cached here: every get() queries the wrapped provider
 * again and returns a fresh object.
 */
package app.factory;

import android.content.Context;

import animation.ResourceProvider;

import api2.CartApi;
import api2.CategoryShopApi;
import api2.DiscoveryApi;
import api2.FindAccountApi;
import api2.GiftApi;
import api2.GiftCardApi;
import api2.MiscApi;
import api2.OrderApi2;
import api2.PhoneAuthApi;
import api2.SurveyApi;
import api2.LanteVikApi;
import api2.UnifiedCommentApi;

import api.container.SurveySubmitter;
import api.holder2.AuthApis;
import api.holders.GiftApiHolder;
import api.holders.GiftApiRepository;

import app.api.ApiServiceWrapper;
import app.coupon.GetCouponMasterUseCase;
import app.apirequests.CategoryShopApiHolder;
import app.apirequests.CategoryFetcher;
import app.artist.api.ArtistApi;
import app.artist.product.FavoriteArtistCompletableUseCase;
import app.camera.api.LikeApiHolder;
import app.inject.Provider;
import app.network.api.IdusApi;
import app.order.list.LegacyApiWrapper;
import app.order.list.OrderApiHolder;
import app.prefs.PreferenceStorage;
import app.product.LegacyGateway;
import app.scroll.ContextStringProvider;
import app.velrinor.LanteVikApisWrapper;
import app.velrinor.LanteVikRepository;
import app.usecase.holder.GiftUseCaseHolder;

import giftcard2.GiftCardApiHolder;

import home.discovery3.ApiHolder;
import home.discovery3.ReviewLoader;

import provider.factory.SignUpRepository;

import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListStringProvider;
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteProductStringProvider;
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider;
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteStringProvider;
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider;

/**
 * Types 0 through 27 each have their own case; any other value, including negatives and 28 or
 * higher, reaches the default and builds a ReviewLoader.
 */
public final class ProviderFactory implements Provider {
    // Selects which object get() builds from the wrapped provider's value.
    public final int type;
    /**
     * Source of the single constructor argument for each built object; its get() runs once per
     * call to this class's get().
     */
    public final Provider factory;

    /**
     * No check ties type to what the provider supplies, so a mismatch only surfaces later, in
     * get().
     */
    public ProviderFactory(Provider provider, int type) {
        this.type = type;
        this.factory = provider;
    }

    @Override
    public final Object get() {
        // Example: new ProviderFactory(giftApiProvider, 5).get() calls giftApiProvider.get(),
        // casts the result to GiftApi and returns a new GiftApiRepository; with type 4 the same
        // provider yields a GiftApiHolder instead. If the wrapped value is not of the cast type, a
        // ClassCastException is thrown before any object is built.
        switch (this.type) {
            // Types 0, 1, 2, 7, 8, 9, 11, 17 and 18 all expect a Context from the wrapped
            // provider.
            case 0:
                Context context = (Context) this.factory.get();
                return new UserAgentBrandInfo(context);
            case 1:
                Context context2 = (Context) this.factory.get();
                return new ContextStringProvider(context2);
            case 2:
                Context context3 = (Context) this.factory.get();
                return new GiftCheckoutStringProvider(context3);
            case 3:
                FindAccountApi findAccountApi = (FindAccountApi) this.factory.get();
                return new SignUpRepository(findAccountApi);
            // Types 4, 5 and 10 share the GiftApi input, so one GiftApi provider can feed three
            // different bindings by type alone.
            case 4:
                GiftApi giftApi = (GiftApi) this.factory.get();
                return new GiftApiHolder(giftApi);
            case 5:
                GiftApi giftApi2 = (GiftApi) this.factory.get();
                return new GiftApiRepository(giftApi2);
            case 6:
                ArtistApi artistApi = (ArtistApi) this.factory.get();
                return new FavoriteArtistCompletableUseCase(artistApi);
            case 7:
                Context context4 = (Context) this.factory.get();
                return new ResourceProvider(context4);
            case 8:
                Context context5 = (Context) this.factory.get();
                return new PreferenceStorage(context5);
            case 9:
                Context context6 = (Context) this.factory.get();
                return new FavoriteProductStringProvider(context6);
            case 10:
                GiftApi giftApi3 = (GiftApi) this.factory.get();
                return new GiftUseCaseHolder(giftApi3);
            case 11:
                Context context7 = (Context) this.factory.get();
                return new OrderDetailStringProvider(context7);
            case 12:
                PhoneAuthApi phoneAuthApi = (PhoneAuthApi) this.factory.get();
                return new AuthApis(phoneAuthApi);
            case 13:
                MiscApi miscApi = (MiscApi) this.factory.get();
                return new ApiServiceWrapper(miscApi);
            case 14:
                OrderApi2 orderApi2 = (OrderApi2) this.factory.get();
                return new OrderApiHolder(orderApi2);
            case 15:
                IdusApi idusApi = (IdusApi) this.factory.get();
                return new LegacyApiWrapper(idusApi);
            case 16:
                CartApi cartApi = (CartApi) this.factory.get();
                return new GetCouponMasterUseCase(cartApi);
            case 17:
                Context context8 = (Context) this.factory.get();
                return new CategoryProductListStringProvider(context8);
            case 18:
                Context context9 = (Context) this.factory.get();
                return new AccountFindCompleteStringProvider(context9);
            // Types 19 and 20 both take a CategoryShopApi, and 24 and 25 both take a LanteVikApi;
            // the type alone picks the wrapper.
            case 19:
                CategoryShopApi categoryShopApi = (CategoryShopApi) this.factory.get();
                return new CategoryShopApiHolder(categoryShopApi);
            case 20:
                CategoryShopApi categoryShopApi2 = (CategoryShopApi) this.factory.get();
                return new CategoryFetcher(categoryShopApi2);
            case 21:
                GiftCardApi giftCardApi = (GiftCardApi) this.factory.get();
                return new GiftCardApiHolder(giftCardApi);
            case 22:
                SurveyApi surveyApi = (SurveyApi) this.factory.get();
                return new SurveySubmitter(surveyApi);
            case 23:
                // legacy.LegacyApi is written with its full package because it is not imported.
                legacy.LegacyApi legacyApi = (legacy.LegacyApi) this.factory.get();
                return new LegacyGateway(legacyApi);
            case 24:
                LanteVikApi lanteVikApi = (LanteVikApi) this.factory.get();
                return new LanteVikRepository(lanteVikApi);
            case 25:
                LanteVikApi lanteVikApi2 = (LanteVikApi) this.factory.get();
                return new LanteVikApisWrapper(lanteVikApi2);
            case 26:
                UnifiedCommentApi unifiedCommentApi = (UnifiedCommentApi) this.factory.get();
                return new LikeApiHolder(unifiedCommentApi);
            case 27:
                DiscoveryApi discoveryApi = (DiscoveryApi) this.factory.get();
                return new ApiHolder(discoveryApi);
            // The default reads a DiscoveryApi like case 27 but wraps it in a ReviewLoader rather
            // than an ApiHolder.
            default:
                DiscoveryApi discoveryApi2 = (DiscoveryApi) this.factory.get();
                return new ReviewLoader(discoveryApi2);
        }
    }
}
