/*
 * Sends analytics logs for the product review list page, bound to a lifecycle owner through
 * BaseLogObserver. onCreateWork and onResumeWork send VIEW and RESUME logs with the product and
 * artist ids. The first DetailState.Idle after creation or after onPause sends one "ai_review"
 * impression, guarded by impressionSent, which onPause clears. onEvent matches UI events by type
 * and turns each known one into a click log tagged with the product id. Instances come from the
 * assisted Factory, which supplies the owner and both ids.
 */
package app.startup.factory

import analytics.KinesisEvent
import analytics.logEvent
import analytics.sendLog
import analytics.toActiveType
import androidx.activity.b_2
import androidx.lifecycle.x_2
import filter.state.CommentEvents
import app.detail.event.DetailState
import app.event.BaseEvent
import app.event.UiEvent
import json.toJsonArray
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import app.logging2.BaseLogObserver
import app.photo.review.PhotoReviewSummaryItem
import app.productlist.ProductListItem
import app.review.model.ReviewModel
import app.session.UserSession
import app.util3.toYesNo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import orderreview.model.OrderReviewEvent
import org.json.JSONObject

class ProductReviewTracker @AssistedInject constructor(
    @Assisted lifecycleOwner: x_2,
    @Assisted val productUuid: String,
    @Assisted val artistUuid: String,
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Dagger generates this factory, and the lifecycle owner and both ids come from the caller
     * rather than from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(lifecycleOwner: x_2, productUuid: String, artistUuid: String): ProductReviewTracker
    }

    /** Impression logger of the review list; the screen anchors it and attaches its list. */
    val impressionTracker = lazy {
        // The logger is built only on the first read of impressionTracker.value, so owner must be
        // usable by then; its template event already carries product_uuid for every impression it
        // sends.
        ListImpressionLogger(owner.lifecycle, KinesisEvent.Builder().setPageName(PageName.product_review_list)
            .setEventName(EventName.IMPRESSION).property(PropertyKey.product_uuid, productUuid).build())
    }
    /**
     * True once the Idle impression has gone out; onPause sets it back to false so the next Idle
     * can send it again.
     */
    var impressionSent = false

    val trackPage: Boolean = true

    override val isExposureEnabled: Boolean = true

    override fun onCreateWork() {
        sendLog(
            pageName = PageName.product_review_list,
            eventName = EventName.VIEW,
            properties = mapOf(PropertyKey.product_uuid to productUuid, PropertyKey.artist_uuid to artistUuid)
        )
    }

    /**
     * Uses the same page and properties as the VIEW log in onCreateWork; only the event name
     * differs.
     */
    override fun onResumeWork() {
        sendLog(
            pageName = PageName.product_review_list,
            eventName = EventName.RESUME,
            properties = mapOf(PropertyKey.product_uuid to productUuid, PropertyKey.artist_uuid to artistUuid)
        )
    }

    override fun onBaseEvent(event: BaseEvent) {
        when (val it = event) {
            is DetailState.Idle -> {
                // Later Idle events are ignored until onPause clears the flag, so repeated Idle
                // states send at most one impression per visible period.
                if (!impressionSent) {
                    impressionSent = true
                    sendLog(
                        pageName = PageName.product_review_list,
                        eventName = EventName.IMPRESSION,
                        objectId = "ai_review",
                        properties = mapOf(PropertyKey.product_uuid to productUuid),
                    )
                }
            }

            else -> {
                // do nothing.
            }
        }
    }

    override fun onPause() {
        impressionSent = false
    }

    /**
     * Every branch logs on the product_review_list page with product_uuid; event types not listed
     * here fall to else and send nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is OrderReviewEvent.ReviewSelected -> {
                val review = event.review
                // Position is zero-based in the model and logged plus one, so a review at 0 logs
                // position 1; badges without a logValue are dropped by mapNotNull.
                logEvent(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    section = null,
                    objectName = review.reviewUuid,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.review_type to review.reviewType,
                    ),
                    numberProps = mapOf(PropertyKey.position to review.position + 1),
                    listProps = mapOf(
                        PropertyKey.badges to review.product.badges.mapNotNull { it.logValue }.toJsonArray()
                    )
                )
            }

            is OrderReviewEvent.OrderSelected -> {
                // The selection flag is converted by toYesNo and logged as is_point on the
                // cta_section register button.
                val isSelected = event.isSelected
                sendLog(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectId = "review_register",
                    section = Section.cta_section,
                    properties = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.is_point to isSelected.toYesNo()
                    )
                )
            }

            is OrderReviewEvent.ReviewSummary -> {
                // The title is logged as review_uuid and the body as review_type; a null photos
                // list makes the badges value null rather than an empty array.
                val photos = event.photos
                val reviewUuid = event.title
                val body = event.body
                val edited = event.isEdited
                // If no session exists yet, one is created and stored on UserSession.instance, so
                // getUserInfo always receives a non-null session.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val info: UserInfo? = UserSession.getUserInfo(session)
                val userUuid = info?.uuid
                // A missing or empty user id counts as a guest, like the guest id itself
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Guests log a null action; signed-in users log the name of edited.toActiveType().
                val action = if (isGuest) null else edited.toActiveType().name

                sendLog(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectId = "like",
                    properties = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.review_uuid to reviewUuid,
                        PropertyKey.review_type to body,
                        PropertyKey.action to action
                    ),
                    eventProperties = mapOf(
                        PropertyKey.badges to photos?.toJsonArray()
                    )
                )
            }

            is PhotoReviewSummaryItem.ReviewSelected -> {
                val review = event.review
                // The review model sits one level down in review.review, and the position comes
                // from event.listInfo, plus one; a null badge list logs an empty array because of
                // orEmpty.
                logEvent(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectName = review.review.reviewUuid,
                    section = Section.photo_review,
                    objectType = ObjectType.review_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to productUuid,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.listInfo.position + 1),
                    listProps = mapOf(
                        PropertyKey.badges to review.review.badges.orEmpty().mapNotNull { it.logValue }.toJsonArray()
                    )
                )
            }

            is PhotoReviewSummaryItem.MoreClicked -> sendLog(
                pageName = PageName.product_review_list,
                eventName = EventName.CLICK,
                section = Section.photo_review,
                objectId = "see_all",
                properties = mapOf(PropertyKey.product_uuid to productUuid),
            )

            is ProductListItem.ItemSelected -> {
                // selected is read when the event is handled, so "on" or "off" reflects the item's
                // state at that moment; the item title is the object id.
                val item = event.item
                sendLog(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectId = item.title,
                    properties = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.action to if (item.selected.get()) "on" else "off"
                    )
                )
            }

            is CommentEvents.CommentSelectedEvent -> {
                // The chosen sort option's key is logged as sort_type.
                val action = event.viewModel.key
                sendLog(
                    pageName = PageName.product_review_list,
                    eventName = EventName.CLICK,
                    objectId = "sort",
                    properties = mapOf(
                        PropertyKey.product_uuid to productUuid,
                        PropertyKey.sort_type to action,
                    ),
                )
            }

            else -> {
                // do nothing.
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method on ProductReviewTracker.
         */
        @JvmStatic
        fun toReviewJsonList(list: ArrayList<ReviewModel>) = list.map {
            JSONObject().apply {
                put("review_uuid", it.reviewUuid)
                put("review_type", it.reviewType)
                put("badges", it.product.badges.mapNotNull { badge -> badge.logValue }.toJsonArray())
                put("position", it.position + 1)
            }
        } as ArrayList<JSONObject>
    }
}
