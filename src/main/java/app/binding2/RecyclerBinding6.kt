/*
 * Binds an OccasionTreeItem to an expandable list row. Code, caption and titles go to text views,
 * the expanded flag drives two views' visibility, and the children list fills a ZalvoRoAdapter on
 * the RecyclerView. mDirtyFlags uses 0x1 for a change inside children, 0x2 for expanded, 0x4 for a
 * new item from setData and 0x8 for a full invalidation; executeBindings takes and clears them and
 * updates only the affected views. Two cached handlers are re-pointed at the current item: one
 * toggles expanded, which feeds back through slot 1, and one sends a click event to the item's
 * presenter.
 */
package app.binding2

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import app.util3.toggle
import dornebex.ZalvoRoAdapter
import dornebex.OccasionTreeItem
import occasionevents.OccasionEvent
import app.dispatch7.setSpannableText
import textutils.TextBindingAdapter
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone

class RecyclerBinding6 private constructor(
        bindingComponent: DataBindingComponent,
        root: View,
        bindings: Array<Any?>
) : ImageListBinding3(bindingComponent, root,
        bindings[7] as AppCompatImageView,
        bindings[1] as AppCompatImageView,
        bindings[8] as AppCompatImageView,
        bindings[4] as RecyclerView,
        bindings[2] as androidx.appcompat.widget.AppCompatTextView,
        bindings[3] as androidx.appcompat.widget.AppCompatTextView
) {
    // views
    val listView: androidx.appcompat.widget.LinearLayoutCompat
    val titleView3: androidx.appcompat.widget.AppCompatTextView
    val subtitleView3: androidx.appcompat.widget.AppCompatTextView
    // cached click handlers
    var clickHandler: ListRefreshHandler? = null
    /**
     * Cached ListBindingAction set as listView's click listener; clickHandler, a
     * ListRefreshHandler, goes on firstImageView.
     */
    var refreshHandler: ListBindingAction? = null
    // dirty flag
    var mDirtyFlags: Long = -1L

    /**
     * Maps 10 views by their binding tags, with no included layouts and no id-only views.
     */
    constructor(
        bindingComponent: DataBindingComponent,
        root: View
    ) : this(bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent,
                    root,
            10,
            null,
            null)
    )
    init {
        this.firstImageView.tag = null
        this.secondImageView.tag = null
        this.thirdImageView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.listView = bindings[5] as androidx.appcompat.widget.LinearLayoutCompat
        this.listView.tag = null
        this.titleView3 = bindings[6] as androidx.appcompat.widget.AppCompatTextView
        this.titleView3.tag = null
        this.subtitleView3 = bindings[9] as androidx.appcompat.widget.AppCompatTextView
        this.subtitleView3.tag = null
        this.recyclerView.tag = null
        this.titleView.tag = null
        this.subtitleView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 flags with only 0x8, which passes every mask in
            // executeBindings.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the children list and slot 1 the expanded observable, both registered in
            // executeBindings; only field id 0 marks them dirty.
            0 -> {
                return onChangeDataChildren(fieldId)
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
            }
        }
        return false
    }
    fun onChangeDataChildren(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    // Listener Stub Implementations
    class ListRefreshHandler : Function0<Any?> {
        lateinit var viewModel: OccasionTreeItem
        override fun invoke(): Any? {
            // A change of expanded is observed in slot 1 and sets 0x2, so the next pass rebinds
            // thirdImageView and subtitleView3.
            viewModel.expanded.toggle()
            return null
        }
    }
    class ListBindingAction : Function0<Any?> {
        lateinit var viewModel: OccasionTreeItem
        override fun invoke(): Any? {
            val item = viewModel
            // Sends the item's priority and id with the event, read at click time from the current
            // item.
            item.presenter.sendEvent(OccasionEvent.Theme.Item.Click.SurveyStepB(item.priority, item.id))
            return null
        }
    }
    override fun setData(Data: OccasionTreeItem?) {
        this.data = Data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        // Uses the same BR id that setVariable routes to setData.
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun executeBindings() {
        val flushFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val data = this.data
        var DataChildren: ObservableArrayList<Any>? = null
        var DataCount: Int = 0
        var DataExpanded: Boolean = false
        var DataStyledTitle: SpannableStringBuilder? = null
        var dataCode: String? = null
        var dataCaption: String? = null
        var dataTitle: String? = null
        var dBinding: ListBindingAction? = null
        var clickHandlerData: ListRefreshHandler? = null
        var StringsTRIMDatacodelengthgt0: Boolean = false
        if ((flushFlags and 0xfL) != 0L) {
            // 0xd covers a children change, a new item or a full rebind; an expanded toggle alone
            // (0x2) leaves the list and its registration alone.
            if ((flushFlags and 0xdL) != 0L) {
                DataChildren = data?.children
                updateRegistration(0, DataChildren)
            }
            if ((flushFlags and 0xcL) != 0L) {
                // With a null item, handlers and texts stay null, count stays 0, and the code
                // check below is false.
                if (data != null) {
                    var handler = clickHandler
                    if (handler == null) {
                        handler = ListRefreshHandler()
                        clickHandler = handler
                    }
                    handler.viewModel = data
                    clickHandlerData = handler
                    DataCount = data.count
                    DataStyledTitle = data.styledTitle
                    dataCode = data.code
                    dataCaption = data.caption
                    dataTitle = data.title
                    var action = refreshHandler
                    if (action == null) {
                        action = ListBindingAction()
                        refreshHandler = action
                    }
                    action.viewModel = data
                    dBinding = action
                }
                // No trimming is done: only a null or empty code gives false. Example: code "A1"
                // gives true, while "" or a null item gives false for both secondImageView and
                // titleView below.
                StringsTRIMDatacodelengthgt0 = (dataCode?.length ?: 0) > (0)
            }
            if ((flushFlags and 0xeL) != 0L) {
                val expandedField = data?.expanded
                updateRegistration(1, expandedField)
                // A null item or field reads as false.
                DataExpanded = expandedField?.get() ?: false
            }
        }
        if ((flushFlags and 0xcL) != 0L) {
            setThrottledClickListenerWithDelay(0L, this.firstImageView, clickHandlerData)
            setVisibleOrGone(this.secondImageView, StringsTRIMDatacodelengthgt0)
            setThrottledClickListenerWithDelay(0L, this.listView, dBinding)
            TextBindingAdapter.setText(this.titleView3, dataCaption)
            this.subtitleView3.setSpannableText(DataStyledTitle)
            TextBindingAdapter.setText(this.titleView, dataCode)
            // The same count value is used as titleView's text color and, below, as
            // secondImageView's tint.
            this.titleView.setTextColor(DataCount)
            setVisibleOrGone(this.titleView, StringsTRIMDatacodelengthgt0)
            TextBindingAdapter.setText(this.subtitleView, dataTitle)
            // setImageTintList is only available from API 21.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.secondImageView.setImageTintList(
                        ColorStateList.valueOf(DataCount)
                )
            }
        }
        if ((flushFlags and 0xeL) != 0L) {
            // Both views follow expanded, so toggling through firstImageView shows or hides them
            // together.
            bindVisibility(this.thirdImageView, DataExpanded)
            bindVisibility(this.subtitleView3, DataExpanded)
        }
        // Example: setData with a new item flushes 0x4, so the adapter is cleared, refilled with
        // the item's children and scrolled to the top, even if the list object is the same.
        if ((flushFlags and 0xdL) != 0L) {
            val recyclerView = this.recyclerView
            // Only an ZalvoRoAdapter is refilled. Any other adapter, or none, is left
            // untouched, but the list still scrolls to the top.
            val adapter = recyclerView.adapter as? ZalvoRoAdapter
            if (adapter != null) {
                adapter.clearItems()
                if (DataChildren != null) {
                    adapter.addItems(DataChildren)
                }
            }
            recyclerView.scrollToPosition(0)
        }
        if ((flushFlags and 0x8L) != 0L) {
            val recyclerView = this.recyclerView
            val dimension = recyclerView.resources.getDimension(R.dimen.default_space_8)
            // Runs only with 0x8, which in this class only invalidateAll sets, so a new item from
            // setData adds no further decoration.
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView, dimension)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setData(value as OccasionTreeItem?)
            else -> return false
        }
        return true
    }
}
