package classescallback

import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.v2.classes.views.ClassesMainFragment
import kr.zalnobex.me.idus.v2.classes.views.ClassesMainFragment.BaseTabViewPagerFragments

/**
 * The main screen's classes event (the class home that a link names, online or offline): the classes page shows
 * that home's tab.
 */
class ClassesMainObserver(private val fragment: ClassesMainFragment) : Observer<BaseTabViewPagerFragments> {

    override fun onChanged(value: BaseTabViewPagerFragments) {
        // The pager's page change selects the matching tab (TabLayoutOnPageChangeListener).
        ClassesMainFragment.selectTab(fragment, value.ordinal)
    }
}
