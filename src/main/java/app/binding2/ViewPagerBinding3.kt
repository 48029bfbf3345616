/*
 * Binds a banner pager and its indicator to an ImageSliderItem. setBanner and changes to the
 * banner's observable selectedIndex each set a dirty bit and request a rebind. executeBindings
 * then recomputes indicator visibility only when the banner itself changed, and moves the pager on
 * every pass.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableInt
import androidx.databinding.f_2
import androidx.databinding.n_2
import androidx.databinding.ViewDataBinding
import imageslider.ImageSliderItem
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager
import app.model.bindVisibility

/**
 * Binds a banner pager: the indicator shows only with two or more items, and the pager follows
 * banner.selectedIndex.
 */
class ViewPagerBinding3 private constructor(bindingComponent: f_2?, view: View, views: Array<Any?>) : BannerPagerBinding(bindingComponent, view,
    views[3] as LinearLayoutCompat?,
    views[1] as InfiniteViewPager?
) {

    /**
     * Starts at -1, and the init block's invalidateAll replaces it with 0x4. Bits: 0x1
     * selectedIndex changed, 0x2 setBanner, 0x4 invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val indicatorView: View

    /**
     * Clears the binding tags on slot 3 (indicator layout), slot 0 (root), slot 2 (indicator view)
     * and slot 1 (pager) of the four slots mapBindings fills.
     */
    init {
        indicatorLayout.setTag(null)
        (views[0] as ConstraintLayout).setTag(null)
        indicatorView = views[2] as View
        indicatorView.setTag(null)
        viewPager.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    constructor(bindingComponent: f_2, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            4,
            null,
            null
        )
    )

    override fun setBanner(variable: ImageSliderItem?) {
        bannerItem = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val banner = bannerItem
        var visibleIndicator = false
        var position = 0
        if ((dirtyFlags and 0x7L) != 0L) {
            // Mask 0x6 skips the count on a lone selectedIndex change. Example: 1 image or a null
            // banner gives a count of 1 or 0 and hides both indicator views, while 3 images show
            // them.
            if ((dirtyFlags and 0x6L) != 0L) {
                val itemsCount =
                    (banner?.images?.size) ?: 0
                visibleIndicator = itemsCount > 1
            }
            val currentPage: ObservableInt? = banner?.selectedIndex
            // Re-registers slot 0 so only the current banner's selectedIndex is observed. A null
            // banner unregisters it and the pager goes to 0.
            updateRegistration(0, currentPage)
            if (currentPage != null) {
                position = currentPage.get()
            }
        }

        if ((dirtyFlags and 0x6L) != 0L) {

            bindVisibility(indicatorLayout, visibleIndicator)
            bindVisibility(indicatorView, visibleIndicator)
        }
        if ((dirtyFlags and 0x7L) != 0L) {

            // Any of the three bits moves the pager, including a selectedIndex change alone; true
            // is passed as the second argument.
            viewPager.setCurrentItem(position, true)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeBannerOnPageSelected(`object` as ObservableInt?, fieldId)
        }
        return false
    }

    private fun onChangeBannerOnPageSelected(item: ObservableInt?, fieldId: Int): Boolean {
        // Field id 0 means the whole ObservableInt changed. Bit 0x1 makes the next pass move the
        // pager without recounting images.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setBanner(value as ImageSliderItem?)
            else -> return false
        }
        return true
    }
}
