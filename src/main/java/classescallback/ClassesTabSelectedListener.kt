package classescallback

import bus.EventBus
import com.google.android.material.tabs.TabLayout
import event.NavigationTypeEvent
import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.zalnobex.me.idus.v2.classes.views.ClassesMainFragment

/**
 * The classes page's tab row (Online, Offline): a chosen tab shows its home in the pager and logs the page
 * ([ClassesMainFragment.selectTab]); the shown tab tapped again asks its home to go back to the top, through the
 * class navigation event that the fragment turns into the online or offline one.
 */
class ClassesTabSelectedListener(private val fragment: ClassesMainFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        ClassesMainFragment.selectTab(fragment, tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // The page left needs nothing: the pager resumes only the page shown.
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        EventBus.post(NavigationTypeEvent(BottomNavigationType.CLASS))
    }
}
