package kr.zalnobex.me.idus.v2.presentation.myinfo.main.view

import androidx.activity.result.d_2
import kr.zalnobex.me.idus.v2.order.views.OrdersActivity

/**
 * Opens the orders screen from the fragment's context.
 */
private class MyInformationFragmentHandleSelectEvent1(private val fragment: MyInformationFragment) : Function0<Unit> {
    override fun invoke() {
        d_2.h(fragment.requireContext(), OrdersActivity::class.java)
    }
}
