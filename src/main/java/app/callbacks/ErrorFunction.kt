package app.callbacks

import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Item

/**
 * Hands an API answer that arrived (an Item) to [target] as Result2.Success of its payload
 * (app.address2.AddressInputViewModel, kind 19, for the added shipping address: its handler,
 * app.observer.ActionHandler kind 21, reads the value as the ShippingAddress itself). [kind] is
 * the shrinker's id of the lambda; the one kind seen does only this.
 */
class ErrorFunction(
    val kind: Int,
    val target: (Any?) -> Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        target(Result2.Success((value as Item<*>).item))
    }
}
