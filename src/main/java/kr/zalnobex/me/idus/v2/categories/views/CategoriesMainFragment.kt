/*
 * Shows a tab strip over a view pager, with one tab per BaseTabViewPagerFragments entry in
 * declaration order. Tapping a tab moves the pager through ViewPagerOnTabSelectedListener, and
 * swiping moves the tab indicator through TabLayoutOnPageChangeListener, so the two stay in step.
 * The first page is selected once the view is set up.
 */
package kr.zalnobex.me.idus.v2.categories.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import base.BaseFragment

import com.google.android.material.tabs.TabLayout

import databinding.LayoutViewpagerWithTablayoutBinding

import kr.jalveren.clazz.offline.client.ui.categories.views.CategoriesFragment
import kr.zalnobex.me.idus.R
import category.CategoryHomeFragment

class CategoriesMainFragment : BaseFragment() {

  /**
   * Entry order sets the tab order, so WORKS is tab 0 and CLASSES is tab 1.
   */
  enum class BaseTabViewPagerFragments(val titleResId: Int, val fragmentClass: Class<out Fragment>) {
    WORKS(R.string.id_345_ProductName, CategoryHomeFragment::class.java),
    CLASSES(R.string.classes, CategoriesFragment::class.java)
  }

  lateinit var binding: LayoutViewpagerWithTablayoutBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil.inflate<LayoutViewpagerWithTablayoutBinding>(inflater, R.layout.layout_viewpager_with_tablayout, container, false).also {
    binding = it
  }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // tabs
    for (fragment in BaseTabViewPagerFragments.values()) {
      binding.tabLayout.newTab().apply {
        setText(fragment.titleResId)
      }.run {
        binding.tabLayout.addTab(this)
      }
    }
    binding.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))

    // view pager
    activity?.let {
      // The adapter and page listener are attached only while the fragment has an activity;
      // without one the tabs exist but the pager has no pages.
      binding.viewPager.adapter = CategoriesPagerAdapter(childFragmentManager)
      binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
    }

    runAfterViewCreated {
      binding.viewPager.currentItem = 0
    }
  }
}
