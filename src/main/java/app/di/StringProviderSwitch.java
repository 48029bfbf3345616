/*
 * Chooses, by an index fixed at construction, one of thirty objects to build from a single
 * upstream provider, casting that provider's result to the constructor's parameter type. Most
 * branches wrap an API interface, some wrap a Context, and one wraps an OkHttpClient from the
 * OkHttp library. Each get call runs the provider once and constructs a new object. Any index with
 * no matching case, whether negative or above 28, builds the default type.
 */
package app.di;

import android.content.Context;

import account.apis.AccountApisWrapper;

import api2.CartApi;
import api2.CouponApi;
import api2.FindAccountApi;
import api2.FriendAnniversaryApi;
import api2.GiftCardApi;
import api2.MiscApi;
import api2.AccountApi;
import api2.ProductApi;
import api2.SearchApi;

import app.api.holder.CoreApiHolder;
import app.api.holder.ImageUploadApiHolder;
import app.api.holders.UpdateProductShippingDepartureDateUseCase;
import app.api.holders.UuidsRequestFetcher;
import app.auth.PhoneAuthSubscriber;
import app.callback3.ApiWrapper;
import app.callbacks2.ProductListLoader;
import app.callbacks2.SearchAutoCompleteUseCase;
import app.callbacks2.SearchRecentLoader;
import app.callbacks2.SearchResultUseCase;
import app.camera.handlers.MagazineApiHolder;
import app.camera.handlers.RequestExecutor;
import app.data.api.ApiBundle;
import app.inject.Provider;
import app.network.api.IdusApi;
import app.network.api.ImageUploadApi;
import app.order.api.ProductOrderHolder;
import payment.holder.PaymentApisHolder;
import app.prefs.PreferenceEditor;
import app.reporting2.LegacyApiHolder;
import app.reporting2.UserDataLoader;

import bundle.discount.BundleDiscountRepository;

import coupon4.CouponDownloader;
import coupon4.CouponListHolder;

import findaccount.FindAccountApiHolder;

import okhttp3.OkHttpClient;

import strings.StringProvider;

import webbridge.WebBridgeAdapter;

import kr.zalnobex.me.idus.domain.chatbot.ChatbotMessageUseCase;
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileStringProvider;
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailStringProvider;
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider;

public final class StringProviderSwitch implements Provider {
    
    /**
     * No validation is done on i; an unmatched value selects the default branch in get.
     */
    public StringProviderSwitch(Provider provider, int i) {
        index = i;
        this.provider = provider;
    }

    // Builds the dependency selected by index; every index past 28 gets the last one
    @Override public final Object get() {
        // The cast in each branch throws ClassCastException if the provider returns the wrong
        // type. For example, index 5 requires an ImageUploadApi, while index 4 requires an
        // IdusApi.
        switch (index) {
            case 0:
                return new FriendNotificationUseCase((FriendAnniversaryApi)provider.get());

            case 1:
                return new PrineLorDetailStringProvider((Context)provider.get());

            case 2:
                return new RefundAccountChangeStringProvider((Context)provider.get());

            case 3:
                return new ArtistProfileStringProvider((Context)provider.get());

            case 4:
                return new CoreApiHolder((IdusApi)provider.get());

            case 5:
                return new ImageUploadApiHolder((ImageUploadApi)provider.get());

            case 6:
                return new SearchResultUseCase((SearchApi)provider.get());

            case 7:
                return new SearchAutoCompleteUseCase((SearchApi)provider.get());

            case 8:
                return new ProductListLoader((ProductApi)provider.get());

            case 9:
                return new SearchRecentLoader((SearchApi)provider.get());

            case 10:
                // Indexes 10 and 19 build the same StringProvider type from a Context and differ
                // only in the integer passed, 0 here and 1 at index 19.
                return new StringProvider((Context)provider.get(), 0);

            case 11:
                return new BundleDiscountRepository((ProductApi)provider.get());

            case 12:
                return new ProductOrderHolder((ProductApi)provider.get());

            case 13:
                return new UuidsRequestFetcher((CartApi)provider.get());

            case 14:
                return new UpdateProductShippingDepartureDateUseCase((CartApi)provider.get());

            case 15:
                return new PhoneAuthSubscriber((FindAccountApi)provider.get());

            case 16:
                return new FindAccountApiHolder((FindAccountApi)provider.get());

            case 17:
                // Index 17 casts to GiftCardApi even though the result is an AccountApisWrapper,
                // so its provider must supply a GiftCardApi.
                return new AccountApisWrapper((GiftCardApi)provider.get());

            case 18:
                // The AccountApi here is the imported api2.AccountApi, not the
                // app.network.api.AccountApi used in DomainProviderSwitch, so providers for the
                // two cannot be swapped.
                return new PaymentApisHolder((AccountApi)provider.get());

            case 19:
                return new StringProvider((Context)provider.get(), 1);

            case 20:
                return new ApiWrapper((MiscApi)provider.get());

            case 21:
                return new ApiBundle((IdusApi)provider.get());

            case 22:
                // Index 22 needs the provider to supply an OkHttpClient itself rather than an API
                // interface.
                return new ChatbotMessageUseCase((OkHttpClient)provider.get());

            case 23:
                return new RequestExecutor((ProductApi)provider.get());

            case 24:
                return new MagazineApiHolder((ProductApi)provider.get());

            case 25:
                return new LegacyApiHolder((IdusApi)provider.get());

            case 26:
                return new UserDataLoader((MiscApi)provider.get());

            case 27:
                // Index 27 takes a PreferenceEditor, so its provider yields a preferences editor
                // rather than a network API.
                return new WebBridgeAdapter((PreferenceEditor)provider.get());

            case 28:
                return new CouponDownloader((CouponApi)provider.get());

            default:
                // Used for index 29 and every other unmatched index, so CouponDownloader and
                // CouponListHolder both draw from a CouponApi provider.
                return new CouponListHolder((CouponApi)provider.get());
        }
    }

    public final int index;
    public final Provider provider;
}
