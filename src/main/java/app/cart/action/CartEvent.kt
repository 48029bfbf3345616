/*
 * Closed set of cart UI events as UiEvent subtypes, so a when over CartEvent can cover every case
 * without an else branch. Classes carry their event data, while RetryEvent, ResetEvent and
 * ClickEvent are data-free singletons.
 */
package app.cart.action

import app.base.UiEvent
import ui.coupon.DaltaRaContract

sealed class CartEvent : UiEvent() {
    class OrderSummary(
        val count: Int,
        val title: String?,
        val subtitle: String?,
        val options: List<String>?
    ) : CartEvent()
    /**
     * productUuid is the only non-null string among these events; every other text field may be
     * null.
     */
    class ProductEvent(
        val count: Int,
        val position: Int,
        val variant: String?,
        val productUuid: String
    ) : CartEvent()
    class NoticeEvent(
        val primary: String?,
        val secondary: String?
    ) : CartEvent()
    class ListEvent(
        val count: Int,
        val title: String?,
        val subtitle: String?,
        val options: List<String>?
    ) : CartEvent()
    class OptionEvent(
        val label: String?,
        val index: Int,
        val note: String?,
        val url: String?
    ) : CartEvent()
    class SelectEvent(
        val value: String?
    ) : CartEvent()
    object RetryEvent : CartEvent()
    object ResetEvent : CartEvent()
    object ClickEvent : CartEvent()
    class ErrorEvent(val error: DaltaRaContract?) : CartEvent()
}
