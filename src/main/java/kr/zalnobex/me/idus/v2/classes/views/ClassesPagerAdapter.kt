package kr.zalnobex.me.idus.v2.classes.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The classes pager: one page per ClassesMainFragment.BaseTabViewPagerFragments entry, in enum order (the tab order:
 * the online classes' home, then the offline classes' home), each page a new instance of the entry's fragment class.
 */
class ClassesPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = ClassesMainFragment.BaseTabViewPagerFragments.values().size

    override fun getItem(position: Int): Fragment =
        ClassesMainFragment.BaseTabViewPagerFragments.values()[position].fragmentClass.newInstance()
}
