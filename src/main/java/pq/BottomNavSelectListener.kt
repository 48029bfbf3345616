package pq

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import kr.zalnobex.me.idus.presentation.main.model.MenuViewType
import kr.zalnobex.me.idus.presentation.main.views.MainActivity

/**
 * Bottom tab selection of the main screen: records the chosen tab on the view model, shows its
 * fragment and lays the app bar out for it. Ids without a tab of their own are not selected.
 */
class BottomNavSelectListener(
    private val activity: MainActivity,
    private val bottomNav: BottomNavigationView
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menuViewType = MenuViewType.values().firstOrNull { it.id == item.itemId } ?: return false
        // Selecting the tab already shown keeps its fragment as it is.
        if (bottomNav.selectedItemId == item.itemId && activity.mainViewModel.menuViewType == menuViewType) {
            return true
        }
        activity.mainViewModel.menuViewType = menuViewType
        activity.showCurrentFragment(null)
        activity.applyMenuState(item.itemId)
        return true
    }
}
