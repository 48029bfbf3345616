/*
 * Binds a DrataRex2 theme to a titled product list. The header shows the theme title, the list
 * adapter is refilled with the theme's products and scrolled back to the start, and tapping the
 * root row sends a see-all action through the theme's extra notifier. setPhoto and invalidateAll
 * raise bits in dirtyFlags, which executeBindings consumes. Spacing decoration is only added on a
 * full invalidation.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model.setThrottledClickListenerWithDelay
import app.search.state.ProductAction
import decoration.SpaceItemDecoration
import brirenor.DrataRex2
import kr.zalnobex.me.idus.R
import recommend.gift.item.RecommendObviRiaBinder
import recommend.gift.item.RecommendObviRiaItemViewModel
import textutils.TextBindingAdapter

/**
 * Slots: 0 is the root frame, 1 the header text, 2 the recycler view, 3 the clickable row and 4 a
 * text view with only an id.
 */
class RecyclerPagerBinding private constructor(component: DataBindingComponent?, view: View, mIndices: Array<Any?>) :
    RecyclerHeaderBinding(view, mIndices[1] as AppCompatTextView, component, mIndices[2] as RecyclerView) {
    /**
     * Bit 0x1 means a new theme and 0x2 a full invalidation; the value is -1 until invalidateAll
     * in init sets 0x2.
     */
    var dirtyFlags: Long = -1

    val container: FrameLayout
    val rootLayout: LinearLayoutCompat
    /**
     * Reused across passes; only its item is swapped.
     */
    var retryAction: RetryAction? = null

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds))

    init {
        val nextView = mIndices[4] as AppCompatTextView?
        this.container = mIndices[0] as FrameLayout
        this.container.setTag(null)
        this.rootLayout = mIndices[3] as LinearLayoutCompat
        this.rootLayout.setTag(null)
        this.recyclerView.setTag(null)
        this.headerView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setPhoto(photo: DrataRex2?) {
        this.photo = photo
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val theme = this.photo
        // 0x3 is either bit; with a null theme the title, products and action are all null, so the
        // header is cleared and the list emptied.
        val themeDirty = dirtyFlags and 0x3L
        val title: String?
        var action: RetryAction?
        val products: List<RecommendObviRiaItemViewModel>?

        if (themeDirty != 0L && theme != null) {
            title = theme.title
            action = this.retryAction
            if (action == null) {
                action = RetryAction()
                this.retryAction = action
            }
            action.item = theme
            products = theme.products
        } else {
            products = null
            title = null
            action = null
        }
        if (themeDirty != 0L) {
            // Set again on every theme change; the action is null when no theme is set.
            setThrottledClickListenerWithDelay(0L, this.rootLayout, action)
            val adapter = this.recyclerView.adapter
            var listAdapter: RecommendObviRiaBinder? = null

            // With any other adapter type, or none, the list contents are left alone while the
            // title still updates.
            if (adapter is RecommendObviRiaBinder) {
                listAdapter = adapter
            }
            if (listAdapter != null) {
                // Replaces the adapter contents on every theme change. The list is only filled
                // when the adapter is a RecommendObviRiaBinder.
                listAdapter.clearItems()
                if (products != null) {
                    listAdapter.addItems(products)
                }
                // The follow-up runnable is posted so it runs after the new items are laid out.
                // app.dispatch2.ViewUpdateRunnable kind 6's body, moved here (its only builder).
                this.recyclerView.post { this.recyclerView.scrollToPosition(0) }
            }
            TextBindingAdapter.setText(this.headerView, title)
        }
        if (dirtyFlags and 0x2L != 0L) {
            // Dimension values come back in pixels as floats and are truncated by toInt.
            val smallMargin = this.recyclerView.resources.getDimension(R.dimen.default_space_6)
            val extraLargeMargin = this.recyclerView.resources.getDimension(R.dimen.default_space)

            // Adding only when no decoration exists keeps repeated full invalidations from
            // stacking extra spacing.
            if (this.recyclerView.itemDecorationCount <= 0) {
                this.recyclerView.addItemDecoration(SpaceItemDecoration(smallMargin.toInt(), extraLargeMargin.toInt()))
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Overwrites the flags with 0x2, which rebinds the theme and checks the decoration.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observables are registered, so no field change ever needs a rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    class RetryAction : Function0<Unit> {
        var item: DrataRex2? = null

        /**
         * item must be set before a click; with no extra notifier the tap does nothing.
         */
        override fun invoke() {
            val item = this.item!!
            item.extra?.onEntityUpdated(ProductAction.DrataRexSeeAll(
                    item.subtitle,
                    item.imageUrl
            ))
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // tv_next is a view with only an id, at slot 4.
            sViewsWithIds.put(R.id.tv_next, 4)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setPhoto(value as DrataRex2?)
            else -> return false
        }
        return true
    }
}
