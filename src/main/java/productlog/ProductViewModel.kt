package productlog

import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import app.result5.UiEvent

class ProductViewModel(
    owner: LifecycleOwner,
) : BaseLogObserver(owner) {
    /**
     * Deliberately handles no UI events; every event is ignored.
     */
    override fun handleEvent(event: UiEvent) {
    }

    override fun getBackEnabled(): Boolean = true

    /**
     * View tracking is off here, unlike DormantAccountViewModel, which turns it on.
     */
    override fun getTrackViewEnabled(): Boolean = false

    fun interface Factory {
        fun create(owner: LifecycleOwner): ProductViewModel
    }
}
