package kr.jalveren.clazz.online.client.ui.myClasses.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The my-class detail's pages, one per [MyClassDetailActivity.BaseTabViewPagerFragments] entry in its order; each
 * page gets the screen's my-class id under the entry's key id (the comment page loads that class's comments).
 * Only the page shown is resumed, so the comment page shows its input only when it is the page shown.
 */
class MyClassPagerAdapter(
    private val vm: MyClassDetailActivity,
    fm: FragmentManager,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = MyClassDetailActivity.BaseTabViewPagerFragments.values().size

    override fun getItem(position: Int): Fragment {
        val page = MyClassDetailActivity.BaseTabViewPagerFragments.values()[position]
        return page.fragmentClass.newInstance().apply {
            arguments = Bundle().apply { putInt(page.keyId, vm.playId) }
        }
    }

    override fun getPageTitle(position: Int): CharSequence =
        vm.getString(MyClassDetailActivity.BaseTabViewPagerFragments.values()[position].titleResId)
}
