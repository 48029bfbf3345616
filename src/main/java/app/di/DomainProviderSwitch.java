/*
 * Maps one fixed index to one of thirty object types, each built from a single upstream provider
 * whose result is cast to the constructor's parameter type. The index and provider are set once in
 * the constructor and never change, so a given instance always builds the same type. Each get call
 * runs the new operator, so it returns a newly constructed object every time, and it asks the
 * provider again on each call. An index that matches no case, negative ones included, falls
 * through to the default branch.
 */
package app.di;

import android.content.Context;

import affiliate.AffiliateStatsApi;

import api.holder.CollectionApiHolder;

import api2.ArtistApi;
import api2.FindAccountApi;
import api2.FriendAnniversaryApi;
import api2.GiftApi;
import api2.GiftCardApi;
import api2.ZalnoTraApi;
import api2.IntroApi;
import api2.MainApi;
import api2.MiscApi;
import api2.OrderApi;
import api2.PointApi;
import api2.ProductApi;
import api2.ReviewApi;
import api2.SaleApi;
import api2.SearchApi;
import api2.UnifiedCommentApi;

import usecase.NewMessageUseCase;
import giftcard.GiftCardApisHolder;
import app.apis.holder.ProductDataHolder;
import app.artist.product.ArtistApiHolder;
import app.artist.product.LanbeTecApiHolder;
import app.artist.product.VideoApiHolder;
import app.callbacks2.SearchCallbackHolder;
import app.camera.api.EditApiHolder;
import app.checkout.OrderValidator;
import app.datepicker.ForwardingAdapter;
import app.home.dispatch.GetHomeDiscountRecommendsListUseCase;
import app.inject.Provider;
import app.intro.IntroApiHolder;
import app.network.api.AccountApi;
import app.network.api.IdusApi;
import app.orderlist.WaitingStringProvider;
import app.prefs.PreferenceEditor;
import app.prefs.PreferenceStore;
import app.signup.holder.ApiHolderSignUp;
import app.survey.SurveyApiHolder;
import kr.zalnobex.me.idus.v2.domain.review.write.UploadReviewUseCase;

import zalnotra.ZalnoTraApiHolder;

import point.wrapper.PointApiHolder;

import prefstore.PreferenceStoreAdapter;

import provider.factory.AccountApiSource;

import sale.discount.GetDiscountProductListUseCase;
import sale.discount.GetSpecialDiscountUseCase;

import signup.service.SignInApiHolder;

import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingStringProvider;
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider;

public final class DomainProviderSwitch implements Provider {
    
    /**
     * The index is not range-checked here; any int is accepted, and values with no matching case
     * resolve in get to the default branch.
     */
    public DomainProviderSwitch(Provider provider, int i) {
        index = i;
        this.provider = provider;
    }

    // Builds the dependency selected by index; every index past 28 gets the last one
    @Override public final Object get() {
        // Every branch calls provider.get once and casts the result. If the provider yields a
        // different type, the cast throws ClassCastException before any constructor runs: index 3
        // needs an app.network.api.AccountApi, and index 4 needs a Context.
        switch (index) {
            case 0:
                return new FriendAnniversaryRepository((FriendAnniversaryApi)provider.get());

            case 1:
                return new FriendAnniversaryDataSource((FriendAnniversaryApi)provider.get());

            case 2:
                return new CollectionApiHolder((IdusApi)provider.get());

            case 3:
                return new AccountApiSource((AccountApi)provider.get());

            case 4:
                // Indexes 4 and 21 build the same WaitingStringProvider type from a Context and
                // differ only in the second argument, 0 here and 1 at index 21, so swapping those
                // two indexes swaps that integer.
                return new WaitingStringProvider((Context)provider.get(), 0);

            case 5:
                return new AffiliateStatsApi((MiscApi)provider.get());

            case 6:
                // Index 6 casts to GiftApi, so its provider must supply a GiftApi even though the
                // result is a SignInApiHolder.
                return new SignInApiHolder((GiftApi)provider.get());

            case 7:
                return new SurveyApiHolder((FriendAnniversaryApi)provider.get());

            case 8:
                return new ArtistApiHolder((ArtistApi)provider.get());

            case 9:
                return new VideoApiHolder((ArtistApi)provider.get());

            case 10:
                return new LanbeTecApiHolder((ArtistApi)provider.get());

            case 11:
                // This cast names api.ReviewApi in full, which is not the api2.ReviewApi imported
                // above, so the provider paired with index 11 must supply that exact type.
                return new UploadReviewUseCase((api.ReviewApi)provider.get());

            case 12:
                return new GetDiscountProductListUseCase((SaleApi)provider.get());

            case 13:
                return new GetSpecialDiscountUseCase((SaleApi)provider.get());

            case 14:
                return new PreferenceStoreAdapter((PreferenceStore)provider.get());

            case 15:
                return new SearchCallbackHolder((SearchApi)provider.get());

            case 16:
                return new ForwardingAdapter((PreferenceEditor)provider.get());

            case 17:
                return new ZalnoTraApiHolder((ZalnoTraApi)provider.get());

            case 18:
                return new NotificationSettingStringProvider((Context)provider.get());

            case 19:
                return new ProductDataHolder((ProductApi)provider.get());

            case 20:
                return new ApiHolderSignUp((FindAccountApi)provider.get());

            case 21:
                return new WaitingStringProvider((Context)provider.get(), 1);

            case 22:
                return new PointApiHolder((PointApi)provider.get());

            case 23:
                return new OrderValidator((OrderApi)provider.get());

            case 24:
                return new GiftCardApisHolder((GiftCardApi)provider.get());

            case 25:
                return new EditApiHolder((UnifiedCommentApi)provider.get());

            case 26:
                return new ReviewWriteStringProvider((Context)provider.get());

            case 27:
                return new IntroApiHolder((IntroApi)provider.get());

            case 28:
                return new NewMessageUseCase((MainApi)provider.get());

            default:
                // The default covers index 29 and every value outside 0 to 28, such as -1 or 30,
                // so an index outside that range builds this use case rather than throwing.
                return new GetHomeDiscountRecommendsListUseCase((ProductApi)provider.get());
        }
    }

    /**
     * Read on every get call to pick the branch; being final, it cannot be retargeted after
     * construction.
     */
    public final int index;
    /**
     * Sole upstream source for every branch; what it must return depends on the index, ranging
     * from API interfaces to a Context, PreferenceStore or PreferenceEditor.
     */
    public final Provider provider;
}
