/*
 * Wraps a value in an AppComponent, flagging it when the value is null.
 */
package app.coupon2

import kotlin.Function0

class NullableValueFactory<T>(function: Function0<*>) : ValueFactory<T>(function) {

    override fun create(o: T?): AppComponent<T> =
        (AppComponent(this, o, o == null, null, false))
}
