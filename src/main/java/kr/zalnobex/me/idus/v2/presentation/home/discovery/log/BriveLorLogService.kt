/*
 * Sends analytics events for the discovery recommend page through the Kinesis tracker aliased as
 * EventTracker. logEvent maps each handled HomeDiscoveryEvent click type to a single track call.
 * All of them use the discovery_recommend page name, and related-product clicks add the
 * relative_recommend section. Two ListImpressionLogger instances are created lazily on first
 * access, both bound to the fragment's lifecycle, and buildImpressionItems turns a visible slice
 * of list items into JSON payloads for them. Logged positions are shifted from zero-based to
 * one-based, and isAutoLogEnabled switches off the automatic create and resume logs.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.log

import category.shop2.CategoryShopItem
import discoveryevent.HomeDiscoveryEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.jalveren.iduscommon.v2.kinesis.KinesisEvents
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.home.discovery.view.BriveLorFragment
import listitem.ListItem
import logevent.LogEvent
import org.json.JSONObject
import productitem.ProductItem
import home.showroom.adapter.ShowroomItem
import usersession.UserSession

class BriveLorLogService(
    lifecycleOwner: BriveLorFragment,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Fixed at true; isImpressionEnabled returns it.
     */
    private val impressionEnabled: Boolean = true

    /**
     * Built on the first call to getListImpressionLogger, so the fragment's lifecycle is only read
     * then; it reports discovery_recommend IMPRESSION events for a vertical list.
     */
    private val listImpressionLoggerLazy = lazy {
        lifecycleOwner.run {
            ListImpressionLogger(
                lifecycle = lifecycle,
                impressionEvent = KinesisEvents.withEvent {
                    pageName(PageName.discovery_recommend)
                    eventName(EventName.IMPRESSION)
                },
                isVertical = true,
            )
        }
    }

    /**
     * Public lazy for the related-product logger; its event comes from
     * buildRelatedProductImpression, so it carries the relative_recommend section and a
     * base_product_uuid property.
     */
    val relatedProductImpressionLoggerLazy = lazy {
        lifecycleOwner.run {
            ListImpressionLogger(
                lifecycle = lifecycle,
                impressionEvent = buildRelatedProductImpression(""),
            )
        }
    }

    /**
     * Sends a VIEW event for the page when called.
     */
    override fun logOnCreate() {
        EventTracker.track(
            pageName = PageName.discovery_recommend,
            eventName = EventName.VIEW
        )
    }

    /**
     * Sends a RESUME event for the page when called.
     */
    override fun logOnResume() {
        EventTracker.track(
            pageName = PageName.discovery_recommend,
            eventName = EventName.RESUME
        )
    }

    /**
     * Each handled HomeDiscoveryEvent subtype below maps to exactly one track call; any other
     * LogEvent falls through the when and is not logged.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is HomeDiscoveryEvent.ProductClick -> {
                // Position is stored zero-based on the item and logged one-based, so the first
                // product is sent as 1.
                EventTracker.track(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = event.item.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to event.item.logDetail
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.item.position + 1
                    )
                )
            }
            is HomeDiscoveryEvent.ProductFavoriteClick -> {
                // The session's user uuid decides whether a favorite action can be attributed.
                val userUuid = UserSession.instance().getUserInfo()?.uuid

                // No action is logged for a missing or public user
                val isNullOrPublicUser = try {
                    userUuid == null || userUuid == "" || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }

                // fmtAction is null for a missing or public user; otherwise it is the opposite of
                // the item's current favorite state as text, e.g. isFavorite false gives "true".
                val fmtAction = isNullOrPublicUser.takeIf { it.not() }?.run {
                    true.xor(event.item.favoriteState.isFavorite).toString()
                }

                // The click is still tracked for every user; only the action property differs.
                EventTracker.track(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to event.item.uuid,
                        PropertyKey.action to fmtAction,
                        PropertyKey.product_log_detail to event.item.logDetail
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.item.position + 1
                    ),
                )
            }
            is HomeDiscoveryEvent.ArtistHomeClick -> {
                // Artist clicks carry their own uuid, log detail and position rather than a
                // product item.
                EventTracker.track(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.artist_home.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to event.artistUuid,
                        PropertyKey.product_log_detail to event.logDetail,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.position + 1
                    )
                )
            }
            is HomeDiscoveryEvent.RefreshClick -> {
                // Refresh carries no properties beyond the object name.
                EventTracker.track(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.refresh.name
                )
            }
            is HomeDiscoveryEvent.ShowroomClick -> {
                // Showroom and category shop clicks share logContentClick and differ only in the
                // content_type string.
                logContentClick(
                    contentId = event.contentId,
                    position = event.position,
                    contentTitle = event.contentTitle,
                    type = "showroom"
                )
            }
            is HomeDiscoveryEvent.CategoryShopClick -> {
                logContentClick(
                    contentId = event.contentId,
                    position = event.position,
                    contentTitle = event.contentTitle,
                    type = "category_shop"
                )
            }
            is HomeDiscoveryEvent.RelatedProductClick -> {
                // Same fields as ProductClick, but in the relative_recommend section with the base
                // product uuid attached.
                EventTracker.track(
                    pageName = PageName.discovery_recommend,
                    section = Section.relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = event.item.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to event.item.logDetail,
                        PropertyKey.base_product_uuid to event.item.baseProductUuid,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.item.position + 1
                    )
                )
            }
            is HomeDiscoveryEvent.RelatedProductFavoriteClick -> {
                // Mirrors the ProductFavoriteClick branch, including the null action for missing
                // or public users, with the section and base product uuid added.
                val userUuid = UserSession.instance().getUserInfo()?.uuid

                // No action is logged for a missing or public user
                val isNullOrPublicUser = try {
                    userUuid == null || userUuid == "" || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }

                val fmtAction = isNullOrPublicUser.takeIf { it.not() }?.run {
                    true.xor(event.item.favoriteState.isFavorite).toString()
                }

                EventTracker.track(
                    pageName = PageName.discovery_recommend,
                    section = Section.relative_recommend,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to event.item.uuid,
                        PropertyKey.action to fmtAction,
                        PropertyKey.product_log_detail to event.item.logDetail,
                        PropertyKey.base_product_uuid to event.item.baseProductUuid,
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.item.position + 1
                    ),
                )
            }
        }
    }

    /**
     * Builds one JSON object for each product, showroom or category shop item; other item types
     * are skipped but still advance the index, so positions match each item's place in the list.
     * For example, startPosition 10 with a title followed by a product gives the product position
     * 12.
     */
    fun buildImpressionItems(
        displayedItems: List<ListItem>,
        startPosition: Int,
    ): List<JSONObject> {
        // mapIndexed is used only for its index; the results are added to impressionItems, not to
        // the mapped list.
        return ArrayList<JSONObject>().also { impressionItems ->
            displayedItems.mapIndexed { index, item ->
                when (item) {
                    is ProductItem -> {
                        JSONObject().apply {
                            // One-based position: index plus startPosition plus 1.
                            put(
                                PropertyKey.position.name,
                                index + startPosition + 1
                            )
                            put(
                                PropertyKey.product_uuid.name,
                                item.uuid
                            )
                            put(
                                PropertyKey.product_log_detail.name,
                                item.logDetail
                            )
                            put(
                                PropertyKey.content_type.name,
                                "product"
                            )
                        }.let { impressionItems.add(it) }
                    }
                    is ShowroomItem -> {
                        // Showroom entries are keyed by content id and title instead of product
                        // uuid.
                        JSONObject().apply {
                            put(
                                PropertyKey.position.name,
                                index + startPosition + 1
                            )
                            put(
                                PropertyKey.content_id.name,
                                item.contentId
                            )
                            put(
                                PropertyKey.content_type.name,
                                "showroom"
                            )
                            put(
                                PropertyKey.content_title.name,
                                item.contentTitle
                            )
                        }.let { impressionItems.add(it) }
                    }
                    is CategoryShopItem -> {
                        // Category shop entries use the same fields as showroom entries, with a
                        // different content_type.
                        JSONObject().apply {
                            put(
                                PropertyKey.position.name,
                                index + startPosition + 1
                            )
                            put(
                                PropertyKey.content_id.name,
                                item.contentId
                            )
                            put(
                                PropertyKey.content_type.name,
                                "category_shop"
                            )
                            put(
                                PropertyKey.content_title.name,
                                item.contentTitle
                            )
                        }.let { impressionItems.add(it) }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by the showroom and category shop click branches; logs the content id as the
         * object, with a one-based position.
         */
        private fun logContentClick(
            contentId: String,
            position: Int,
            contentTitle: String,
            type: String,
        ) {
            EventTracker.track(
                pageName = PageName.discovery_recommend,
                eventName = EventName.CLICK,
                objectName = contentId,
                objectType = ObjectType.content_id,
                stringProps = mapOf(
                    PropertyKey.content_title to contentTitle,
                    PropertyKey.content_type to type
                ),
                numberProps = mapOf(
                    PropertyKey.position to position + 1
                )
            )
        }

        /**
         * Builds the related-product IMPRESSION event template, setting base_product_uuid to the
         * given value through KinesisEvents.withProperty.
         */
        fun buildRelatedProductImpression(
            baseProductUuid: String,
        ) = KinesisEvents.withProperty(
            overrideKey = PropertyKey.base_product_uuid,
            overrideValue = baseProductUuid
        ) {
            pageName(PageName.discovery_recommend)
            section(Section.relative_recommend)
            eventName(EventName.IMPRESSION)
        }
    }

    /**
     * The first call creates the logger and binds it to the fragment's lifecycle.
     */
    fun getListImpressionLogger(): ListImpressionLogger = listImpressionLoggerLazy.value

    /**
     * The first call creates the related-product logger; later calls return the same instance.
     */
    fun getRelatedProductImpressionLogger(): ListImpressionLogger = relatedProductImpressionLoggerLazy.value

    /** Builds the log service for a discovery screen. */
    interface Factory {
        fun create(lifecycleOwner: BriveLorFragment): BriveLorLogService
    }

    /**
     * impression 설정
     */
    fun isImpressionEnabled(): Boolean {
        // Always true, from impressionEnabled.
        return impressionEnabled
    }

    /**
     * Both create and resume logs follow isAutoLogEnabled.
     */
    override fun isCreateLogEnabled(): Boolean = isAutoLogEnabled()

    override fun isResumeLogEnabled(): Boolean = isAutoLogEnabled()

    /**
     * Hard-coded false, so isCreateLogEnabled and isResumeLogEnabled also report false.
     */
    fun isAutoLogEnabled(): Boolean {
        return false
    }

}
