package adapter

import android.view.View
import app.model.setThrottledClickListenerWithDelay

/**
 * The click adapter as the received gift card binding (app.binding2.GiftCardReceiveBinding) names it: the app's
 * throttled click listener (app.model.setThrottledClickListenerWithDelay; a null listener while the model is unset).
 */
object ClickBindingAdapters {
    @JvmStatic
    fun setOnClick(delayMillis: Long, view: View, listener: (() -> Unit)?) =
        setThrottledClickListenerWithDelay(delayMillis, view, listener)
}
