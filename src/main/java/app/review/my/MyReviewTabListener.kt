/*
 * Keeps the my-reviews pager in step with its tab bar by moving the pager to the selected tab's
 * index.
 */
package app.review.my

import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity

class MyReviewTabListener(
    val activity: MyReviewActivity
) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.binding.vpBase.setCurrentItem(tab.position)
    }

    /**
     * Unselecting and reselecting a tab need no action.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
