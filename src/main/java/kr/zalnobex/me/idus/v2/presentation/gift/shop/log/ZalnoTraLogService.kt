/*
 * Turns gift shop screen events into Kinesis log calls, each tagged with the gift_shop page name.
 * The lifecycle-aware base class gets resume and create hooks. logEvent picks a branch by the
 * concrete click event type and calls KinesisLogger.log, and it hands any ImpressionLogEvent to
 * logImpression. logImpression keeps three in-memory lists so that a banner, a grid showroom page
 * or an event banner is logged at most once per service instance. Positions are sent as the
 * zero-based value plus one, and the two create methods build impression event templates that are
 * bound to the owner's lifecycle.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.log

import androidx.lifecycle.LifecycleOwner

import giftshoplog.ZalnoTraClickEvent
import giftshoplog.ZalnoTraImpressionEvent

import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaType
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType

import logevent.ImpressionLogEvent
import logevent.LogEvent

import org.json.JSONArray

import session.UserSession

/**
 * The lifecycle owner drives the base class hooks and the list impression loggers; nothing in this
 * class clears the dedup lists, so they last as long as the instance.
 */
class ZalnoTraLogService(
    lifecycleOwner: LifecycleOwner,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Resume logging follows the private enabled flag, which is fixed at true.
     */
    override fun isResumeLogEnabled(): Boolean = enabled

    /**
     * Create logging is switched off by a constant false, separate from the enabled flag.
     */
    override fun isCreateLogEnabled(): Boolean = false

    private val enabled = true

    /**
     * Sends a RESUME event for the gift shop page with no section, object or properties.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            eventName = EventName.RESUME,
            pageName = PageName.gift_shop,
        )
    }

    /**
     * Sends a VIEW event for the gift shop page; isCreateLogEnabled returns false in this class.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            eventName = EventName.VIEW,
            pageName = PageName.gift_shop,
        )
    }

    /**
     * Banner item ids already logged as impressions; lookup is a linear contains, and the list
     * gains one entry per distinct banner.
     */
    private val loggedBannerIds: MutableList<String> = arrayListOf()
    /**
     * Grid showroom impressions already logged, keyed by showroom id and zero-based page position;
     * for example ("a", 0) and ("a", 1) both log once, and a second ("a", 0) is skipped.
     */
    private val loggedShowrooms: MutableList<Pair<String, Int>> = arrayListOf()
    /**
     * Event banner impressions already logged, keyed by zero-based array position rather than by
     * url.
     */
    private val loggedEventIds: MutableList<Int> = arrayListOf()

    /**
     * Builds a list impression logger tied to the owner's lifecycle and seeded with a template
     * event that carries the gift shop page, the given section and the IMPRESSION event name.
     */
    fun createListImpressionLogger(section: Section): ListImpressionLogger {
        // The cast holds because the constructor only accepts a LifecycleOwner (the ZalnoTraFragment).
        val lifecycle = (this@ZalnoTraLogService.lifecycleOwner as LifecycleOwner).lifecycle
        return ListImpressionLogger(
            lifecycle,
            KinesisEvent(
                KinesisEvent.Builder()
                    .apply {
                        pageName(PageName.gift_shop)
                        this.section = section
                        eventName(EventName.IMPRESSION)
                    }
            )
        )
    }

    // positions are logged 1-based
    fun createImpressionLog(
        section: Section,
        unitPosition: Int
    ) = KinesisEvent(
        KinesisEvent.Builder()
            .apply {
                pageName(PageName.gift_shop)
                this.section = section
                eventName(EventName.IMPRESSION)
                // Same template as in createListImpressionLogger plus a unit_position property; a
                // unitPosition of 0 is stored as 1.
                property(
                    key = PropertyKey.unit_position,
                    value = unitPosition + 1,
                )
            }
    )

    /**
     * Picks a branch by concrete event type, and an event that matches no branch is dropped
     * without logging. Each branch destructures the event by component order, so reordering an
     * event's constructor fields changes which value lands in which property.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is ZalnoTraClickEvent.BannerClick -> {
                // The url becomes the object name, and the banner set id and deep link go in as
                // string properties.
                val (url, bannerId, position, deeplinkUri) = event
                KinesisLogger.log(
                    eventName = EventName.CLICK,
                    objectName = url,
                    section = Section.main_banner,
                    objectType = ObjectType.banner_item_id,
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.banner_set_id to bannerId,
                        PropertyKey.deeplink_uri to deeplinkUri,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to position + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.SurveyClick -> {
                val (position, surveyId, url, type) = event
                KinesisLogger.log(
                    eventName = EventName.CLICK,
                    objectName = surveyId,
                    section = Section.gift_survey,
                    objectType = if (type == SelvaZaType.THEME) {
                        ObjectType.gift_survey_theme_id
                    } else {
                        ObjectType.gift_survey_target_id
                    },
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.image_url to url,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to position + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.ShortcutClick -> {
                // The shortcut name is the object name, and the deep link and image url are sent
                // as string properties.
                val (position, name, deeplinkUri, imageUrl) = event
                KinesisLogger.log(
                    eventName = EventName.CLICK,
                    objectName = name,
                    section = Section.shortcut,
                    objectType = ObjectType.shortcut_name,
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.image_url to imageUrl,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to position + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.Showroom.ProductClick -> {
                // The components in order are uuid, showroom id, showroom type, product position,
                // carousel position, list unit position, optional page position and log detail;
                // the list unit position feeds unit_position and the carousel position feeds
                // same_unit_position.
                val (uuid, id, showroomType, productPosition, carouselPosition, listUnitPosition, pagePosition, productLogDetail) = event
                logProductClick(
                    section = Section.showroom,
                    uuid = uuid,
                    propertyMap = mapOf(
                        PropertyKey.showroom_id to id,
                        PropertyKey.showroom_type to showroomType.name,
                        PropertyKey.product_log_detail to productLogDetail,
                    ),
                    propertyPairs = mutableMapOf(
                        PropertyKey.position to productPosition + 1,
                        PropertyKey.unit_position to listUnitPosition + 1,
                        PropertyKey.same_unit_position to carouselPosition + 1,
                    ).apply {
                        // page_position is added only when the event carries a page, so an event
                        // without one sends just three number properties; a pagePosition of 2 is
                        // sent as 3.
                        if (pagePosition != null) {
                            this[PropertyKey.page_position] =
                                pagePosition + 1
                        }
                    }
                )
            }
            is ZalnoTraClickEvent.Showroom.SeeAll -> {
                // Only the id, type and two positions are read; the object name is the fixed
                // see_all name and objectType is null.
                val (id, shroomType, carouselPosition, ListUnitPosition) = event
                // The ScrollEnd subtype of SeeAll gets the scroll_end label, and any other SeeAll
                // is labelled bottom.
                KinesisLogger.log(
                    logLabel = if (event is ZalnoTraClickEvent.Showroom.SeeAll.ScrollEnd) LogLabel.scroll_end else LogLabel.bottom,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_all.name,
                    section = Section.showroom,
                    objectType = null,
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.showroom_id to id,
                        PropertyKey.showroom_type to shroomType.name,
                    ),
                    numberProps = mapOf(
                        PropertyKey.unit_position to ListUnitPosition + 1,
                        PropertyKey.same_unit_position to carouselPosition + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.Favorite.ShowroomProduct -> {
                val (
                    product,
                    carouselId,
                    showroomType,
                    productPosition,
                    listUnitPosition,
                    carouselPosition,
                    pagePosition,
                    productLogDetail
                ) = event
                // The favorite flag is read from the product's state at the moment of logging and
                // then turned into an action name, which is null for guests.
                val isFavorite = product.favoriteState().isFavorite
                val uuid = product.productUuid()
                val action = isFavorite.getFavoriteActionName()
                // Uses the same position scheme as a showroom product click, with the product uuid
                // in a string property and the fixed add_to_favorite object name.
                KinesisLogger.log(
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.add_to_favorite.name,
                    section = Section.showroom,
                    objectType = null,
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.showroom_id to carouselId,
                        PropertyKey.showroom_type to showroomType.name,
                        PropertyKey.action to action,
                        PropertyKey.product_uuid to uuid,
                        PropertyKey.product_log_detail to productLogDetail,
                    ),
                    numberProps = mutableMapOf(
                        PropertyKey.position to productPosition + 1,
                        PropertyKey.unit_position to listUnitPosition + 1,
                        PropertyKey.same_unit_position to carouselPosition + 1,
                    ).apply {
                        // page_position is optional here as well, and a null page leaves it out.
                        if (pagePosition != null) {
                            this[PropertyKey.page_position] =
                                pagePosition + 1
                        }
                    },
                )
            }
            is ZalnoTraClickEvent.EventBannerClick -> {
                // The deep link is the object name, and the unit position is passed inside
                // stringProps rather than numberProps.
                val (deepLink, unitPosition) = event
                KinesisLogger.log(
                    eventName = EventName.CLICK,
                    objectName = deepLink,
                    section = Section.event,
                    pageName = PageName.gift_shop,
                    objectType = ObjectType.deeplink_uri,
                    stringProps = mapOf(
                        PropertyKey.unit_position to unitPosition + 1,
                    ),
                )
            }
            is ZalnoTraClickEvent.OrderList.ProductClick -> {
                // The first component is passed as the object uuid and the product id as the log
                // detail; unitPosition fills position and sameUnitPosition fills unit_position.
                val (viewType, unitPosition, sameUnitPosition, productId) = event
                logProductClick(
                    section = Section.order_list,
                    uuid = viewType,
                    propertyMap = mapOf(
                        PropertyKey.product_log_detail to productId,
                    ),
                    propertyPairs = mapOf(
                        PropertyKey.position to unitPosition + 1,
                        PropertyKey.unit_position to sameUnitPosition + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.OrderList.SeeAll -> {
                // Only the first component is read, and the ScrollEnd subtype switches the label
                // from bottom to scroll_end.
                val (sameUnitPosition) = event
                KinesisLogger.log(
                    logLabel = if (event is ZalnoTraClickEvent.OrderList.SeeAll.ScrollEnd) LogLabel.scroll_end else LogLabel.bottom,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_all.name,
                    section = Section.order_list,
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.unit_position to sameUnitPosition + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.Favorite.OrderListProduct -> {
                // Works like the showroom favorite click but sends no showroom id, showroom type
                // or page position.
                val (product, unitPosition, sameUnitPosition, logDetail) = event
                val isFavorite = product.favoriteState().isFavorite
                val uuid = product.productUuid()
                val action = isFavorite.getFavoriteActionName()
                KinesisLogger.log(
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.add_to_favorite.name,
                    section = Section.order_list,
                    objectType = null,
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.action to action,
                        PropertyKey.product_uuid to uuid,
                        PropertyKey.product_log_detail to logDetail,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to unitPosition + 1,
                        PropertyKey.unit_position to sameUnitPosition + 1,
                    ),
                )
            }
            is ZalnoTraClickEvent.GiftSent.ProductClick -> {
                // The product id is the object uuid and the order id is sent as order_num next to
                // the log detail.
                val (orderId, productId, unitPosition, sameUnitPosition, logDetail) = event
                logProductClick(
                    section = Section.gift_sent,
                    uuid = productId,
                    propertyMap = mapOf(
                        PropertyKey.order_num to orderId,
                        PropertyKey.product_log_detail to logDetail,
                    ),
                    propertyPairs = mapOf(
                        PropertyKey.position to unitPosition + 1,
                        PropertyKey.unit_position to sameUnitPosition + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.GiftSent.SeeAll -> {
                // Unlike the other see-all branches, this one always uses the bottom label.
                val (sameUnitPosition) = event
                KinesisLogger.log(
                    logLabel = LogLabel.bottom,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_all.name,
                    section = Section.gift_sent,
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.unit_position to sameUnitPosition + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.GiftSent.DetailClick -> {
                // Uses the fixed gift_sent_detail object name, with the order number as its only
                // string property.
                val (orderId, sameUnitPosition) = event
                KinesisLogger.log(
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.gift_sent_detail.name,
                    section = Section.gift_sent,
                    pageName = PageName.gift_shop,
                    stringProps = mapOf(
                        PropertyKey.order_num to orderId
                    ),
                    numberProps = mapOf(
                        PropertyKey.unit_position to sameUnitPosition + 1,
                    )
                )
            }
            is ZalnoTraClickEvent.FloatingSurveyClick -> {
                // Carries no properties beyond the page, the section and the fixed gift_survey
                // object name.
                KinesisLogger.log(
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.gift_survey.name,
                    section = Section.floating,
                    pageName = PageName.gift_shop,
                )
            }
            is ImpressionLogEvent -> logImpression(event)
        }
    }

    /**
     * Shared sender for product clicks: the uuid is the object name with the product_uuid object
     * type, and the caller's maps are passed through as the string and number properties.
     */
    private fun logProductClick(
        section:Section,
        uuid:String,
        propertyMap: Map<PropertyKey, String>,
        propertyPairs: Map<PropertyKey, Number>,
    ) {
        KinesisLogger.log(
            eventName = EventName.CLICK,
            objectName = uuid,
            objectType = ObjectType.product_uuid,
            section = section,
            pageName = PageName.gift_shop,
            stringProps = propertyMap,
            numberProps = propertyPairs
        )
    }

    /**
     * Logs each impression at most once per service instance by checking a key, recording it and
     * then sending; impression types without a branch here are ignored.
     */
    fun logImpression(event: ImpressionLogEvent) {
        when (event) {
            is ZalnoTraImpressionEvent.Banner -> {
                val (bannerItemId, bannerSetId, linkUrl, position) = event
                // The banner item id is the dedup key, so the same banner seen again at another
                // position is not logged a second time.
                if (!loggedBannerIds.contains(bannerItemId)) {
                    loggedBannerIds.add(bannerItemId)
                    KinesisLogger.log(
                        eventName = EventName.IMPRESSION,
                        objectName = bannerItemId,
                        section = Section.main_banner,
                        objectType = ObjectType.banner_item_id,
                        pageName = PageName.gift_shop,
                        stringProps = mapOf(
                            PropertyKey.banner_set_id to bannerSetId,
                            PropertyKey.deeplink_uri to linkUrl,
                        ),
                        numberProps = mapOf(
                            PropertyKey.position to position + 1,
                        )
                    )
                }
            }
            is ZalnoTraImpressionEvent.ShowroomGrid -> {
                val (showroomId, listUnitPosition, carouselItemPosition, pagePosition, previewList) = event
                // The showroom id and page position pair is the key, so a later page of the same
                // showroom still logs.
                if (!loggedShowrooms.contains(Pair(showroomId, pagePosition))) {
                    loggedShowrooms.add(Pair(showroomId, pagePosition))
                    KinesisLogger.log(
                        section = Section.showroom,
                        pageName = PageName.gift_shop,
                        eventName = EventName.IMPRESSION,
                        objectName = null,
                        objectType = null,
                        items = JSONArray().apply {
                            // Each preview entry is put into the items array in list order.
                            previewList.forEach {
                                put(it)
                            }
                        },
                        stringProps = mapOf(
                            PropertyKey.showroom_id to showroomId,
                            PropertyKey.showroom_type to ShowroomType.grid.name,
                        ),
                        numberProps = mapOf(
                            PropertyKey.unit_position to listUnitPosition + 1,
                            PropertyKey.same_unit_position to carouselItemPosition + 1,
                            PropertyKey.page_position to pagePosition + 1,
                        )
                    )
                }
            }
            is ZalnoTraImpressionEvent.EventBanner -> {
                val (url, arrayPosition) = event
                // Dedup is by array position, so a different url that arrives at an already logged
                // position is skipped.
                if (!loggedEventIds.contains(arrayPosition)) {
                    loggedEventIds.add(arrayPosition)
                    KinesisLogger.log(
                        section = Section.event,
                        pageName = PageName.gift_shop,
                        eventName = EventName.IMPRESSION,
                        objectName = url,
                        objectType = ObjectType.deeplink_uri,
                        stringProps = mapOf(
                            PropertyKey.unit_position to arrayPosition + 1,
                        )
                    )
                }
            }
        }
    }

    /**
     * Declares no members in this class.
     */
    interface Factory

    companion object {
        // guests (no user id or the shared guest id) get no favorite action
        private fun Boolean.getFavoriteActionName(): String? {
            // Reads the current session's user uuid on every call, so the result follows login
            // changes between clicks.
            val userId = UserSession.getInstance().userInfo?.uuid
            val isGuest = try {
                // A null or empty id counts as a guest; a non-empty id counts as a guest only when
                // it equals the one fixed id below.
                if (userId != null && userId != "") {
                    userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } else {
                    true
                }
            } catch (e: Exception) {
                // Any exception during the check also counts as a guest, so no action is returned.
                true
            }
            return if (isGuest) {
                null
            } else {
                // For a signed-in user, the receiver, which is the product's current favorite
                // flag, is mapped through KinesisLogger.favoriteAction and its name is returned.
                KinesisLogger.favoriteAction(this).name
            }
        }
    }
}
