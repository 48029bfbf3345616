package navfragment

import android.os.Bundle
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry

/**
 * Saves the controller's state (back stack, navigator states) under the nav host fragment's
 * registry key; an empty bundle when there is nothing to save.
 */
class NavControllerStateProvider(private val navController: NavController) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = navController.saveState() ?: Bundle.EMPTY
}
