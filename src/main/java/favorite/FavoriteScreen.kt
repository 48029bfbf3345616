package favorite

import android.os.Bundle

/**
 * The favourites tab of the main screen, told when its bottom navigation item is selected again.
 */
interface FavoriteScreen {
    /** [args] may name the tab to show (key "tab"); null when the reselection brings none. */
    fun onTabReselected(args: Bundle?)
}
