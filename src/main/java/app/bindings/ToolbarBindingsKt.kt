package app.bindings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType

/**
 * Toolbar adapters that the generated binding classes call as static methods: the navigation
 * (back) icon closes the screen, and the home, cart and search buttons open those screens.
 */
object ToolbarBindingsKt {

    private const val MAIN_ACTIVITY = "kr.zalnobex.me.idus.presentation.main.views.MainActivity"
    private const val CART_ACTIVITY = "kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity"
    private const val SEARCH_ACTIVITY = "kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity"

    /** The navigation icon goes back, as the system back button does. */
    @JvmStatic
    fun bindToolbarBack(toolbar: Toolbar?) {
        toolbar ?: return
        toolbar.setNavigationOnClickListener { view -> findActivity(view.context)?.onBackPressed() }
    }

    @JvmStatic
    fun bindToolbar(toolbar: Toolbar?) = bindToolbarBack(toolbar)

    @JvmStatic
    fun setupToolbar(toolbar: Toolbar?) = bindToolbarBack(toolbar)

    @JvmStatic
    fun setUp(toolbar: Toolbar?) = bindToolbarBack(toolbar)

    @JvmStatic
    fun bindNavigateUp(toolbar: Toolbar?) = bindToolbarBack(toolbar)

    /**
     * A click on [view] opens the main screen (brought back to the top of the task), the cart or
     * the search screen.
     */
    @JvmStatic
    fun bindNavigation(view: View?, type: ToolbarNavigationType?) {
        view ?: return
        if (type == null) {
            view.setOnClickListener(null)
            return
        }
        view.setOnClickListener { clicked ->
            val context = clicked.context
            val intent = when (type) {
                ToolbarNavigationType.MAIN -> Intent().setClassName(context, MAIN_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                ToolbarNavigationType.CART -> Intent().setClassName(context, CART_ACTIVITY)
                ToolbarNavigationType.SEARCH -> Intent().setClassName(context, SEARCH_ACTIVITY)
            }
            if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
