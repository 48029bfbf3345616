/*
 * A BaseLogObserver built from a handle that turns off view tracking and clicks and ignores every
 * event; pageName and logLabel must be assigned before they are read, and the nested factory
 * builds instances from a handle.
 */
package app.log.page

import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.result5.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

class CartViewModel2(handle: x_2) : BaseLogObserver(handle) {
    lateinit var pageName: PageName

    lateinit var logLabel: LogLabel

    override fun isViewTracked(): Boolean = false

    override val isClickEnabled: Boolean = false

    override fun onEvent(event: UiEvent) {
    }

    fun interface SummaryLogServiceFactory {
        fun create(handle: x_2): CartViewModel2
    }
}
