// Stands for the photo editor SDK's piece of the same name.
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

    /**
     * The classes named in the array resource [arrayRes], in order; an entry that is itself an
     * array resource is read in its place. Names of classes that are not in the app (left out
     * optional modules) are skipped; every class has to be a [baseClass].
     */
    @JvmStatic
    fun <T> recursiveClassArrayLoad(arrayRes: Int, baseClass: Class<T>): Array<Class<out T>> {
        val classes = ArrayList<Class<out T>>()
        loadClassArrayInto(arrayRes, baseClass, classes)
        @Suppress("UNCHECKED_CAST")
        return classes.toArray(arrayOfNulls<Class<out T>>(classes.size)) as Array<Class<out T>>
    }

    private fun <T> loadClassArrayInto(arrayRes: Int, baseClass: Class<T>, into: MutableList<Class<out T>>) {
        val resources = ApplicationContextProvider.getAppResources()
        val array = resources.obtainTypedArray(arrayRes)
        try {
            for (i in 0 until array.length()) {
                val value = array.peekValue(i) ?: continue
                if (value.type == TypedValue.TYPE_REFERENCE || (value.type != TypedValue.TYPE_STRING && value.resourceId != 0)) {
                    loadClassArrayInto(value.resourceId, baseClass, into)
                    continue
                }
                val className = array.getString(i) ?: continue
                try {
                    into.add(Class.forName(className).asSubclass(baseClass))
                } catch (e: ClassNotFoundException) {
                    // The module of this class is not part of the app.
                }
            }
        } finally {
            array.recycle()
        }
    }
}
