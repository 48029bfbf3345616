/*
 * Binds the tab layout and pager of a layout without variables. executeBindings does work only
 * after invalidateAll: it adds a TabBindingListener to tabLayout and enables the InfoBinding2 of
 * the selected tab's custom view. Dirty bit 1 is the only state; field changes and variables are
 * never handled.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.viewpager.MultiTouchViewPager
import app.ui.main.TabBindingListener

class ViewPagerTabBinding2(bindingComponent: DataBindingComponent?, view: View, tabLayout: TabLayout, pager: MultiTouchViewPager) : TabPagerBinding4(bindingComponent, view, tabLayout, pager) {

	var mDirtyFlags = 0L

	/** Inflation: finds the tab layout and pager by id in the fragment_main layout. */
	constructor(bindingComponent: DataBindingComponent?, view: View) :
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdsSparseArray))

	/**
	 * Slot 0 is the root; slots 1 and 2 are the views mapped by id in viewIdsSparseArray.
	 */
	private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
		this(bindingComponent, view, bindings[1] as TabLayout, bindings[2] as MultiTouchViewPager) {
		(bindings[0] as View).tag = null
		setRootTag(view)
		invalidateAll()
	}

	override fun executeBindings() {
		var dirtyFlags = 0L
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		// Runs only after invalidateAll; each such pass adds another TabBindingListener to
		// tabLayout.
		if (dirtyFlags and 1L != 0L) {
			val tabLayout = tabLayout
			tabLayout.addOnTabSelectedListener(TabBindingListener())
			val selectedTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
			if (selectedTab != null) {
				var binding: InfoBinding2? = null
				// A tab without a custom view, or one that fails to bind, leaves binding null, so
				// nothing is enabled.
				try {
					val tabView = selectedTab.customView
					if (tabView != null) {
						binding = DataBindingUtil.bind<InfoBinding2>(tabView)
					}
				} catch (e: Exception) {
				}
				if (binding != null) {
					binding.setEnabled(true)
				}
			}
		}
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	/**
	 * Sets bit 1 so the next rebind runs the tab setup.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1L
		}
		requestRebind()
	}

	override fun onFieldChange(
		localFieldId: Int,
		sender: Any?,
		fieldId: Int
	): Boolean {
		return false
	}

	/** The layout has no variables. */
	override fun setVariable(variableId: Int, value: Any?): Boolean = false

	companion object {
		val viewIdsSparseArray = SparseIntArray().apply {
			put(R.id.tl_base, 1)
			put(R.id.vp_base, 2)
		}

	}
}
