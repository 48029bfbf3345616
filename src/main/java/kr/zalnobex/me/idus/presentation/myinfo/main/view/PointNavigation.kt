/*
 * A no-argument callback that starts PointActivity from the given MyInformationFragment's context;
 * invoking it while the fragment is detached throws.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.view

import android.content.Intent
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity
import myinformation.MyInformationFragment

internal class PointNavigation(private val fragment: MyInformationFragment) : () -> Unit {
  override fun invoke() {
    val context = fragment.requireContext()
    context.startActivity(Intent(context, PointActivity::class.java))
  }
}
