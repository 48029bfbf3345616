package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.viewpager.MultiTouchViewPager
import app.ui.main.TabBindingListener

class ViewPagerTabBinding2(bindingComponent: DataBindingComponent, view: View, tabLayout: TabLayout, pager: MultiTouchViewPager) : TabPagerBinding4(bindingComponent, view, tabLayout, pager) {

	var mDirtyFlags = 0L

	override fun executeBindings() {
		var dirtyFlags = 0L
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		// Only bit 1 exists here, and invalidateAll sets it, so the listener is added once for
		// each full invalidation.
		if (dirtyFlags and 1L != 0L) {
			val tabLayout = tabLayout
			tabLayout.a(TabBindingListener())
			val selectedTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
			if (selectedTab != null) {
				var binding: InfoBinding2? = null
				// Any failure while finding the selected tab's binding is swallowed, and that tab
				// is then simply not marked as selected.
				try {
					val tabView = selectedTab.d
					if (tabView != null) {
						binding = DataBindingUtil.bind<InfoBinding2>(tabView)
					}
				} catch (e: Exception) {
				}
				if (binding != null) {
					binding.setSelected(true)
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
		// No observables are registered, so outside changes never mark this binding dirty.
		return false
	}

	companion object {
		val viewIdsSparseArray = SparseIntArray().apply {
			put(R.id.vp_base, 2)
		}

	}
}
