package saveable

import androidx.savedstate.SavedStateRegistryController

/**
 * Holds the saved-state controller of one part of a screen. LazyFactory kind 19 asks it for that
 * part's state: the controller writes its providers' state into a bundle, which is returned only
 * when something was written. No controller means no state.
 */
class SaveableHolder(@JvmField var saveCallback: SavedStateRegistryController? = null)
