package navfragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

/**
 * Saves the nav host's graph id under "android-support-nav:fragment:graphId", so that the graph
 * is inflated again after a restore; nothing is saved for 0 (no graph).
 */
class GraphIdStateProvider(private val graphId: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle =
        if (graphId != 0) bundleOf("android-support-nav:fragment:graphId" to graphId) else Bundle()
}
