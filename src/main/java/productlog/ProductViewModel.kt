/*
 * A log observer for a product page that turns resume tracking on, turns view tracking off and
 * takes no action on UI events.
 */
package productlog

import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import ui.UiEvent

class ProductViewModel(
    owner: x_2,
) : BaseLogObserver(owner) {
    override fun onEvent(event: UiEvent) {
    }

    override fun isResumeTracked(): Boolean = true

    override fun isViewTracked(): Boolean = false

    fun interface Factory {
        fun create(owner: x_2): ProductViewModel
    }
}
