/*
 * Hosts online and offline class tabs over a view pager and keeps the selected tab, the visible
 * page and analytics logging in line. From construction it listens on the event bus and turns a
 * generic CLASS navigation event into ONLINE_CLASS or OFFLINE_CLASS based on the current page.
 * Once the view exists it wires the tabs and pager, observes classesEvent on the activity-scoped
 * MainViewModel, and opens the tab passed through createArguments or tab 0.
 */
package kr.zalnobex.me.idus.v2.classes.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import base.BaseFragment

import bus.EventBus

import classescallback.ClassesMainObserver
import classescallback.ClassesTabSelectedListener

import com.google.android.material.tabs.TabLayout

import databinding.LayoutViewpagerWithTablayoutBinding

import event.NavigationTypeEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kr.jalveren.clazz.online.client.ui.main.views.MainFragment
import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil.Page
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil.Service
import kr.zalnobex.me.idus.R
import main.MainViewModel

class ClassesMainFragment : BaseFragment() {


  /**
   * The subscription starts when the fragment is constructed, before any view exists, and is held
   * in compositeDisposable.
   */
  init {
    EventBus.listen(NavigationTypeEvent::class.java)
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe {
         // Events that arrive before onCreateView has assigned binding are dropped.
         if (::binding.isInitialized.not()) {
           return@subscribe
         }
         if (it.navigationType == BottomNavigationType.CLASS) {
           // Page 0 is ONLINE_CLASS, so index 0 re-posts as online and any other index as offline.
           if (binding.viewPager.currentItem == 0) {
             EventBus.post(NavigationTypeEvent(BottomNavigationType.ONLINE_CLASS))
           } else {
             EventBus.post(NavigationTypeEvent(BottomNavigationType.OFFLINE_CLASS))
           }
         }
      }.addTo(compositeDisposable)
  }

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var analyticsUtil: AnalyticsUtil
  lateinit var binding: LayoutViewpagerWithTablayoutBinding

  /**
   * Ordinals double as tab and page indices, because tabs are added in this order and selectTab
   * indexes values() by pager position.
   */
  enum class BaseTabViewPagerFragments(val titleResId: Int, val fragmentClass: Class<out Fragment>) {
    ONLINE_CLASS(R.string.online, MainFragment::class.java),
    OFFLINE_CLASS(R.string.offline, kr.jalveren.clazz.offline.client.ui.main.views.MainFragment::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil.inflate<LayoutViewpagerWithTablayoutBinding>(inflater, R.layout.layout_viewpager_with_tablayout, container, false).also { binding = it }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // tabs
    for (fragment in BaseTabViewPagerFragments.values()) {
      binding.tabLayout.newTab().apply {
        setText(fragment.titleResId)
      }.run {
        binding.tabLayout.addTab(this)
      }
    }

    binding.tabLayout.addOnTabSelectedListener(ClassesTabSelectedListener(this))

    // view pager
        binding.viewPager.adapter = ClassesPagerAdapter(childFragmentManager)
    binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))


    runAfterViewCreated {
      // Scoping to the activity shares MainViewModel across that activity, and observing with
      // viewLifecycleOwner stops delivery when this view is destroyed.
      ViewModelProvider(requireActivity(), viewModelFactory).get(MainViewModel::class.java)?.let {
        it.classesEvent.observe(viewLifecycleOwner, ClassesMainObserver(this))
      }
      // the tab passed in the arguments is selected first, otherwise the default tab
      val tab = arguments?.get("tab") as? BaseTabViewPagerFragments
      // For example, createArguments(OFFLINE_CLASS) stores that entry, and its ordinal 1 opens the
      // offline page.
      selectTab(this, tab?.ordinal ?: DEFAULT_TAB_INDEX)
    }
  }

  companion object {
    const val DEFAULT_TAB_INDEX = 0

    fun createArguments(selectTab: BaseTabViewPagerFragments?) = Bundle().apply {
      selectTab?.let { putSerializable("tab", it) }
    }

    @JvmStatic
    fun selectTab(fragment: ClassesMainFragment, selectTab: Int) {
      fragment.binding.viewPager.currentItem = selectTab
      // The index must be 0 or 1, otherwise values()[selectTab] throws after currentItem has
      // already been set.
      if (BaseTabViewPagerFragments.values()[selectTab] == BaseTabViewPagerFragments.OFFLINE_CLASS) {
        fragment.analyticsUtil.logPage(Service.offline_class, Page.main_tab_class, null, null)
      } else {
        fragment.analyticsUtil.logPage(Service.online_class, Page.ClassOnlineTab, null, null)
      }
    }
  }
}
