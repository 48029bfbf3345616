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
    override fun onEvent(event: UiEvent) {
    }

    override fun isResumeTracked(): Boolean = true

    /**
     * View tracking is off here, unlike DormantAccountViewModel, which turns it on.
     */
    override fun isViewTracked(): Boolean = false

    fun interface Factory {
        fun create(owner: LifecycleOwner): ProductViewModel
    }
}
