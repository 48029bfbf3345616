package toolbars

import androidx.appcompat.widget.Toolbar
import app.bindings.ToolbarBindingsKt

/**
 * The toolbar set-up as the received gift card binding (app.binding2.GiftCardReceiveBinding) names it: the app's
 * toolbar back adapter (app.bindings.ToolbarBindingsKt.bindToolbarBack: the navigation icon goes back).
 */
object ToolbarBindingAdapters {
    @JvmStatic
    fun setUp(toolbar: Toolbar?) = ToolbarBindingsKt.bindToolbarBack(toolbar)
}
