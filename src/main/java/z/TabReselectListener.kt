package z

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationBarView
import androidx.fragment.app.FragmentActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity

/**
 * Tapping the tab already shown brings its content back to the top: the first scrolling list or
 * scroll view of the shown fragment is scrolled to its start. [kind] names the screen the listener
 * serves; 5 is the main screen's bottom navigation.
 */
class TabReselectListener(val kind: Int, val target: Any) : NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        // A page without a bottom tab (the classes) is up under the still-marked item: the item's own page comes back.
        if (target is MainActivity && target.mainViewModel.menuViewType.id != item.itemId) {
            target.navigateToTab(item.itemId, null)
            return
        }
        val activity = target as FragmentActivity // the main screen (MainActivity); only its fragment manager is read
        val root = activity.supportFragmentManager.primaryNavigationFragment?.view ?: return
        findScrollable(root)?.let { scrollToTop(it) }
    }

    private fun findScrollable(view: View): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is RecyclerView || view is NestedScrollView || view is ScrollView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findScrollable(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun scrollToTop(view: View) {
        when (view) {
            is RecyclerView -> view.smoothScrollToPosition(0)
            is NestedScrollView -> view.smoothScrollTo(0, 0)
            is ScrollView -> view.smoothScrollTo(0, 0)
        }
    }
}
