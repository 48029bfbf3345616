/*
 * Declares the messaging endpoints between a user and an artist: contacts, rooms, a room's
 * messages and images, sending, read-state sync, leaving a room and loading a private payment
 * product. A conversation is addressed by a user uuid paired with an artist uuid. Most responses
 * come in the legacy list or single wrappers, not the base Item type. State-changing calls are
 * form-encoded POSTs.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.personal.PrivatePaymentInfo
import kr.zalnobex.me.idus.api.model.message.MessageArtistInfoResponse
import kr.zalnobex.me.idus.api.model.message.MessageContactList
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomExitApiModel
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomImages
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MessageApi {

    @GET("msg/client/personal/list")
    fun getMessageContacts(@Query("uuid") userUuid: String): Single<LegacySingleModel<MessageContactList>>

    @GET("api/v4/message/user-info/{uuid}")
    fun getMessageArtistInfo(@Path("uuid") artistUuid: String): Single<Item<MessageArtistInfoResponse>>

    /**
     * owner is placed in the path. after and before bound the page and limit caps its size. These
     * parameters are non-null here, so all of them are always sent.
     */
    @GET("v1/{owner}/message_rooms")
    fun getMessageRooms(
        @Path("owner") owner: String,
        @Query("uuid") uuid: String,
        @Query("limit") limit: Int,
        @Query("after") after: String,
        @Query("before") before: String,
    ): Single<LegacyListModel<MessageRoomItem>>

    /**
     * after and before are nullable here, and Retrofit drops a null query parameter. A caller can
     * therefore page in only one direction by passing null for the other bound.
     */
    @GET("msg/{owner}/detail")
    fun getMessageDetails(
        @Path("owner") owner: String,
        @Query("artist") artistUuid: String,
        @Query("user") userUuid: String,
        @Query("after") after: String?,
        @Query("before") before: String?,
        @Query("limit") limit: Int,
    ): Single<LegacyListModel<MessageItem>>

    @GET("msg/image/list")
    fun getMessageRoomImages(
        @Query("user") userUuid: String,
        @Query("artist") artistUuid: String,
    ): Single<LegacyListModel<MessageRoomImages>>

    /**
     * Fields are form-encoded into the POST body. Retrofit skips a null field, so index and
     * contentJson can be left out. The response carries the created message.
     */
    @FormUrlEncoded
    @POST("msg/send")
    fun sendMessage(
        @Field("msg_user") userUuid: String,
        @Field("msg_artist") artistUuid: String,
        @Field("msg_sender") sender: String,
        @Field("msg_style") style: String,
        @Field("msg_state") readState: String,
        @Field("platform") platform: String,
        @Field("msg_index") index: String?,
        @Field("msg_conents") contentJson: String?,
    ): Single<LegacySingleModel<MessageItem>>

    @FormUrlEncoded
    @POST("msg/sync/all/readstate")
    fun syncMessageReadState(
        @Field("user") userUuid: String,
        @Field("artist") artistUuid: String,
        @Field("is_seller") isSeller: String,
    ): Completable

    /**
     * The caller's own uuid is sent in the uuid header. The room itself is identified by the user
     * and artist uuids in the form body.
     */
    @FormUrlEncoded
    @POST("message_room/exit")
    fun exitMessageRoom(
        @Header("uuid") myUuid: String,
        @Field("user_uuid") userUuid: String,
        @Field("artist_uuid") artistUuid: String,
        @Field("principal") principal: String,
    ): Single<MessageRoomExitApiModel>

    /**
     * The private payment product of a message (its buy button): creates the temporary private cart entry for
     * [productUuid] offered to [userUuid] (the same call as CartApi.addPrivatePaymentInfo).
     */
    @FormUrlEncoded
    @POST("v2/sb/temp/private/add")
    fun fetchProductInfo(
        @Field("user_uuid") userUuid: String,
        @Field("product_uuid") productUuid: String,
    ): Single<Item<PrivatePaymentInfo>>
}
