/*
 * Turns click events on the category home screen into Kinesis log records and sends a resume
 * record for the screen. logEvent maps each recognised click to one KinesisLogger.log call, and
 * onResumeCompleted sends the resume record. isResumeLogEnabled and isCreateLogEnabled report
 * resume logging as on and create logging as off. Every record uses the product_category page
 * name; each click type picks its own section, object type and properties, and events of any other
 * type produce no log.
 */
package kr.zalnobex.me.idus.v2.presentation.category.home.log

import displaycategory.CategoryEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent
import shop.ShopEvent
import shortcut.ShortcutEvent

class CategoryHomeLogService(lifecycleOwner: LifecycleOwner) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface CategoryHomeEvent

    /**
     * This is a constant true, so isResumeLogEnabled always reports resume logging as on.
     */
    val enabled = true

    override fun isResumeLogEnabled(): Boolean = enabled

    override fun isCreateLogEnabled(): Boolean = false

    override fun logEvent(event: LogEvent) {
        when (event) {
            is ShortcutEvent.ShortcutClick -> {
                KinesisLogger.log(
                    pageName = PageName.product_category,
                    section = Section.shortcut,
                    eventName = EventName.CLICK,
                    objectName = event.shortcutName,
                    objectType = ObjectType.shortcut_name,
                    stringProps = linkedMapOf(
                        Pair(PropertyKey.banner_item_id, event.bannerItemId),
                        Pair(PropertyKey.banner_set_id, event.bannerSetId),
                        Pair(PropertyKey.deeplink_uri, event.deeplinkUri)
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to
                        event.position + 1
                    )
                )
            }
            is ShopEvent.ShopClick -> {
                // Shop-list clicks and CategoryShopClick below share object type and name property
                // and differ only in section: shop_list here, category_list there.
                KinesisLogger.log(
                    pageName = PageName.product_category,
                    section = Section.shop_list,
                    eventName = EventName.CLICK,
                    objectName = "${event.shopId}",
                    objectType = ObjectType.category_shop_id,
                    stringProps = mapOf(
                        Pair(PropertyKey.category_shop_name, event.shopName)
                    )
                )
            }
            is CategoryEvent.CategoryClick -> {
                // The numeric category id is sent as a string object name.
                KinesisLogger.log(
                    pageName = PageName.product_category,
                    section = Section.category_list,
                    eventName = EventName.CLICK,
                    objectName = "${event.categoryId}",
                    objectType = ObjectType.display_category_id,
                    stringProps = mapOf(
                        Pair(PropertyKey.display_category_name, event.categoryName)
                    )
                )
            }
            is CategoryEvent.CategoryShopClick -> {
                KinesisLogger.log(
                    pageName = PageName.product_category,
                    section = Section.category_list,
                    eventName = EventName.CLICK,
                    objectName = "${event.shopId}",
                    objectType = ObjectType.category_shop_id,
                    stringProps = mapOf(
                        Pair(PropertyKey.category_shop_name, event.shopName)
                    )
                )
            }
        }
    }

    /**
     * Sends a bare resume record carrying only the page and event names, with no section or
     * object.
     */
    override fun onResumeCompleted() {
        KinesisLogger.log(
            pageName = PageName.product_category,
            eventName = EventName.RESUME
        )
    }
}
