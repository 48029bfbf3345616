/*
 * Accepts every UI event and logs nothing, with view and resume tracking also off, so it never
 * produces a log.
 */
package app.productlog

import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import uievent.UiEvent

class ProductDetailNoopLogger(lifecycleOwner: x_2) : BaseLogObserver(lifecycleOwner)  {

    override fun isViewTracked() = false

    override fun isResumeTracked(): Boolean = false

    override fun onEvent(event: UiEvent) { }

    interface Factory {
        fun create(lifecycleOwner: x_2): ProductDetailNoopLogger
    }
}
