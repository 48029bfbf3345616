package kr.jalveren.clazz.online.client.ui.myClasses.views

import com.google.android.material.tabs.TabLayout

/**
 * The my-class detail's tabs: a tapped tab shows its page; the comment input shows only with the comment page
 * (the comment page also shows it when it resumes).
 */
class MyClassTabListener(private val vm: MyClassDetailActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        vm.binding.viewPager.currentItem = tab.position
        if (tab.position == MyClassDetailActivity.BaseTabViewPagerFragments.CLASS_COMMENT.ordinal) {
            vm.showCommentInput()
        } else {
            vm.hideCommentInput()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
