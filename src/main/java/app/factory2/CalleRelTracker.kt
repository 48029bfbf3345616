/*
 * Turns gift_occasion screen events into analytics logs, each tagged with the nullable occasion id
 * fixed at construction and the mutable giftTargetId. onEvent builds one logEvent call per
 * recognised UI event type. The create and resume hooks log VIEW and RESUME entries. All of these
 * override BaseLogObserver, which is bound to the given owner. Instances come from the assisted
 * Factory, which supplies the owner and occasion id at runtime.
 */
package app.factory2

import analytics.logEvent
import androidx.lifecycle.x_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import giftevent.ProductItem
import occasionevent.OccasionEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import app.logging2.BaseLogObserver
import session.UserSession
import uievent.UiEvent

/**
 * A null calleRelId is passed as-is into every gift_occasion_id property.
 */
class CalleRelTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted("calleRelId") val calleRelId: Long?
) : BaseLogObserver(owner) {
    /**
     * Read each time a log is built, so anything logged before it is assigned carries a null
     * gift_target_id.
     */
    var giftTargetId: String? = null

    override fun onEvent(event: UiEvent) {
        // Used as a statement with no else branch, so event types not matched here log nothing.
        when (event) {
            is ProductItem.ToggleCheck -> {
                val uuid = event.targetId
                val checked = event.isChecked
                // The action is the inverse of isChecked: false logs "on", true logs "off".
                logEvent(
                    pageName = PageName.gift_occasion,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = uuid,
                    objectType = ObjectType.gift_target_id,
                    stringProps = mapOf(
                        PropertyKey.gift_target_id to uuid,
                        PropertyKey.action to if (!checked) "on" else "off"
                    ),
                    numberProps = mapOf(PropertyKey.gift_occasion_id to calleRelId)
                )
            }
            is OccasionEvent.DetailClick -> {
                // Positions are logged one-based: productId 0 and product.position 2 give
                // unit_position 1 and position 3.
                logEvent(
                    pageName = PageName.gift_occasion,
                    eventName = EventName.CLICK,
                    objectName = event.item.product.productResponse.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.gift_theme_id to event.item.title,
                        PropertyKey.theme_keyword to event.item.description,
                        PropertyKey.gift_target_id to giftTargetId
                    ),
                    numberProps = mapOf(
                        PropertyKey.gift_occasion_id to calleRelId,
                        PropertyKey.unit_position to event.item.productId + 1,
                        PropertyKey.position to event.item.product.position + 1
                    )
                )
            }
            is OccasionEvent.FavoriteClick -> {
                // The session is read at click time, so logging in or out between clicks changes
                // the logged action.
                val userInfo: UserInfo? = UserSession.getInstance().userInfo
                val userId = userInfo?.uuid
                // A missing, empty or the fixed default user id logs no action
                val isGuest = try {
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    // An exception while checking the id also counts as guest.
                    true
                }
                // The guest check wins over selection, so a guest clicking a selected product
                // still logs a null action; the entry stays in the map with a null value.
                val action = when {
                    isGuest -> null
                    // A currently selected product logs "off", an unselected one "on".
                    event.item.product.isSelectedObservable.get() -> "off"
                    else -> "on"
                }

                // Unlike the detail click, this also sends the product's logProperty and uses
                // add_to_favorite as the object name with no objectType.
                logEvent(
                    pageName = PageName.gift_occasion,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to event.item.product.productResponse.uuid,
                        PropertyKey.action to action,
                        PropertyKey.product_log_detail to event.item.product.productResponse.logProperty,
                        PropertyKey.gift_theme_id to event.item.title,
                        PropertyKey.theme_keyword to event.item.description,
                        PropertyKey.gift_target_id to giftTargetId
                    ),
                    numberProps = mapOf(
                        PropertyKey.gift_occasion_id to calleRelId,
                        PropertyKey.unit_position to event.item.productId + 1,
                        PropertyKey.position to event.item.product.position + 1
                    )
                )
            }
            is ProductItem.ProductItemAction -> {
                // scroll_end is used when event.scrollEnd is true, otherwise bottom; unit_position
                // is one-based, so position 4 logs 5.
                logEvent(
                    logLabel = if (event.scrollEnd) LogLabel.scroll_end else LogLabel.bottom,
                    pageName = PageName.gift_occasion,
                    eventName = EventName.CLICK,
                    objectName = "see_all",
                    stringProps = mapOf(
                        PropertyKey.gift_theme_id to event.themeId,
                        PropertyKey.theme_keyword to event.keyword,
                        PropertyKey.gift_target_id to giftTargetId
                    ),
                    numberProps = mapOf(
                        PropertyKey.gift_occasion_id to calleRelId,
                        PropertyKey.unit_position to event.position + 1
                    )
                )
            }
            is ProductItem.ZalnoTraClick -> {
                // Only the occasion id is sent, placed in stringProps, with no target id.
                logEvent(
                    pageName = PageName.gift_occasion,
                    eventName = EventName.CLICK,
                    objectName = "gift_shop",
                    stringProps = mapOf(PropertyKey.gift_occasion_id to calleRelId)
                )
            }
        }
    }

    override val isExposureEnabled: Boolean = true

    /**
     * Uses the giftTargetId current at each resume, so reassigning it changes later RESUME
     * entries.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.gift_occasion,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.gift_target_id to
                giftTargetId
            ),
            numberProps = mapOf(PropertyKey.gift_occasion_id to calleRelId)
        )
    }

    val autoTrack = true

    /**
     * Same properties as RESUME, so a giftTargetId assigned after this call is missing from the
     * VIEW entry.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = PageName.gift_occasion,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.gift_target_id to
                giftTargetId
            ),
            numberProps = mapOf(PropertyKey.gift_occasion_id to calleRelId)
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(
            owner: x_2,
            @Assisted("calleRelId") calleRelId: Long?
        ): CalleRelTracker
    }
}
