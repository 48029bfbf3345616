/*
 * Retrofit request declarations for account calls: service info, purchase options, dormant-account
 * handling, a password campaign and a side menu ad. Each method only describes an HTTP request;
 * Retrofit builds the call, and RxJava2 sends nothing until something subscribes.
 */
package app.network.api;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kr.zalnobex.me.idus.v2.api.model.account.AccountDateQueryResponse;
import kr.zalnobex.me.idus.api.model.account.Items;
import kr.zalnobex.me.idus.api.model.account.SignInResponse;
import kr.zalnobex.me.idus.api.model.base.Item;
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOption;
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse;
import kr.zalnobex.me.idus.legacy.data.api.data.service.ServiceInfo;
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBannerItem;

public interface AccountApi {


    @GET("service-info")
    Observable<Item<ServiceInfo>> getServiceInfo();

    @POST("v3/sb/add")
    Observable<PurchaseOptionResponse> addPurchaseOption(@Body PurchaseOption purchaseOption);

    @FormUrlEncoded
    @POST("user/sleep/general")
    Observable<Item<Boolean>> registerDormantAccount(
            @Field("user_id") String user_id,
            @Field("email") String email,
            @Field("cell_phone") String cell_phone,
            @Field("auth_code") Integer auth_code,
            @Field("hash") String hash
    );

    /**
     * time is a primitive int and is always sent. The form key here is cellphone, while
     * registerDormantAccount uses cell_phone.
     */
    @FormUrlEncoded
    @POST("user/sleep/general/kakao")
    Observable<Items<String>> requestDormantKakaoAuth(
            @Field("user_id") String user_id,
            @Field("time") int time,
            @Field("cellphone") String cell_phone,
            @Field("hash") String hash
    );

    @FormUrlEncoded
    @POST("user/sleep/date")
    Observable<Item<AccountDateQueryResponse>> getDormantDate(
            @Field("user_id") String user_id
    );

    @FormUrlEncoded
    @POST("password/campaign")
    Observable<Items<SignInResponse>> joinDaltaRen(
            @Field("user_id") Integer user_id,
            @Field("prev_password") String prev_password,
            @Field("password") String password,
            @Field("password_confirmed") String password_confirmed,
            @Field("platform") String platform
    );

    /**
     * The Completable ignores any reply body and only signals completion or an error.
     */
    @FormUrlEncoded
    @POST("password/campaign/extend")
    Completable extendDaltaRen(
            @Field("platform") String platform
    );

    @GET("side/menu/ad?platform=android")
    Observable<ShowroomBannerItem> getSideMenuAd(
            @Header("email") String email,
            @Header("uuid") String uuid
    );
}
