package app.productlog

import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import app.result5.UiEvent

/**
 * Observer that logs nothing, for screens that must supply a logger but record no events.
 */
class ProductDetailNoopLogger(lifecycleOwner: LifecycleOwner) : BaseLogObserver(lifecycleOwner)  {

    override fun isViewTracked() = false

    override fun isResumeTracked(): Boolean = false

    override fun onEvent(event: UiEvent) { }

    interface Factory {
        fun create(lifecycleOwner: LifecycleOwner): ProductDetailNoopLogger
    }
}
