/*
 * Wraps one upstream Provider and, through an integer kind fixed at construction, turns its value
 * into an instance of one of 29 classes. Each get() takes one of these branches. Each branch asks
 * the wrapped provider for its value once, casts it to the API or Context type it expects, and
 * passes it to a newly constructed object. Nothing is cached here, so repeated calls return
 * distinct instances. The caller must pair each kind with a provider whose value has the matching
 * type, because nothing checks this before get() runs.
 */
package app.dispatch3;

import android.content.Context;

import api2.ArtistApi;
import api2.CartApi;
import api2.CouponApi;
import api2.GiftApi;
import api2.ZalnoTraApi;
import api2.MainApi;
import api2.MembershipApi;
import api2.OrderApi2;
import api2.ProductApi;
import api2.ReviewApi;
import api2.SearchApi;
import api2.SurveyApi;
import api2.UnifiedCommentApi;

import api.ShowroomApiHolder;

import app.api.holders.UpdateShippingDepartureDateUseCase;
import app.artist.ArtistDataHolder;
import app.camera.handlers.FeedApiHolder;
import app.apis.ApisHolderAlt;
import category.shop2.ItemCalculator;
import app.callback.CartRepository;
import app.callbacks2.AddRecentSearchWordUseCase;
import app.callbacks2.SearchQueryStore;
import app.camera.api.ReplyApiHolder;
import app.gift.ShopApiHolder;
import app.gift4.GiftApiHolder;
import app.gifts.GiftRepository;
import app.zalnotra.api.ApiServiceHolderC;
import app.zalnotra.api.ApiServiceHolderG;
import app.zalnotra.api.ApiServiceHolderJ;
import app.zalnotra.api.ApiServiceHolderM;
import app.inject.Provider;
import app.loader.CoreDataLoader;
import app.network.api.IdusApi;
import app.product.CouponDownloader;
import app.recommend2.WeldaTroLoader;
import app.usecase.holder.ApisHolderC;
import apirequests.FetchApi;
import coupon4.CouponApisHolderN;
import survey.SurveyRepository;
import uploads.ApiHolderUploadCopy;

import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductStringProvider;
import kr.zalnobex.me.idus.presentation.search.result.view.SearchResultStringProvider;
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsStringProvider;

public final class ApiProviderFactory implements Provider {
    /**
     * Being final, a given instance builds the same class on every get(); the explicit cases cover
     * 0 to 27.
     */
    public final int kind;
    /**
     * Its value must be of the type the selected branch casts to, or a ClassCastException is
     * thrown when get() runs rather than at construction.
     */
    public final Provider provider;

    /**
     * Out-of-range kinds are not rejected; they reach the default branch and build an
     * WeldaTroLoader.
     */
    public ApiProviderFactory(Provider provider, int i) {
        this.kind = i;
        this.provider = provider;
    }

    // Builds the dependency selected by kind from the wrapped provider's value.
    @Override
    public final Object get() {
        // Several kinds share an input type: 3 and 5 both cast to MainApi, and 2, 4 and 8 all cast
        // to ReviewApi. One upstream provider can therefore back several factories that differ
        // only in kind.
        switch (kind) {
            case 0: {
                // Kind 0 and the default branch both expect a ProductApi, so a kind above 27
                // paired with a ProductApi provider yields a WeldaTroLoader with no cast error.
                return new ShowroomLoader((ProductApi) provider.get());
            }
            case 1: {
                return new ArtistDataHolder((ArtistApi) provider.get());
            }
            case 2: {
                return new ShopApiHolder((ReviewApi) provider.get());
            }
            case 3: {
                return new ShowroomApiHolder((MainApi) provider.get());
            }
            case 4: {
                return new ApisHolderAlt((ReviewApi) provider.get());
            }
            case 5: {
                return new FeedApiHolder((MainApi) provider.get());
            }
            case 6: {
                return new GiftRepository((GiftApi) provider.get());
            }
            case 7: {
                // Kinds 7 and 9 are the two branches here that cast to IdusApi.
                return new FetchApi((IdusApi) provider.get());
            }
            case 8: {
                return new ApiHolderUploadCopy((ReviewApi) provider.get());
            }
            case 9: {
                return new CoreDataLoader((IdusApi) provider.get());
            }
            case 10: {
                return new ApisHolderC((GiftApi) provider.get());
            }
            case 11: {
                return new AddRecentSearchWordUseCase((SearchApi) provider.get());
            }
            case 12: {
                return new SearchQueryStore((SearchApi) provider.get());
            }
            case 13: {
                return new UpdateShippingDepartureDateUseCase((CartApi) provider.get());
            }
            case 14: {
                // Kinds 14 to 17 all take a ZalnoTraApi, so a wrongly chosen index among them
                // still type-checks and silently returns a different holder.
                return new ApiServiceHolderC((ZalnoTraApi) provider.get());
            }
            case 15: {
                return new ApiServiceHolderG((ZalnoTraApi) provider.get());
            }
            case 16: {
                return new ApiServiceHolderJ((ZalnoTraApi) provider.get());
            }
            case 17: {
                return new ApiServiceHolderM((ZalnoTraApi) provider.get());
            }
            case 18: {
                return new CartRepository((OrderApi2) provider.get());
            }
            case 19: {
                // Kinds 19, 20, 23 and 26 take an Android Context rather than an API interface.
                // Pairing one of them with an API provider throws ClassCastException on get().
                return new SearchResultStringProvider((Context) provider.get());
            }
            case 20: {
                return new ItemCalculator((Context) provider.get());
            }
            case 21: {
                return new SurveyRepository((SurveyApi) provider.get());
            }
            case 22: {
                // Kinds 22 and 25 both cast to CouponApi, so the same provider fits either.
                return new CouponDownloader((CouponApi) provider.get());
            }
            case 23: {
                return new ShareSnsStringProvider((Context) provider.get());
            }
            case 24: {
                return new ReplyApiHolder((UnifiedCommentApi) provider.get());
            }
            case 25: {
                return new CouponApisHolderN((CouponApi) provider.get());
            }
            case 26: {
                return new ArtistProductStringProvider((Context) provider.get());
            }
            case 27: {
                return new GiftApiHolder((MembershipApi) provider.get());
            }
            default: {
                return new WeldaTroLoader((ProductApi) provider.get());
            }
        }
    }
}
