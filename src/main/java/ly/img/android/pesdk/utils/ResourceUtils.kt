// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.pesdk.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** Reads resources through the current theme. */
object ResourceUtils {

    /** The color the theme of [context] gives [attr], else [defaultColor] (black when none). */
    @JvmStatic
    fun getStyledColor(context: Context, attr: Int, defaultColor: Int?): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) {
            return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
        }
        return defaultColor ?: Color.BLACK
    }

    /** Like the other variant, with the context of the editor that [stateHandler] belongs to. */
    @JvmStatic
    fun getStyledColor(stateHandler: StateHandler, attr: Int, defaultColor: Int?): Int =
        getStyledColor(stateHandler.context ?: ApplicationContextProvider.getAppContext(), attr, defaultColor)
}
