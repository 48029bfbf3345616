/*
 * Sends analytics for the discovery recommend page through KinesisLogger. Click events reach
 * logEvent and are matched by subtype to one log call carrying the page name, the clicked object
 * and its props, with positions sent one-based. Create logging is switched off and resume logging
 * follows logEnabled. Two lazily built ListImpressionLogger instances, one for the main list and
 * one for related products, are fed rows from toImpressionJsonList and event templates from
 * buildRelatedProductParams.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.log

import categoryshop.CategoryShopItem
import discoveryevent.HomeDiscoveryLogEvent
import discoveryitem.HomeDiscoveryItem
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
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.view.BriveLorFragment
import logevent.LogEvent
import logutil.toLogValue
import org.json.JSONObject
import productitem.ProductItem
import home.showroom.adapter.ShowroomItem
import usersession.UserSession

class BriveLorLogService(
    lifecycleOwner: BriveLorFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface LogMarker

    /**
     * Constant true, so isResumeLogEnabled always returns true.
     */
    val logEnabled = true
    override fun isCreateLogEnabled(): Boolean
        = false
    override fun isResumeLogEnabled(): Boolean
        = logEnabled

    /**
     * Matches by subtype; any event not listed here is ignored because this when has no else
     * branch.
     */
    override fun logEvent(logEvent: LogEvent) {
        when (logEvent) {
            is HomeDiscoveryLogEvent.ProductClick -> {
                // Item positions are zero-based and sent one-based, e.g. an item at 0 logs
                // position 1; every click branch below adds the same 1.
                KinesisLogger.log(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = logEvent.item.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to logEvent.item.logDetail
                    ),
                    numberProps = mapOf(PropertyKey.position to logEvent.item.position + 1)
                )
            }

            is HomeDiscoveryLogEvent.ProductFavoriteClick -> {
                // The with block exposes the item's productUuid, logDetail, position and favorite
                // unqualified below.
                with(logEvent.item) {
                    // Guest when there is no user uuid or it is the default uuid
                    val isGuest = UserSession.userInfo?.uuid?.takeIf { it.isNotEmpty() }?.let {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == it
                    } ?: true
                    // Guests log a null action; signed-in users log the state the click moves to,
                    // the inverse of the current flag, e.g. isFavorite false logs the value for
                    // true.
                    val action = if (isGuest) null else (!favorite.isFavorite).toLogValue()
                    KinesisLogger.log(
                        pageName = PageName.discovery_recommend,
                        eventName = EventName.CLICK,
                        objectName = Object.add_to_favorite.name,
                        stringProps = mapOf(
                            PropertyKey.product_uuid to productUuid,
                            PropertyKey.action to action,
                            PropertyKey.product_log_detail to logDetail
                        ),
                        numberProps = mapOf(PropertyKey.position to position + 1)
                    )
                }
            }

            is HomeDiscoveryLogEvent.ArtistClick -> {
                // Artist clicks carry uuid, log detail and position on the event itself rather
                // than on an item.
                KinesisLogger.log(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_home.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to logEvent.artistUuid,
                        PropertyKey.product_log_detail to logEvent.logDetail
                    ),
                    numberProps = mapOf(PropertyKey.position to logEvent.position + 1)
                )
            }

            is HomeDiscoveryLogEvent.RefreshClick -> {
                // Refresh clicks log only page, event and object, with no string or number props.
                KinesisLogger.log(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.refresh.name
                )
            }

            is HomeDiscoveryLogEvent.ShowroomClick -> {
                // Showroom and category shop clicks share logContentClick and differ only in the
                // content type string.
                logContentClick(
                    contentId = logEvent.contentId,
                    position = logEvent.position,
                    contentTitle = logEvent.title,
                    contentType = "showroom"
                )
            }

            is HomeDiscoveryLogEvent.CategoryShopClick -> {
                logContentClick(
                    contentId = logEvent.contentId,
                    position = logEvent.position,
                    contentTitle = logEvent.title,
                    contentType = "category_shop"
                )
            }

            is HomeDiscoveryLogEvent.RelatedProductClick -> {
                // Same as a product click, but logged under the relative recommend section and
                // with the item's base product uuid added.
                KinesisLogger.log(
                    pageName = PageName.discovery_recommend,
                    section = Section.relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = logEvent.item.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to logEvent.item.logDetail,
                        PropertyKey.base_product_uuid to logEvent.item.baseProductUuid
                    ),
                    numberProps = mapOf(PropertyKey.position to logEvent.item.position + 1)
                )
            }

            is HomeDiscoveryLogEvent.RelatedProductFavoriteClick -> {
                with(logEvent.item) {
                    // Guest when there is no user uuid or it is the default uuid
                    val isGuest = UserSession.userInfo?.uuid?.takeIf { it.isNotEmpty() }?.let {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == it
                    } ?: true
                    // Same guest rule and action value as the plain favorite click, logged under
                    // the relative recommend section with the base product uuid added.
                    val action = if (isGuest) null else (!favorite.isFavorite).toLogValue()
                    KinesisLogger.log(
                        pageName = PageName.discovery_recommend,
                        section = Section.relative_recommend,
                        eventName = EventName.CLICK,
                        objectName = Object.add_to_favorite.name,
                        stringProps = mapOf(
                            PropertyKey.product_uuid to productUuid,
                            PropertyKey.action to action,
                            PropertyKey.product_log_detail to logDetail,
                            PropertyKey.base_product_uuid to baseProductUuid
                        ),
                        numberProps = mapOf(PropertyKey.position to position + 1)
                    )
                }
            }
        }
    }

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.discovery_recommend,
            eventName = EventName.RESUME
        )
    }

    /**
     * Logs a VIEW event for the page with no object or props; isCreateLogEnabled above returns
     * false.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.discovery_recommend,
            eventName = EventName.VIEW
        )
    }

    /**
     * Built on first use from the fragment's lifecycle and a page-level IMPRESSION template, with
     * isDistinct set to true.
     */
    val listImpressionLogger by lazy {
        ListImpressionLogger(
            lifecycleOwner.lifecycle,
            KinesisEvent.Builder()
                .pageName(PageName.discovery_recommend)
                .eventName(EventName.IMPRESSION).build(),
            isDistinct = true
        )
    }

    /**
     * Turns a run of items into impression rows; offset is the count of items before this run, so
     * positions stay global and one-based, e.g. offset 20 and index 0 gives 21. Items that are not
     * products, showrooms or category shops map to null and are dropped, so there can be fewer
     * rows than items, while later rows keep their original positions.
     */
    fun toImpressionJsonList(offset: Int, itemList: List<HomeDiscoveryItem>): List<JSONObject> {
        return itemList.mapIndexedNotNull { index, item ->
            when (item) {
                is ProductItem -> JSONObject().apply {
                    put(PropertyKey.position.name, index + offset + 1)
                    put(PropertyKey.product_uuid.name, item.productUuid)
                    put(PropertyKey.product_log_detail.name, item.logDetail)
                    put(PropertyKey.content_type.name, "product")
                }

                is ShowroomItem -> JSONObject().apply {
                    put(PropertyKey.position.name, index + offset + 1)
                    put(PropertyKey.content_id.name, item.contentId)
                    put(PropertyKey.content_type.name, "showroom")
                    put(PropertyKey.content_title.name, item.title)
                }

                is CategoryShopItem -> JSONObject().apply {
                    put(PropertyKey.position.name, index + offset + 1)
                    put(PropertyKey.content_id.name, item.contentId)
                    put(PropertyKey.content_type.name, "category_shop")
                    put(PropertyKey.content_title.name, item.title)
                }

                else -> null
            }
        }
    }

    /**
     * Its template is built with an empty base product uuid; buildRelatedProductParams can build
     * templates that carry a real one.
     */
    val relatedProductImpressionLogger by lazy {
        ListImpressionLogger(
            lifecycleOwner.lifecycle,
            buildRelatedProductParams("")
        )
    }

    /**
     * Builds an IMPRESSION template for the relative recommend section with the base product uuid
     * as a property; toString on a String returns the same text.
     */
    fun buildRelatedProductParams(baseProductUuid: String) = KinesisEvent.Builder()
        .pageName(PageName.discovery_recommend)
        .section(Section.relative_recommend)
        .eventName(EventName.IMPRESSION)
        .property(PropertyKey.base_product_uuid, baseProductUuid.toString())
        .build()

    companion object {
        // Lives in the companion object, so it can be called without an instance; position is
        // taken zero-based and sent one-based.
        fun logContentClick(
            contentId: String,
            position: Int,
            contentTitle: String,
            contentType: String
        ) {
            // The content id is the object name, typed as content_id, with title and content type
            // as string props.
            KinesisLogger.log(
                pageName = PageName.discovery_recommend,
                eventName = EventName.CLICK,
                objectName = contentId,
                objectType = ObjectType.content_id,
                stringProps = mapOf(
                    PropertyKey.content_title to contentTitle,
                    PropertyKey.content_type to contentType
                ),
                numberProps = mapOf(PropertyKey.position to position + 1)
            )
        }
    }
}
