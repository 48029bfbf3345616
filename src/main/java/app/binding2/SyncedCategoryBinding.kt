/*
 * Binds a PrineRia category section. It sets up a header with icon, title and styled subtitle, a
 * RecyclerView whose CustomEngravingListAdapter is refilled from the model's observable list, and
 * an included loading layout driven as a FlagBinding. Dirty bits are 0x1 for list contents
 * changed, 0x2 for selected changed, 0x4 for a new model and 0x8 for a full invalidation. The list
 * and the selected flag are observed through registration slots 0 and 1. bindAll maps nine slots
 * using sIncludes and sViewsWithIds, the init block caches the included binding and header, and a
 * header tap sends a ShowMore event through the model's callback.
 */
package app.binding2

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.filter.ShopTemplateEvent
import app.gift.customengraving.CustomEngravingListAdapter
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import prineria.PrineRia
import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView
import textutils.TextBindingAdapter

/**
 * Slot 1 is the icon, 4 the list, 7 the horizontal scroll view, 2 the title and 3 the subtitle;
 * slots 0, 5, 6 and 8 are handled in init.
 */
class SyncedCategoryBinding private constructor(
    component: androidx.databinding.DataBindingComponent,
    view: View,
    os: Array<Any?>
) : ScrollListBinding2(
    component, view,
    os[1] as AppCompatImageView,
    os[4] as RecyclerView,
    os[7] as SyncedHorizontalScrollView,
    os[2] as AppCompatTextView,
    os[3] as AppCompatTextView
) {

    constructor(component: androidx.databinding.DataBindingComponent, view: View) : this(
        component, view, bindAll(component, view)
    )

    var clickAction: CategoryRefreshAction? = null
    /**
     * Starts with all bits set; the init block's invalidateAll later replaces this with 0x8.
     */
    var mDirtyFlags: Long = -1
    val loadingBinding: FlagBinding?
    val headerLayout: LinearLayoutCompat

    /**
     * Bit 0x4 lies inside masks 0xc, 0xd and 0xe, so a new model refreshes the header, the list
     * and the loading state.
     */
    override fun setItems(items: PrineRia?) {
        this.viewModel = items
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Slot 0 is the observable item list and slot 1 the selected flag; only BR._all notifications
     * set a bit.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when {
            localFieldId == 0 -> {
                `object` as ObservableArrayList<*>?
                return onChangeItemFlag(fieldId)
            }
            localFieldId == 1 -> {
                `object` as ObservableBoolean?
                when {
                    fieldId == kr.zalnobex.me.idus.BR._all -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x2L
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Any field id other than BR._all returns false and schedules no rebind.
     */
    fun onChangeItemFlag(fieldId: Int): Boolean {
        when {
            fieldId == kr.zalnobex.me.idus.BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var itemsViewType = 0
        var itemsSelected = 0
        var itemsSubtitle: String? = null
        var itemsStyledText: SpannableStringBuilder? = null
        var itemsFlag: ObservableArrayList<*>? = null
        var itemsFlagB: ObservableBoolean? = null
        var callbackCategoryRefreshClass: CategoryRefreshAction? = null
        var itemItemsFlagB = false
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0
        }
        val items = this.viewModel
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0xcL != 0L) {
                if (items != null) {
                    itemsStyledText = items.styledText
                    itemsViewType = items.viewType
                    callbackCategoryRefreshClass = this.clickAction
                    if (callbackCategoryRefreshClass == null) {
                        callbackCategoryRefreshClass = CategoryRefreshAction()
                        this.clickAction = callbackCategoryRefreshClass
                    }
                    callbackCategoryRefreshClass.viewModel = items
                    itemsSubtitle = items.subtitle
                }
                // Non-empty subtitle text controls visibility. For example, "abc" has length 3,
                // which gives true; a null subtitle, or a null model, gives 0 and false, hiding
                // the icon and title.
                itemItemsFlagB = (itemsSubtitle?.length ?: 0) > 0
            }
            if (dirtyFlags and 0xdL != 0L) {
                // Registering in slot 0 makes later changes to this list arrive as localFieldId 0,
                // which sets bit 0x1.
                itemsFlag = items?.items
                updateRegistration(0, itemsFlag)
            }
            if (dirtyFlags and 0xeL != 0L) {
                itemsFlagB = items?.selected
                updateRegistration(1, itemsFlagB)
                // A null selected field leaves itemsSelected at 0, so the loading state is set to
                // false.
                if (itemsFlagB != null) {
                    itemsSelected = if (itemsFlagB.get()) 1 else 0
                }
            }
        }
        if (dirtyFlags and 0xcL != 0L) {
            // The model's viewType value serves as a colour int for both the icon tint and the
            // title text colour. Tinting is applied only on API 21 or higher.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imageView.setImageTintList(ColorStateList.valueOf(itemsViewType))
            }
            setVisibleOrGone(this.imageView, itemItemsFlagB)
            headerLayout.setThrottledClickListenerWithDelay(0L, callbackCategoryRefreshClass)
            TextBindingAdapter.bindText(this.titleView, itemsSubtitle)
            (this.titleView).setTextColor(itemsViewType)
            setVisibleOrGone(this.titleView, itemItemsFlagB)
            TextBindingAdapter.bindText(this.subtitleView, itemsStyledText)
        }
        // setActive(true) runs only on a full invalidation, not on a model or list change.
        if (dirtyFlags and 0x8L != 0L) {
            this.loadingBinding!!.setActive(true)
        }
        if (dirtyFlags and 0xeL != 0L) {
            this.loadingBinding!!.setLoading(itemsSelected != 0)
        }
        // Mask 0xd refills the list on a list-content change, a new model or a full invalidation,
        // but not when only selected flips.
        if (dirtyFlags and 0xdL != 0L) {
            app.binding2.SyncedCategoryBinding.setItems(this.recyclerView, itemsFlag)
        }
        // Runs on every pass, so any pending changes in the included loading binding are applied
        // together with this one.
        executeBindingsOn(this.loadingBinding!!)
    }

    /**
     * On a tap it sends Category.ShowMore built from the model's selectedId, firstId, lastId,
     * title and template id; the model must already be set, or the !! throws NullPointerException.
     */
    class CategoryRefreshAction : () -> Unit {
        var viewModel: PrineRia? = null

        override fun invoke() {
            val viewCategoryModel = viewModel
            viewCategoryModel!!.callback.onEntityUpdated(ShopTemplateEvent.GiftAction.Category.ShowMore(
                viewCategoryModel.selectedId, viewCategoryModel.firstId, viewCategoryModel.lastId,
                viewCategoryModel.title, viewCategoryModel.template.id
            ))
        }
    }

    companion object {
        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Nine slots are declared, and layout_loading_progress is included at slot 6 under the
            // root at slot 0.
            sIncludes = androidx.databinding.ViewDataBinding.IncludedLayouts(9)
            sIncludes.setIncludes(0, arrayOf("layout_loading_progress"), intArrayOf(6), intArrayOf(kr.zalnobex.me.idus.R.layout.layout_loading_progress))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.sv_categories, 7)
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.moreIcon, 8)
        }

        // Replaces the adapter's items and then posts a follow-up action on the list
        @JvmStatic
        private fun setItems(
            recyclerView: RecyclerView,
            items: ObservableArrayList<*>?
        ) {
            // If the list has no adapter, or one of another type, nothing is cleared, added or
            // posted. A null list only clears the adapter.
            val viewCustomEngravingListAdapter = recyclerView.getAdapter() as? CustomEngravingListAdapter
            if (viewCustomEngravingListAdapter != null) {
                viewCustomEngravingListAdapter.clearItems()
                if (items != null) {
                    viewCustomEngravingListAdapter.addItems(items)
                }
                recyclerView.post(androidx.activity.l(5, recyclerView))
            }
        }

        @JvmStatic
        private fun bindAll(component: androidx.databinding.DataBindingComponent, view: View)
                : Array<Any?> = androidx.databinding.ViewDataBinding.mapBindings(
                component, view, 9,
                sIncludes, sViewsWithIds
        )
    }

    override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
        throw NullPointerException()
    }

    /**
     * Also true when only the included loading binding has unapplied changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.loadingBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * The included binding is invalidated as well, so its own values are rebound on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        this.loadingBinding!!.invalidateAll()
        requestRebind()
    }

    init {
        val moreIcon = os[8] as AppCompatImageView?
        this.imageView.tag = null
        val constraintlayout = os[0] as ConstraintLayout
        constraintlayout.tag = null
        // The included binding is registered with setContainedBinding so that it is linked to this
        // binding, and it is cached for executeBindings, hasPendingBindings and invalidateAll.
        val includedLoading = os[6] as FlagBinding?
        this.loadingBinding = includedLoading
        setContainedBinding(includedLoading)
        this.headerLayout = os[5] as LinearLayoutCompat
        this.headerLayout.tag = null
        this.recyclerView.tag = null
        this.titleView.tag = null
        this.subtitleView.tag = null
        // The closing invalidateAll sets bit 0x8 after every view and the cached fields are ready.
        setRootTag(view)
        invalidateAll()
    }


    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItems(value as PrineRia?)
            else -> return false
        }
        return true
    }
}
