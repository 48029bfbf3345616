package pager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Base of the tab pagers hosted by an activity: one fragment per page, kept and restored by the
 * activity's fragment manager. Subclasses give the page count and build the page fragments.
 */
abstract class BasePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity)
