package app.bindings

import com.google.android.material.appbar.AppBarLayout

/**
 * App bar helpers of the list screens.
 */
object AppBarUtils {

    /** Expands [appBar] fully, with the expand animation. */
    @JvmStatic
    fun expand(appBar: AppBarLayout) = appBar.setExpanded(true)
}
