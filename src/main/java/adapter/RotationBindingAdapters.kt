package adapter

import android.view.View
import bindingadapter.rotateChevronImage

/**
 * The chevron turn as the received gift card binding (app.binding2.GiftCardReceiveBinding) names it: the app's
 * expand/collapse chevron adapter (bindingadapter.rotateChevronImage).
 */
object RotationBindingAdapters {
    @JvmStatic
    fun rotate(view: View, from: Float, to: Float) = rotateChevronImage(view, from, to)
}
