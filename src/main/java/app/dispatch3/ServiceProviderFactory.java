/*
 * Adapts one wrapped Provider through an integer kind fixed at construction, which picks one of 30
 * branches in get(). Each branch pulls the provider's value once, casts it to the type it needs,
 * and wraps it in a newly constructed object, so every call returns a fresh instance. Kinds 0 to
 * 28 have explicit cases. Any other int, negative included, builds an ArtistRepository from an
 * ArtistApi. A mismatched provider value surfaces only as a ClassCastException inside get().
 */
package app.dispatch3;

import android.content.Context;

import api2.AccountApi;
import api2.ArtistApi;
import api2.CartApi;
import api2.CouponApi;
import api2.FindAccountApi;
import api2.FriendAnniversaryApi;
import api2.GiftCardApi;
import api2.MiscApi;
import api2.OrderApi2;
import api2.ProductApi;
import api2.SearchApi;
import api2.UnifiedCommentApi;

import app.account.AccountRepository;
import app.api.holder.ApiHolderD;
import app.api.holder.ApiHolderG;
import app.api.holders.GetCartItemListUseCase;
import app.api.holders.DeleteOptionItemUseCase;
import app.api.holders.NewApisHolder;
import app.artist2.ArtistRepository;
import app.callback3.ApiHolderH;
import app.callbacks2.ProductRecommendUseCase;
import app.callbacks2.SearchRecommendUseCase;
import app.callbacks2.SearchTrendUseCase;
import app.camera.api.ReportApiHolder;
import app.camera.handlers.CameraProductHandler;
import app.camera.handlers.CameraProductListHandler;
import app.camera.handlers.CartApisHolder;
import app.di.ApisHolderN;
import app.inject.Provider;
import app.network.api.IdusApi;
import app.order.list.ProductApiHolder;
import app.reporting2.DeviceEventReporter;
import app.request.SearchApiHolder;

import account.apis.AccountApisHolder;

import anniversary.friends.StringResolver;

import coupon4.CouponApisHolderA;
import coupon4.CouponApisHolderD;
import coupon4.CouponApisHolderG;
import coupon4.CouponApisHolderL;

import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentStringProviderImpl;
import kr.zalnobex.me.idus.presentation.daltaren.viewmodel.ValidStringProvider;

import review.holder.ReviewApiWrapper;

public final class ServiceProviderFactory implements Provider {
    /**
     * Final, so an instance always takes the same branch; neither this class nor its constructor
     * checks the range.
     */
    public final int kind;
    /**
     * Its value must match the cast in the selected branch.
     */
    public final Provider provider;

    /**
     * Example: kind 29 or kind -1 both reach the default branch, so the provider must then supply
     * an ArtistApi.
     */
    public ServiceProviderFactory(Provider provider, int i) {
        this.kind = i;
        this.provider = provider;
    }

    // Builds the dependency selected by kind from the wrapped provider's value.
    @Override
    public final Object get() {
        // Kinds 0, 7, 21 and 22 share ProductApi, 12 and 13 share CartApi, 10 and 16 share
        // OrderApi2, 17 and 23 share MiscApi, and 4, 20 and 28 share IdusApi. A wrong index within
        // one of these groups still type-checks and simply returns a different object.
        switch (kind) {
            case 0: {
                return new ApiHolder((ProductApi) provider.get());
            }
            case 1: {
                return new ApisHolderN((FriendAnniversaryApi) provider.get());
            }
            case 2: {
                return new ValidStringProvider((Context) provider.get());
            }
            case 3: {
                // Kind 3 casts to the imported api2.AccountApi, while kind 11 names
                // app.network.api.AccountApi in full. These are distinct types, so their providers
                // are not interchangeable.
                return new ApiHolderD((AccountApi) provider.get());
            }
            case 4: {
                return new ApiHolderG((IdusApi) provider.get());
            }
            case 5: {
                return new SearchRecommendUseCase((SearchApi) provider.get());
            }
            case 6: {
                return new SearchTrendUseCase((SearchApi) provider.get());
            }
            case 7: {
                return new ProductRecommendUseCase((ProductApi) provider.get());
            }
            case 8: {
                // Kinds 8 and 9 build the same class from a Context and differ only in the second
                // constructor argument, 0 versus 1.
                return new StringResolver((Context) provider.get(), 0);
            }
            case 9: {
                return new StringResolver((Context) provider.get(), 1);
            }
            case 10: {
                return new ProductApiHolder((OrderApi2) provider.get());
            }
            case 11: {
                return new NewApisHolder((app.network.api.AccountApi) provider.get());
            }
            case 12: {
                return new DeleteOptionItemUseCase((CartApi) provider.get());
            }
            case 13: {
                return new GetCartItemListUseCase((CartApi) provider.get());
            }
            case 14: {
                return new AccountRepository((FindAccountApi) provider.get());
            }
            case 15: {
                return new AccountApisHolder((GiftCardApi) provider.get());
            }
            case 16: {
                return new ReviewApiWrapper((OrderApi2) provider.get());
            }
            case 17: {
                return new ApiHolderH((MiscApi) provider.get());
            }
            case 18: {
                return new CommentStringProviderImpl((Context) provider.get());
            }
            case 19: {
                return new ReportApiHolder((UnifiedCommentApi) provider.get());
            }
            case 20: {
                return new CartApisHolder((IdusApi) provider.get());
            }
            case 21: {
                return new CameraProductHandler((ProductApi) provider.get());
            }
            case 22: {
                return new CameraProductListHandler((ProductApi) provider.get());
            }
            case 23: {
                return new DeviceEventReporter((MiscApi) provider.get());
            }
            case 24: {
                // Kinds 24 to 27 all cast to CouponApi, so an off-by-one kind returns a different
                // CouponApisHolder class without any error.
                return new CouponApisHolderA((CouponApi) provider.get());
            }
            case 25: {
                return new CouponApisHolderD((CouponApi) provider.get());
            }
            case 26: {
                return new CouponApisHolderG((CouponApi) provider.get());
            }
            case 27: {
                return new CouponApisHolderL((CouponApi) provider.get());
            }
            case 28: {
                return new SearchApiHolder((IdusApi) provider.get());
            }
            default: {
                return new ArtistRepository((ArtistApi) provider.get());
            }
        }
    }
}
