/*
 * Logs a click event for adding a product option, tagged with the page, the product uuid and the
 * option quantity. It is a BaseLogObserver bound to the given owner, but it ignores every UiEvent
 * and returns false for both view and resume tracking, so trackAddOption is its only source of
 * events.
 */
package app.product.option

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.result5.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class AddOptionAction(
    private val pageName: PageName,
    private val productUuid: String,
    private val referrer: String?,
    owner: x_2,
) : BaseLogObserver(owner) {

    interface Factory {
        fun create(
            pageName: PageName,
            productUuid: String,
            referrer: String?,
            owner: x_2,
        ): AddOptionAction
    }

    /**
     * A null quantity is passed through unchanged as the option_quantity number property.
     */
    fun trackAddOption(optionQuantity: Int?) {
        logEvent(
            pageName = pageName,
            eventName = EventName.CLICK,
            objectName = "add_option",
            stringProps = mapOf(PropertyKey.product_uuid to productUuid),
            numberProps = mapOf(PropertyKey.option_quantity to optionQuantity),
        )
    }

    override fun onEvent(event: UiEvent) = Unit
    override fun isViewTracked(): Boolean = false

    override fun isResumeTracked(): Boolean = false
}
