/*
 * A no-argument callback that builds an intent for MyReviewActivity and starts it through the
 * given fragment rather than its context.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.view

import android.content.Intent
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity
import myinformation.MyInformationFragment

internal class MyReviewNavigation(private val fragment: MyInformationFragment) : () -> Unit {
  override fun invoke() {
    val intent = Intent(fragment.requireContext(), MyReviewActivity::class.java)
    fragment.startActivity(intent)
  }
}
