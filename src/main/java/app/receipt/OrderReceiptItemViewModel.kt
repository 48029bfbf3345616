package app.receipt

import app.bridge.IntFieldAppender
import app.order.total.OrderTotalItemType
import app.event3.EntityEventListener

/**
 * Holds a receipt row's title, notice and receipt URL behind getters. Its list view type is the
 * ordinal of the type IntFieldAppender.viewTypeOf gives for it.
 */
data class OrderReceiptItemViewModel(
        private val title: String,
        private val notice: String,
        private val receiptUrl: String,
        val eventNotifier: EntityEventListener
) : OrderTotalItemType {

    init {
        IntFieldAppender.viewTypeOf(this).name
        toString()
    }

    override val viewType: Int get() = IntFieldAppender.viewTypeOf(this).ordinal

    fun getTitle() = title

    fun getNotice() = notice

    fun getReceiptUrl() = receiptUrl
}
