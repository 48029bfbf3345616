/*
 * Holds one shared ComposableLambdaImpl built around TextLayoutFunction(2), exposed as a static
 * field.
 */
package app.shipping.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.compose.util.TextLayoutFunction

object ShippingDepartureComposables {

    @JvmField
    val productItemLambda = ComposableLambdaImpl(-1082869339, TextLayoutFunction(2), false)

}
