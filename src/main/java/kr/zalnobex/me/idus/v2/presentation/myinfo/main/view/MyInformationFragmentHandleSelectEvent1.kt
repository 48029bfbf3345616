/*
 * Callback holding a fragment; invoking it starts OrdersActivity from the fragment's context, and
 * requireContext throws if the fragment is detached.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.main.view

import androidx.fragment.app.Fragment
import android.content.Intent
import kr.zalnobex.me.idus.v2.order.views.OrdersActivity

private class MyInformationFragmentHandleSelectEvent1(private val fragment: Fragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireContext().let { it.startActivity(Intent(it, OrdersActivity::class.java)) }
    }
}
