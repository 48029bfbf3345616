package kr.zalnobex.me.idus.presentation.home.sale.viewmodel

import app.event3.BaseEventViewModel

/** Callbacks of the sale screen that LazyFactory runs (kinds 14 and 22). */
object SaleListeners {

    /** Reports a failed load: LazyFactory sends SaleEvent.ShowError through [eventSink] as a one-shot action. */
    class ErrorListener(@JvmField val eventSink: BaseEventViewModel)

    /** Retry: loads the whole sale screen again, template and product list. */
    class LoadListener(private val viewModel: SaleViewModel) {
        fun load() {
            viewModel.refreshAll()
        }
    }
}
