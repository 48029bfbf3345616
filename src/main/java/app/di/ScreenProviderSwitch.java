/*
 * Selects, by a fixed index, one of thirty screen-level objects to construct from a single
 * upstream provider, casting that provider's result to the type each constructor needs. Each get
 * call fetches from the provider once and builds a new object, so nothing is cached here. The
 * expected upstream type varies by index: search, product, cart and coupon API interfaces, a
 * Context, an Application, a DatabaseManager or an InAppDisplayManager. An index outside 0 to 29
 * falls through to the default branch.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import account.api.AccountApiHolder;

import api2.CartApi;
import api2.ChatbotApi;
import api2.CouponApi;
import api2.FriendAnniversaryApi;
import api2.ZalnoTraApi;
import api2.OrderApi2;
import api2.ProductApi;
import api2.ReviewApi;
import api2.SearchApi;
import api2.UserApi;

import app.affiliate.ValueWrapper;
import app.apiholder4.UserApiHolder;
import app.api.holders.AddCartFromDirectOrderUseCase;
import app.api.holders.ConsumeMembershipNudgingUseCase;
import app.api.holders.ProductListFetcher;
import app.callback3.CoreApiWrapper;
import app.callbacks2.SearchBannerLoader;
import app.callbacks2.SearchFilterUseCase;
import app.callbacks2.SearchKeywordLoader;
import app.callbacks2.SearchPopularUseCase;
import app.camera.handlers.ApisHolder;
import app.camera.handlers.CasualGiftApiHolder;
import app.camera.handlers.HomeGiftBoxApiHolder;
import app.data.api.DbBundle;
import app.inject.Provider;
import kakao.share.KakaoLoginHelper;
import app.localdb.DatabaseManager;
import app.network.api.IdusApi;
import showroom.usecase.GetShowRoomThemeUseCase;
import app.product.ProductApiHolder;
import product.holder.ProductApisHolder;
import app.result.handlers.ProductResultHolder;
import review.holder.ReviewApiHolder;

import app.api2.ApiSubscriber;

import coupon4.CouponIssuer;
import coupon4.CouponStatusHolder;

import inapp.display.InAppActivityCallbacks;
import inapp.display.InAppDisplayManager;

import review.ReviewListRepository;

import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecStringProvider;
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider;
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportStringProvider;

public final class ScreenProviderSwitch implements Provider {//인스턴스 생성

    /**
     * The index is stored without checking; a value with no matching case still builds the default
     * type when get is called.
     */
    public ScreenProviderSwitch(Provider provider, int i) {//초기화
        index = i;
        this.provider = provider;
    }

    // Builds the dependency selected by index; every index past 28 gets the last one
    @Override public final Object get() {
        switch (index) {
            case 0:
                // Cases 0 and 7 hold the cast result in a local before constructing, which behaves
                // the same as the inline casts elsewhere. Because all cases share one switch-block
                // scope, these locals need distinct names, which is why one is api and the other
                // api1.
                FriendAnniversaryApi api = (FriendAnniversaryApi) provider.get();
                return new FriendAnniversaryStore(api);

            case 1:
                // ReviewApi here resolves to the imported api2.ReviewApi.
                return new ReviewListRepository((ReviewApi) provider.get());

            case 2:
                return new UserApiHolder((UserApi) provider.get());

            case 3:
                // Indexes 3 through 6 all take a SearchApi, so a single SearchApi provider can
                // back four different search objects.
                return new SearchFilterUseCase((SearchApi) provider.get());

            case 4:
                return new SearchKeywordLoader((SearchApi) provider.get());

            case 5:
                return new SearchPopularUseCase((SearchApi) provider.get());

            case 6:
                return new SearchBannerLoader((SearchApi) provider.get());

            case 7:
                ZalnoTraApi api1 = (ZalnoTraApi) provider.get();
                return new AccountApiHolder(api1);

            case 8:
                return new GetShowRoomThemeUseCase((ProductApi) provider.get());

            case 9:
                return new LanbeTecStringProvider((Context) provider.get());

            case 10:
                return new AddCartFromDirectOrderUseCase((CartApi) provider.get());

            case 11:
                return new ConsumeMembershipNudgingUseCase((CartApi) provider.get());

            case 12:
                return new ProductListFetcher((ProductApi) provider.get());

            case 13:
                return new EvlaVikStringProvider((Context) provider.get());

            case 14:
                return new ProductApisHolder((ProductApi) provider.get());

            case 15:
                return new ReviewApiHolder((OrderApi2) provider.get());

            case 16:
                // Index 16 is the only branch that needs an Application rather than a plain
                // Context; a Context that is not an Application fails this cast with
                // ClassCastException.
                return new KakaoLoginHelper((Application) provider.get());

            case 17:
                return new ProductReportStringProvider((Context) provider.get());

            case 18:
                return new CoreApiWrapper((IdusApi) provider.get());

            case 19:
                return new DbBundle((DatabaseManager) provider.get());

            case 20:
                return new ValueWrapper((Context) provider.get());

            case 21:
                return new ApiSubscriber((ChatbotApi) provider.get());

            case 22:
                // Index 22 builds a ProductApiHolder from a CouponApi, so its provider must supply
                // a CouponApi despite the product-named result.
                return new ProductApiHolder((CouponApi) provider.get());

            case 23:
                // Index 23 wraps an InAppDisplayManager, so its provider yields a manager object
                // rather than an API interface.
                return new InAppActivityCallbacks((InAppDisplayManager) provider.get());

            case 24:
                return new ApisHolder((ProductApi) provider.get());

            case 25:
                return new CasualGiftApiHolder((ProductApi) provider.get());

            case 26:
                return new HomeGiftBoxApiHolder((ProductApi) provider.get());

            case 27:
                return new ProductResultHolder((ProductApi) provider.get());

            case 28:
                return new CouponIssuer((CouponApi) provider.get());

            default:
                // Reached for index 29 and for any other unmatched value, negative ones included.
                // Indexes 28 and 29 both consume a CouponApi.
                return new CouponStatusHolder((CouponApi) provider.get());
        }
    }

    /**
     * Fixed at construction; it decides the single type this instance ever returns.
     */
    public final int index;
    public final Provider provider;
}
