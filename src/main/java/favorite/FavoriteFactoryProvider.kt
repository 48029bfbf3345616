package favorite

import androidx.lifecycle.LifecycleOwner
import app.zalnotra.ZalnoTraTracker

/**
 * Creates the gift shop tracker for the screen that owns it; every call builds a new tracker
 * bound to [owner]'s lifecycle.
 */
class FavoriteFactoryProvider : ZalnoTraTracker.Factory {
    override fun create(owner: LifecycleOwner): ZalnoTraTracker = ZalnoTraTracker(owner)
}
