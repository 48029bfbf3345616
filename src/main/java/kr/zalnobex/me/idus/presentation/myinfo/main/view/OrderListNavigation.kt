/*
 * A no-argument callback that opens OrderListActivity using the given MyInformationFragment's
 * context; it throws if the fragment is detached.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.view

import android.content.Intent
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import myinformation.MyInformationFragment

internal class OrderListNavigation(private val fragment: MyInformationFragment) : () -> Unit {
  override fun invoke() {
    val context = fragment.requireContext()
    context.startActivity(Intent(context, OrderListActivity::class.java))
  }
}
