/*
 * Sends analytics events for the discovery recommend page through KinesisLogger: resume and view
 * events, click events chosen by the type of each BriveLorAction, and impression payloads built
 * from list items. The lifecycle owner is handed to BaseLogService, and both impression loggers
 * are built lazily from a lifecycle, so each exists only once it is first read. Item positions
 * arrive 0-based and are shifted to 1-based in every event and impression JSON sent here.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.home.log

import action.LogAction
import androidx.lifecycle.LifecycleOwner
import categoryshop.CategoryShopItem
import discovery.BriveLorAction
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import item.DiscoveryItem
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import logging.BaseLogService
import org.json.JSONObject
import app.home.recommend2.DiscoveryProductItem
import home.showroom.adapter.ShowroomItem
import user.session.UserSession as UserInfoManager

/**
 * Subclass of BaseLogService whose logging is switched on and not deferred; the base class decides
 * when the resume, view and action hooks below run.
 */
class BriveLorLogService(
    lifecycleOwner: LifecycleOwner,
) : BaseLogService(lifecycleOwner) {

    /**
     * Fixed at true, so nothing in this class turns logging off at runtime.
     */
    override val isLogEnabled: Boolean = true

    /**
     * Impression logger for the main list, created on first access from the constructor's
     * lifecycleOwner; its template event carries the page and IMPRESSION name, and scroll
     * positions are counted.
     */
    val listImpressionLogger by lazy {
        ImpressionLogger(
            lifecycle = lifecycleOwner.lifecycle,
            logEvent = LogEvent.Builder().apply {
                page(PageName.discovery_recommend)
                name(EventName.IMPRESSION)
            }.build(),
            isCountScrollPosition = true,
        )
    }

    /**
     * Impression logger for related products, using the base class's owner and a template whose
     * base product uuid is empty.
     */
    private val relatedProductImpressionLogger by lazy {
        ImpressionLogger(
            lifecycle = owner.lifecycle,
            logEvent = relatedProductImpressionLog(""),
        )
    }

    /**
     * Returning false means logs are not held back.
     */
    override fun isLogDeferred() = false

    override fun sendResumeLog() {
        KinesisLogger.sendLog(pageName = PageName.discovery_recommend, eventName = EventName.RESUME)
    }

    override fun sendViewLog() {
        KinesisLogger.sendLog(pageName = PageName.discovery_recommend, eventName = EventName.VIEW)
    }

    /**
     * Picks the event by action type; any LogAction not matched below sends nothing, since the
     * when has no else branch.
     */
    override fun sendActionLog(event: LogAction) {
        when (event) {
            is BriveLorAction.ProductClick -> {
                // The product uuid is the object name, and position is shifted by one, so an item
                // at index 0 is logged at position 1.
                KinesisLogger.sendLog(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = event.item.productUuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to event.item.productLogDetail),
                    numberProps = mapOf(PropertyKey.position to event.item.position.plus(1))
                )
            }

            is BriveLorAction.ProductFavoriteClick -> {
                // Reuses the shared session instance, or creates one and stores it so later reads
                // get the same object.
                val userInfoManager = UserInfoManager.instance
                    ?: UserInfoManager().also { UserInfoManager.instance = it }
                val userUuid = userInfoManager.userInfo?.userUuid
                // A missing, empty or guest uuid counts as a guest user, who sends no favorite action
                val isGuest = try {
                    userUuid == null || "" == userUuid || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } catch (e: Exception) {
                    true
                }
                // The action is the favorite state after the toggle: an item already favorited
                // logs "false", an unfavorited one "true"; for a guest the action key is still put
                // in the map, with a null value.
                val action = if (isGuest) {
                    null
                } else {
                    event.item.favoriteState.isFavorite.not().toString()
                }
                KinesisLogger.sendLog(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to (event.item.productUuid),
                        PropertyKey.action to action,
                        PropertyKey.product_log_detail to event.item.productLogDetail,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.item.position.plus(1))
                )
            }

            is BriveLorAction.ArtistClick -> {
                // Artist clicks log the artist uuid and the product log detail from the event
                // itself, not from an item.
                KinesisLogger.sendLog(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to (event.artistUuid),
                        PropertyKey.product_log_detail to event.productLogDetail,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.position.plus(1))
                )
            }

            is BriveLorAction.RefreshClick -> {
                // Refresh clicks carry only the object name, with no properties or position.
                KinesisLogger.sendLog(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    objectName = "refresh",
                )
            }

            is BriveLorAction.ShowroomClick -> {
                // Showroom and category shop clicks share one helper and differ only in the
                // content type string passed.
                event.run { sendContentClickLog(contentId, position, title, "showroom") }
            }

            is BriveLorAction.CategoryShopClick -> {
                event.run { sendContentClickLog(contentId, position, title, "category_shop") }
            }

            is BriveLorAction.RelatedProductClick -> {
                // Same shape as a product click, plus the related-recommend section and the uuid
                // of the product the recommendation is based on.
                KinesisLogger.sendLog(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    section = Section.relative_recommend,
                    objectType = ObjectType.product_uuid,
                    objectName = event.item.productUuid,
                    stringProps = mapOf(
                        PropertyKey.product_log_detail to event.item.productLogDetail,
                        PropertyKey.base_product_uuid to event.item.baseProductUuid,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.item.position.plus(1)),
                )
            }

            is BriveLorAction.RelatedProductFavoriteClick -> {
                // Same guest check and toggled action as the product favorite branch above; this
                // event also has the related-recommend section and the base product uuid.
                val userInfoManager = UserInfoManager.instance
                    ?: UserInfoManager().also { UserInfoManager.instance = it }
                val userUuid = userInfoManager.userInfo?.userUuid
                // A missing, empty or guest uuid counts as a guest user, who sends no favorite action
                val isGuest = try {
                    userUuid == null || "" == userUuid || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } catch (e: Exception) {
                    true
                }
                val action = if (isGuest) {
                    null
                } else {
                    event.item.favoriteState.isFavorite.not().toString()
                }
                KinesisLogger.sendLog(
                    pageName = PageName.discovery_recommend,
                    eventName = EventName.CLICK,
                    section = Section.relative_recommend,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to (event.item.productUuid),
                        PropertyKey.action to action,
                        PropertyKey.product_log_detail to event.item.productLogDetail,
                        PropertyKey.base_product_uuid to event.item.baseProductUuid,
                    ),
                    numberProps = mapOf(PropertyKey.position to event.item.position.plus(1))
                )
            }
        }
    }

    /**
     * Logs a content click with the content id as object name; position 2 is sent as 3.
     */
    fun sendContentClickLog(contentId: String, position: Int, title: String, type: String) {
        KinesisLogger.sendLog(
            pageName = PageName.discovery_recommend,
            eventName = EventName.CLICK,
            objectType = ObjectType.content_id,
            objectName = contentId,
            stringProps = mapOf(
                PropertyKey.content_title to title,
                PropertyKey.content_type to type,
            ),
            numberProps = mapOf(PropertyKey.position to position.plus(1))
        )
    }

    companion object {
        /**
         * Builds one JSON object for each product, showroom or category shop item, where position
         * is startPosition plus the index in this list plus one; with startPosition 10, the second
         * item gets 12. Other item types add nothing but still use up an index, so positions can
         * skip numbers, and the list returned by mapIndexed is dropped because items are appended
         * to the outer list.
         */
        fun createImpressionLogs(startPosition: Int, arrayList: ArrayList<DiscoveryItem>): ArrayList<JSONObject> {
            return ArrayList<JSONObject>().apply {
                arrayList.mapIndexed { index, item ->
                    when (item) {
                        is DiscoveryProductItem -> {
                            add(
                                JSONObject().apply {
                                    // Products are keyed by product uuid and log detail and have
                                    // no content id or title.
                                    put("position", startPosition + index + 1)
                                    put("product_uuid", item.productUuid)
                                    put("product_log_detail", item.productLogDetail)
                                    put("content_type", "product")
                                }
                            )
                        }

                        is ShowroomItem -> {
                            add(
                                JSONObject().apply {
                                    // Showroom and category shop entries share one layout and
                                    // differ only in content_type.
                                    put("position", startPosition + index + 1)
                                    put("content_id", item.contentId)
                                    put("content_type", "showroom")
                                    put("content_title", item.title)
                                }
                            )
                        }

                        is CategoryShopItem -> {
                            add(
                                JSONObject().apply {
                                    put("position", startPosition + index + 1)
                                    put("content_id", item.contentId)
                                    put("content_type", "category_shop")
                                    put("content_title", item.title)
                                }
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }

        /**
         * Template impression event for related products, tagged with the page, the
         * related-recommend section and the given base product uuid.
         */
        fun relatedProductImpressionLog(baseProductUuid: String): LogEvent = LogEvent.Builder().apply {
            page(PageName.discovery_recommend)
            // The section is set by property assignment, while page and name go through builder
            // calls.
            section = Section.relative_recommend
            name(EventName.IMPRESSION)
            property(PropertyKey.base_product_uuid, baseProductUuid)
        }.build()
    }
}
