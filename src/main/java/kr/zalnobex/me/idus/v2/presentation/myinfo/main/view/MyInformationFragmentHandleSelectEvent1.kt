package kr.zalnobex.me.idus.v2.presentation.myinfo.main.view

import android.content.Intent
import kr.zalnobex.me.idus.v2.order.views.OrdersActivity

/**
 * Opens the orders screen from the fragment's context.
 */
private class MyInformationFragmentHandleSelectEvent1(private val fragment: MyInformationFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireContext().let { it.startActivity(Intent(it, OrdersActivity::class.java)) }
    }
}
