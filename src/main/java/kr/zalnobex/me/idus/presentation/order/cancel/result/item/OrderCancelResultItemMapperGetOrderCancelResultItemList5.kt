/*
 * Prefixes a name with a bullet and a space, so "Ring" becomes "• Ring".
 */
package kr.zalnobex.me.idus.presentation.order.cancel.result.item

private object OrderCancelResultItemMapperGetOrderCancelResultItemList5
    : Function1<String, String> {
    override fun invoke(name: String): String = "• $name"
}
