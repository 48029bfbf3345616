package kr.zalnobex.me.idus.v2.categories.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The categories pager: one page per CategoriesMainFragment.BaseTabViewPagerFragments entry, in enum order (the tab
 * order), each page a new instance of the entry's fragment class.
 */
class CategoriesPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = CategoriesMainFragment.BaseTabViewPagerFragments.values().size

    override fun getItem(position: Int): Fragment =
        CategoriesMainFragment.BaseTabViewPagerFragments.values()[position].fragmentClass.newInstance()
}
