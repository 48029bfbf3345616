/*
 * Sends Kinesis analytics for the new-products discovery page: a view event, a resume event, click
 * events and list impressions. onAction turns UI actions into log calls; it logs product, favorite
 * and artist clicks and ignores every other action. Impressions go through a list logger that is
 * tied to the lifecycle owner passed in. toJsonList builds impression-style rows for a page of
 * items, with positions that continue on from earlier pages.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.log

import action.Action
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import logservice.BaseLogService
import newdiscovery.NewProductEvent
import org.json.JSONObject
import product.NewProductItem
import user.UserInfoHolder

class NewDiscoveryLogService(
    lifecycleOwner: LifecycleOwner
) : BaseLogService(lifecycleOwner) {

    /**
     * Built on first access, so the lifecycle is read only when the logger is first used; each
     * impression starts from the discovery_new_products page with the IMPRESSION event.
     */
    val impressionLogger: ImpressionLogger by lazy {
        ImpressionLogger(
            lifecycle = lifecycleOwner.lifecycle,
            viewLog = LogEvent.build {
                pageName = PageName.discovery_new_products
                eventName = EventName.IMPRESSION
            },
            checkVisibility = true
        )
    }

    override val impressionEnabled: Boolean = true

    override val clickEnabled: Boolean = true

    /**
     * View and resume use the same page but send different event names, so each call sends one
     * event.
     */
    override fun logView() {
        KinesisLogger.log(
            pageName = PageName.discovery_new_products,
            eventName = EventName.VIEW
        )
    }

    override fun logResume() {
        KinesisLogger.log(
            pageName = PageName.discovery_new_products,
            eventName = EventName.RESUME
        )
    }

    override fun onAction(action: Action) {
        when (action) {
            is NewProductEvent.ProductClick -> {
                // Positions are logged 1-based, so the item at index 0 is sent as position 1.
                KinesisLogger.log(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectName = action.item.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.product_log_detail to action.item.logDetail),
                    numberProps = mapOf(PropertyKey.position to action.item.position + 1)
                )
            }
            is NewProductEvent.FavoriteClick -> {
                val userInfo: UserInfo? = UserInfoHolder.getInstance().userInfo
                val userId = userInfo?.uuid
                // A missing or empty user id, or the guest user id, counts as logged out.
                val isLogoutUser = try {
                    if (!userId.isNullOrEmpty()) "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId else true
                } catch (e: Exception) {
                    true
                }
                // Logs the favorite state after the tap: an item that is not yet a favorite gives
                // "true", and a favorite gives "false". For a logged-out user the action value is
                // null.
                val activeItem = if (isLogoutUser.not()) action.item.favoriteState.isFavorite.not().toString() else null
                KinesisLogger.log(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to action.item.uuid,
                        PropertyKey.action to activeItem,
                        PropertyKey.product_log_detail to action.item.logDetail
                    ),
                    numberProps = mapOf(PropertyKey.position to action.item.position + 1)
                )
            }
            is NewProductEvent.ArtistClick -> {
                // Artist clicks log the artist uuid, not the product uuid, with the same 1-based
                // position.
                KinesisLogger.log(
                    pageName = PageName.discovery_new_products,
                    eventName = EventName.CLICK,
                    objectName = "artist_home",
                    stringProps = mapOf(PropertyKey.artist_uuid to action.item.artistUuid),
                    numberProps = mapOf(PropertyKey.position to action.item.position + 1)
                )
            }
        }
    }

    /**
     * The offset is the number of items already shown, so with offset 20 the first item in the
     * list is sent as position 21. This matches the 1-based positions in the click logs.
     */
    fun toJsonList(list: List<NewProductItem>, offset: Int): List<JSONObject> = list.mapIndexed { position, item ->
        JSONObject().apply {
            put("product_uuid", item.uuid)
            put("position", offset + position + 1)
            put("product_log_detail", item.logDetail)
        }
    }
}
