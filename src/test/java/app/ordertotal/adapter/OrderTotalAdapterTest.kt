package app.ordertotal.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.event3.EntityEventListener
import app.order3.OrderTotalAmountItemViewModel
import app.order3.OrderTotalAmountViewHolder
import app.result5.BaseEvent
import app.result5.BaseState
import app.result5.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order total list: its rows are plain BaseViewHolders, which the sorted list adapter binds and attaches as they are. */
@RunWith(RobolectricTestRunner::class)
class OrderTotalAdapterTest {

    private val listener = object : EntityEventListener {
        override fun onEntityAdded(entity: BaseState) = Unit
        override fun onEntityUpdated(entity: UiEvent) = Unit
        override fun onEntityRemoved(entity: BaseEvent) = Unit
    }

    @Test
    fun theTotalAmountRowIsShown() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        val adapter = OrderTotalAdapter()
        list.adapter = adapter
        adapter.addItem(OrderTotalAmountItemViewModel("Total", "12,000", listener))

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.childCount)
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) is OrderTotalAmountViewHolder)
    }
}
