package api

import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.model.classroom.MyClass
import kr.jalveren.clazz.online.client.api.model.detail.Chapter
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The online classes the user can watch, a page at a time.
 */
interface MyClassApi {

    /** A null next asks for the first page; otherwise the cursor of the page to continue from. */
    @GET("online-class/me/classes")
    fun fetchMyClasses(
        @Query("limit") limit: Int,
        @Query("next") next: String?
    ): Single<Items<MyClass>>

    /** One of the user's classes: its lecture, progress and review state. */
    @GET("online-class/me/classes/{classId}")
    fun fetchInformation(@Path("classId") classId: Int): Single<Item<MyClass>>

    /** The chapters of the class with their courses (verses) and the user's progress in each. */
    @GET("online-class/me/classes/{classId}/curriculum")
    fun fetchCurriculum(@Path("classId") classId: Int): Single<Items<Chapter>>

    /** The user's subscription (freepass); the server answers 404 when the user has none. */
    @GET("online-class/me/subscription")
    fun fetchSubscription(): Single<Item<SubscriptionInfo>>
}
