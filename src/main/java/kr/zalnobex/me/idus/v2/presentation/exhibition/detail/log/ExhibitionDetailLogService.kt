/*
 * Sends analytics events for a showroom (exhibition detail) page to Kinesis. The lifecycle
 * overrides log a view and a resume, each tagged with the showroom id. logBackground and logEvent
 * report background and click events. Most of these events also carry the mutable showroomKeyword
 * and filterValue fields, read at the moment each event is sent. The list impression logger shares
 * those fields too, but only through an event template built once. The companion object turns
 * product pages into JSON entries for impression logging.
 */
package kr.zalnobex.me.idus.v2.presentation.exhibition.detail.log

import coupon.CouponEvents
import filterevent.FilterEvent
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import logevent.LogEvent
import org.json.JSONObject
import favorite.FavoriteEvents
import session.UserSession
import topnavigation.TopNavEvent
import unfold.UnfoldEvents

/**
 * showroomId and deeplinkUri are fixed for the page, and most events repeat them. The activity
 * supplies the lifecycle for both the base class and the impression logger.
 */
class ExhibitionDetailLogService(
    val showroomId: Int,
    val deeplinkUri: String?,
    lifecycleOwner: ExhibitionDetailActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * This is a Lazy holder, so callers reach the logger through value. Its template is built from
     * showroomKeyword and filterValue on first access. Changes to those fields made after that do
     * not reach impression events.
     */
    val listImpressionLogger = lazy {
        ListImpressionLogger(
            lifecycleOwner.lifecycle,
            createImpressionBuilder()
        )
    }

    /**
     * Keyword and filter start as a fixed default keyword and no filter. Callers reassign them
     * when the selection changes, so each click event reports the selection current at that time.
     */
    var showroomKeyword: String? = "전체"
    var filterValue: String? = null

    /**
     * Both flags return true, so the base class may emit the create and resume events below.
     */
    override fun isCreateLogEnabled(): Boolean =
        true

    override fun isResumeLogEnabled(): Boolean =
        true

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.showroom,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.showroom_id to showroomId)
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.showroom,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.showroom_id to showroomId)
        )
    }

    /**
     * Builds one impression template holding page, event name, showroom id, keyword, filter and
     * deeplink. ListImpressionLogger reuses it for every impression it sends.
     */
    private fun createImpressionBuilder(): KinesisEvent =
        KinesisEvent.Builder().apply {
            setPageName(PageName.showroom)
            setEventName(EventName.IMPRESSION)
            addProperty(PropertyKey.showroom_id, showroomId)
            addProperty(PropertyKey.showroom_keyword, showroomKeyword)
            // A null filter is sent as an empty string.
            addProperty(PropertyKey.filter, filterValue.orEmpty())
            addProperty(PropertyKey.deeplink_uri, deeplinkUri)
        }.build()

    /**
     * Logged when the page goes to the background, with the number of products loaded. The id and
     * the count go in numberProps and the text fields in stringProps.
     */
    fun logBackground(productCount: Int) {
        KinesisLogger.log(
            pageName = PageName.showroom,
            eventName = EventName.BG,
            stringProps = mapOf(
                PropertyKey.showroom_keyword to showroomKeyword.orEmpty(),
                PropertyKey.filter to filterValue,
                PropertyKey.deeplink_uri to deeplinkUri
            ),
            numberProps = mapOf(
                PropertyKey.showroom_id to showroomId,
                PropertyKey.result_count to productCount
            )
        )
    }

    /**
     * 페이지 인터렉션
     */
    override fun logEvent(event: LogEvent) {
        // Only the event types matched below produce a log. The when has no else branch, so any
        // other LogEvent is dropped without error. Unfold and filter-item clicks are also tagged
        // with a section: showroom_keyword and list_navigation.
        when (event) {
            is FavoriteEvents.FavoriteClick -> {
                // If no user info is present, the uuid is null and the click counts as excluded.
                val userUuid = UserSession.instance.userInfo?.uuid
                // UUID가 없거나 아래 UUID와 같은 사용자는 기록하지 않음
                val isExcludedUser = try {
                    userUuid.isNullOrEmpty() || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }
                if (!isExcludedUser) {
                    // The favorite action is off when isFavorite is true at dispatch and on
                    // otherwise. Position is logged 1-based, so target position 0 is sent as 1. A
                    // missing prioritySeq is sent as 0.
                    KinesisLogger.log(
                        pageName = PageName.showroom,
                        eventName = EventName.CLICK,
                        objectName = `Object`.add_to_favorite.name,
                        stringProps = mapOf(
                            PropertyKey.showroom_keyword to showroomKeyword.orEmpty(),
                            PropertyKey.filter to filterValue.orEmpty(),
                            PropertyKey.product_uuid to event.target.product.uuid,
                            PropertyKey.action to if (event.target.isFavorite.get()) ActiveType.off.name else ActiveType.on.name,
                            PropertyKey.deeplink_uri to deeplinkUri,
                            PropertyKey.product_log_detail to event.target.product.logProperty
                        ),
                        numberProps = mapOf(
                            PropertyKey.showroom_id to showroomId,
                            PropertyKey.position to event.target.position + 1,
                            PropertyKey.priority_seq to (event.target.product.prioritySeq ?: 0)
                        )
                    )
                }
            }
            is FavoriteEvents.ProductClick -> {
                // Unlike the other clicks, the object here is the product itself: object type
                // product_uuid, with the product uuid as the object name. It uses the same 1-based
                // position and the same prioritySeq default as the favorite click.
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.target.product.uuid,
                    stringProps = mapOf(
                        PropertyKey.showroom_keyword to showroomKeyword.orEmpty(),
                        PropertyKey.filter to filterValue.orEmpty(),
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to event.target.product.logProperty
                    ),
                    numberProps = mapOf(
                        PropertyKey.showroom_id to showroomId,
                        PropertyKey.position to event.target.position + 1,
                        PropertyKey.priority_seq to (event.target.product.prioritySeq ?: 0)
                    )
                )
            }
            is TopNavEvent.ShareClick -> {
                // Share clicks carry the current keyword and filter along with the showroom id and
                // deeplink.
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    eventName = EventName.CLICK,
                    objectName = `Object`.share.name,
                    stringProps = mapOf(
                        PropertyKey.showroom_keyword to showroomKeyword.orEmpty(),
                        PropertyKey.filter to filterValue.orEmpty(),
                        PropertyKey.deeplink_uri to deeplinkUri
                    ),
                    numberProps = mapOf(
                        PropertyKey.showroom_id to showroomId
                    )
                )
            }
            is CouponEvents.Download -> {
                // Coupon downloads carry only the deeplink and showroom id, without keyword or
                // filter.
                KinesisLogger.log(
                    pageName = PageName.showroom,
                    eventName = EventName.CLICK,
                    objectName = `Object`.coupon_download.name,
                    stringProps = mapOf(
                        PropertyKey.deeplink_uri to deeplinkUri
                    ),
                    numberProps = mapOf(
                        PropertyKey.showroom_id to showroomId
                    )
                )
            }
            is UnfoldEvents.Unfold -> KinesisLogger.log(
                pageName = PageName.showroom,
                section = Section.showroom_keyword,
                eventName = EventName.CLICK,
                objectName = `Object`.unfold.name,
                stringProps = mapOf(
                    PropertyKey.deeplink_uri to deeplinkUri
                ),
                numberProps = mapOf(
                    PropertyKey.showroom_id to showroomId
                )
            )
            is FilterEvent.ItemClick -> KinesisLogger.log(
                pageName = PageName.showroom,
                section = Section.list_navigation,
                eventName = EventName.CLICK,
                objectName = event.item?.label.orEmpty(),
                stringProps = mapOf(
                    PropertyKey.showroom_keyword to showroomKeyword.orEmpty(),
                    PropertyKey.filter to filterValue.orEmpty(),
                    PropertyKey.deeplink_uri to deeplinkUri
                ),
                numberProps = mapOf(
                    PropertyKey.showroom_id to showroomId
                )
            )
        }
    }

    interface Marker

    companion object {

        /**
         * Builds one JSON entry per list slot. First come uninitializedItemCount placeholders,
         * then one entry per product. A null count or a null product list adds nothing for that
         * part, so both null gives an empty list.
         */
        fun buildProductLogs(
            nextOffset: Int,
            uninitializedItemCount: Int?,
            products: List<ProductsResponse>?
        ): ArrayList<JSONObject> =
            ArrayList<JSONObject>().apply {
                // Each placeholder has only position 0, so it is never confused with a real
                // 1-based position.
                repeat(uninitializedItemCount ?: 0) {
                    add(JSONObject().apply {
                        put(PropertyKey.position.name, 0)
                    })
                }

                addAll(
                    products?.withIndex()?.map {
                        JSONObject().apply {
                            // With nextOffset 20, product positions run 21, 22, 23 for the first
                            // three products of the page.
                            put(PropertyKey.position.name, nextOffset + it.index + 1)
                            put(PropertyKey.product_uuid.name, it.value.uuid)
                            put(PropertyKey.product_name.name, it.value.name)
                            put(PropertyKey.priority_seq.name, it.value.prioritySeq ?: 0)
                            put(PropertyKey.product_log_detail.name, it.value.logProperty)
                        }
                    } ?: emptyList()
                )
            }
    }
}
