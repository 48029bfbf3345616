package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Drawable lookups for the binding classes: vector and state-list drawables are inflated with
 * AppCompat's resource loader, the same way app:srcCompat loads them.
 */
object DrawableUtils {

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    @JvmStatic
    fun loadDrawable(context: Context, @DrawableRes resId: Int): Drawable? = getDrawable(context, resId)
}
