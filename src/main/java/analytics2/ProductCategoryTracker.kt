/*
 * Turns clicks on the product category screen into analytics log calls, and also logs page resume
 * and view events. The base observer is handed the owner given through the assisted factory, and
 * onEvent picks a section, object type and properties by the runtime type of each UiEvent. Every
 * log here uses PageName.product_category. Resume tracking is switched on here and view tracking
 * off, so the VIEW log goes out through logViewEvent.
 */
package analytics2

import androidx.lifecycle.x_2

import analytics.logEvent

import app.factory.PriviLia
import app.itemlist.ProductListItem
import app.logging2.BaseLogObserver
import app.result2.Result2
import app.event3.UiEvent

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

class ProductCategoryTracker @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(owner) {

    /**
     * Tells the base observer that resume is tracked, and onResumeWork sends the RESUME log.
     */
    override fun isResumeTracked() = true

    /**
     * View tracking is off here, so the VIEW log is sent through logViewEvent.
     */
    override fun isViewTracked() = false

    override fun onEvent(event: UiEvent) {
        // Events of any other type fall through without logging.
        when (event) {
            is PriviLia.ProductDetailInfoItem -> {
                // Position is sent one-based: a count of 0 is logged as 1, and the three texts
                // become the banner item id, banner set id and deeplink properties.
                logEvent(
                    pageName = PageName.product_category,
                    section = Section.shortcut,
                    eventName = EventName.CLICK,
                    eventValue = event.detailText,
                    objectType = ObjectType.shortcut_name,
                    stringProps = mapOf(
                        PropertyKey.banner_item_id to event.primaryText,
                        PropertyKey.banner_set_id to event.secondaryText,
                        PropertyKey.deeplink_uri to event.tertiaryText
                    ),
                    numberProps = PropertyKey.position withData event.count + 1
                )
            }

            is ProductListItem.KeyedItem -> {
                // The event value is the item's sequence number as text, and the title is sent as
                // the shop name.
                logEvent(
                    pageName = PageName.product_category,
                    section = Section.shop_list,
                    eventName = EventName.CLICK,
                    eventValue = event.sequence.toString(),
                    objectType = ObjectType.category_shop_id,
                    stringProps = PropertyKey.category_shop_name withData event.title
                )
            }

            is Result2.ValueResult -> {
                // Both Result2 branches log to the category_list section, but only this one uses
                // the display-category id and name keys.
                logEvent(
                    pageName = PageName.product_category,
                    section = Section.category_list,
                    eventName = EventName.CLICK,
                    eventValue = event.id.toString(),
                    objectType = ObjectType.display_category_id,
                    stringProps = PropertyKey.display_category_name withData event.name
                )
            }

            is Result2.MessageResult -> {
                // Although it is in the category_list section, this branch logs with the shop id
                // and shop name keys, the same keys as the shop list branch.
                logEvent(
                    pageName = PageName.product_category,
                    section = Section.category_list,
                    eventName = EventName.CLICK,
                    eventValue = event.id.toString(),
                    objectType = ObjectType.category_shop_id,
                    stringProps = PropertyKey.category_shop_name withData event.name
                )
            }
        }
    }

    /** The view log, sent by the screen once per fragment instance. */
    fun logViewEvent() {
        // A page-level VIEW with no section, object type or properties.
        logEvent(
            pageName = PageName.product_category, eventName = EventName.VIEW
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.product_category, eventName = EventName.RESUME
        )
    }

    @AssistedFactory
    interface Factory {
        /**
         * Builds a tracker for an owner supplied at the call site rather than taken from the
         * dependency graph.
         */
        fun create(owner: x_2): ProductCategoryTracker
    }
}
