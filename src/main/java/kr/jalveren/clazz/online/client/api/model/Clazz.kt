/*
 * Holds one class listing as received from the API: Moshi's generated adapter fills it from a JSON
 * object, and Parcelize lets the same instance travel through Android Parcels. Nested objects such
 * as linker, ticket, play, review, preps and freepass are decoded by their own types. Only
 * resolutionThumbUrl is mutable, so it can be set after decoding.
 */
package kr.jalveren.clazz.online.client.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.online.client.api.enums.LinkerType
import kr.jalveren.clazz.online.client.api.enums.Status
import kr.jalveren.clazz.online.client.api.model.detail.Prep
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Clazz(
    @Json(name = "id") val id: Int,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "artist_image_url") val artistImageUrl: String?,
    @Json(name = "status") val status: Status?,
    @Json(name = "title") val title: String?,
    @Json(name = "thumb_url") val thumbUrl: String?,
    @Json(name = "level_label") val levelLabel: String?,
    @Json(name = "has_prep") val hasPrep: Boolean?,
    @Json(name = "days") val days: Int?,
    @Json(name = "days_label") val daysLabel: String?,
    @Json(name = "category_code") val categoryCode: String? = null,
    @Json(name = "category_name") val categoryName: String?,
    @Json(name = "category_id") val categoryId: Int?,
    @Json(name = "count_favorite") val countFavorite: Int?,
    @Json(name = "favorite_id") val favoriteId: Int?,
    var resolutionThumbUrl: String?,
    val linkerType: LinkerType?,
    @Json(name = "due_date") val dueDate: String?,
    @Json(name = "due_date_label") val dueDateLabel: String?,
    @Json(name = "linker") val linker: Linker?,
    @Json(name = "is_preorder") val isPreOrder: Boolean?,
    @Json(name = "watcher_id") val watcherId: Int?,
    @Json(name = "count_watcher") val countWatcher: Int?,
    @Json(name = "research_id") val researchId: Int?,
    @Json(name = "count_research_target") val countResearchTarget: Int?,
    @Json(name = "count_research") val countResearch: Int?,
    @Json(name = "preorder_time") val preOrderTime: Long?,
    @Json(name = "checkout_notice") val checkoutNotice: String?,
    val description: String?,
    @Json(name = "review") val review: ReviewData?,
    @Json(name = "ticket") val ticket: Ticket?,
    @Json(name = "play") val play: Play?,
    @Json(name = "preps") val preps: List<Prep>?,
    @Json(name = "best_review") val bestReview: ReviewDetail?,
    @Json(name = "is_freepass") val isFreePass: Boolean?,
    @Json(name = "freepass_label") val freePassLabel: String?,
    @Json(name = "subscription_item") val subscriptionItem: SubscriptionItem?,
    @Json(name = "freepass") val freePass: FreePass?,
    @Json(name = "web_view_url_price") val comparePriceWebUrl: String?,
    @Json(name = "thumb_banner") val thumbBanner: ThumbBanner?,
    @Json(name = "is_price_hide") val isInvisiblePrice: Boolean?
) : Parcelable
