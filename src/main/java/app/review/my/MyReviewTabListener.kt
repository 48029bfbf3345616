package app.review.my

import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity

class MyReviewTabListener(
    val activity: MyReviewActivity
) :
    TabLayout.d_2 {

    override fun a(tab: TabLayout.g_2) {
        // Selecting a tab only moves the pager. The other callbacks are left empty on purpose.
        activity.binding.viewPager.setCurrentItem(tab.c)
    }

    override fun b(tab: TabLayout.g_2) {
    }

    override fun c(tab: TabLayout.g_2) {
    }
}
