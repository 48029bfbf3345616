/*
 * Callback that, when invoked, starts MyReviewActivity through the given fragment; requireContext
 * throws an IllegalStateException if that fragment is not attached.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.main.view

import android.content.Intent
import myinformation.MyInformationFragment
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity

private class MyInformationFragmentHandleSelectEvent2(private val fragment: MyInformationFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), MyReviewActivity::class.java))
    }
}
