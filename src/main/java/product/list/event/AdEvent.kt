/*
 * Sealed BaseEvent family for ads; a click carries its count.
 */
package product.list.event

import app.result5.BaseEvent

sealed class AdEvent: BaseEvent() {

    class AdClickEvent(val count: Int): AdEvent()

}
