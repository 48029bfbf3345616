/*
 * A no-argument callback that starts CouponActivity from the given MyInformationFragment's
 * context; requireContext throws if the fragment is detached.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.view

import android.content.Intent
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import myinformation.MyInformationFragment

internal class CouponNavigation(private val fragment: MyInformationFragment) : () -> Unit {
  override fun invoke() {
    val context = fragment.requireContext()
    context.startActivity(Intent(context, CouponActivity::class.java))
  }
}
