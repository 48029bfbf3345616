/*
 * A no-argument callback that opens DorveZoActivity from the given MyInformationFragment's
 * context; invoking it while the fragment is detached throws.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.view

import android.content.Intent
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity
import myinformation.MyInformationFragment

internal class DorveZoNavigation(private val fragment: MyInformationFragment) : () -> Unit {
  override fun invoke() {
    val context = fragment.requireContext()
    context.startActivity(Intent(context, DorveZoActivity::class.java))
  }
}
