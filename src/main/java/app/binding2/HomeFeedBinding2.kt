/*
 * Binds a RecommendItemModel to a home feed section made of an included header binding, two
 * RecyclerViews, an image and a footer container. During executeBindings five observable members
 * of the item are registered at local slots 1 to 5. When one of them changes, onFieldChange ORs in
 * its bit, and the next pass recomputes only the values whose mask holds that bit, next to the
 * item bit 0x40 and the full-rebind bit 0x80. Lists are refreshed by clearing and refilling the
 * adapters already set on them, and the header's own bindings run at the end of each pass.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.artist.item.ArtistItemAdapter
import app.artist.item.ArtistItemModel
import app.model.ViewBindingsKt.bindScrollPosition
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import app.home.action.HomeAction
import app.miretec.MireTecViewHolderFactory as MireTecAdapter
import app.home.recommend.RecommendItemModel
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product.MireTecListViewType
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.GlideImageView

/**
 * The base binding gets slots 6, 5, 1 and 2 (compose view, included header binding, first and
 * second list), and init takes slots 0, 3 and 4.
 */
class HomeFeedBinding2 private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : ComposeSectionBinding(component, view, os[6] as ComposeView?, os[5] as ArtistCardBinding?, os[1] as RecyclerView?, os[2] as RecyclerView?) {
    
    /**
     * Its visibility follows the item's observableSelected, updated under mask 0xe0.
     */
    val imageView: GlideImageView
    
    /**
     * Receives the footer click action; includedLayouts also places layout_home_footer inside slot
     * 4.
     */
    val footerContainer: FrameLayout
    
    /**
     * Created on a bind with a non-null item and bit 0x40 or 0x80 set, then reused, with its
     * viewModel replaced on each such bind.
     */
    var footerAction: FooterClickAction? = null
    
    // Pending rebind flags, one bit per observed field plus 0x80 for a full rebind.
    var dirtyFlags: Long = -1L
    
    /**
     * Bit 0x40 is in every value mask of executeBindings, so a new item re-reads all values and
     * re-registers each observable slot, which replaces the previous item's observers.
     */
    override fun setItem(item: RecommendItemModel?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        // Pending work in the included header also counts, because executeBindings runs the
        // header's bindings.
        if (header.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        // Assigning 0x80 drops any field bits, which loses nothing because 0x80 is in every mask;
        // the header is invalidated too, so both bind on the next pass.
        synchronized(this) {
            dirtyFlags = 0x80L
        }
        header.invalidateAll()
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int)
            = when (localFieldId) {
        0 -> onChangeFooterField(fieldId)
        1 -> onChangeCountField(fieldId)
        2 -> onChangeLabelField(fieldId)
        3 -> onChangeTitleField(fieldId)
        4 -> onChangeListField(fieldId)
        // Slot 5 holds observableSelected; its bit 0x20 is in mask 0xe0, which updates imageView's
        // visibility.
        5 -> if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            true
        } else false
        else -> false
    }

    fun onChangeFooterField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 1L /*1 shl localFieldId*/ }
            return true
        }
        return false
    }

    /**
     * Slot 4 holds observableKeywords; bit 0x10 is in mask 0xd0, which refills the first list.
     */
    fun onChangeListField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x10L /*1 shl localFieldId*/ }
            return true
        }
        return false
    }

    /**
     * Slot 3 holds observableItems; bit 8 is in mask 0xc8, which refills and rescrolls the second
     * list.
     */
    fun onChangeTitleField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 8L /*1 shl localFieldId*/ }
            return true
        }
        return false
    }

    /**
     * Slot 2 holds observableLabel; bit 4 is in mask 0xc4, which resets the header subtitle.
     */
    fun onChangeLabelField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 4L /*1 shl localFieldId*/ }
            return true
        }
        return false
    }

    /**
     * Slot 1 holds observableCount; bit 2 is in mask 0xc2, which rebinds the first list's scroll
     * position.
     */
    fun onChangeCountField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 2L /*1 shl localFieldId*/ }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            // Same locked snapshot-and-clear as in other bindings; each mask pairs 0xc0 with the
            // bit of one field, so that value is read again on an item change, a full rebind or
            // its own field change.
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        val container = item

        val count: Int
        val label: String?
        val items: ObservableArrayList<Any>?
        val footerClickAction: FooterClickAction?
        val artistItems: ObservableArrayList<ArtistItemModel>?
        val selected: Boolean

        // 0xfe matches any bit except 1; when none of those bits is set, every value keeps its
        // default and the guarded view updates below are skipped as well.
        if (flags and 0xfeL != 0L) {
            if (flags and 0xc2L != 0L) {
                val countField: ObservableInt? = container?.observableCount
                // updateRegistration replaces what slot 1 observed before; with a null item it
                // registers null, and count falls back to 0.
                updateRegistration(1, countField)
                count = countField?.get() ?: 0
            } else {
                count = 0
            }
            if (flags and 0xc4L != 0L) {
                val labelField: ObservableField<String>? = container?.observableLabel
                updateRegistration(2, labelField)
                label = labelField?.get()
            } else {
                label = null
            }
            if (flags and 0xc8L != 0L) {
                items = container?.observableItems
                updateRegistration(3, items)
            } else {
                items = null
            }
            // The footer gets a click action only when there is a non-null item; otherwise it gets
            // a null listener.
            if (flags and 0xc0L != 0L && container != null) {
                footerClickAction = (footerAction ?: FooterClickAction()
                    .also { footerAction = it }).apply { viewModel = container }
            } else {
                footerClickAction = null
            }
            if (flags and 0xd0L != 0L) {
                artistItems = container?.observableKeywords
                updateRegistration(4, artistItems)
            } else {
                artistItems = null
            }
            if (flags and 0xe0L != 0L) {
                val selectedField: ObservableBoolean? = container?.observableSelected
                updateRegistration(5, selectedField)
                selected = selectedField?.get() ?: false
            } else {
                selected = false
            }
        } else {
            label = null
            items = null
            footerClickAction = null
            artistItems = null
            selected = false
            count = 0
        }
        if (0x80L and flags != 0L) {
            // Runs only on a full rebind: the header's fixed text and selection, and a spacing
            // decoration on firstList built from resource dimensions.
            header.apply {
                setSelected(false)
                setTitleText(this@HomeFeedBinding2.root.resources.getString(R.string.show_more_postfix))
            }
            val dimension = firstList.resources.getDimension(R.dimen.default_space_8)
            app.model.ViewBindingsKt.addSpacingDecoration(firstList, R.dimen.default_space_16, firstList, dimension)
        }
        if (flags and 0xc4L != 0L)
            header.setSubtitleText(label)
        if (flags and 0xe0L != 0L)
            imageView.bindVisibility(selected)
        if (flags and 0xc0L != 0L)
            setThrottledClickListenerWithDelay(0L, footerContainer, footerClickAction)
        if (flags and 0xd0L != 0L) {
            (firstList.adapter as? ArtistItemAdapter)?.run { clearItems(); if (artistItems != null) addItems(artistItems) }
        }
        if (flags and 0xc2L != 0L)
            // The count from observableCount is passed as the scroll position for firstList.
            bindScrollPosition(firstList, count, null)
        if (flags and 0xc8L != 0L) {
            @Suppress("UNCHECKED_CAST")
            (secondList.adapter as? MireTecAdapter)?.run { clearItems(); if (items != null) addItems(items as List<ViewTypedItem<MireTecListViewType>>) }
            // After a refill the second list returns to its first position.
            secondList.scrollToPosition(0)
        }
        // The header's bindings run last, after setSubtitleText and the full-rebind setters have
        // changed its variables in this pass.
        executeBindingsOn(header)
    }

    init {
        // The header is made a child of this binding before invalidateAll, which also invalidates
        // the header.
        setContainedBinding(header)
        (os[0] as ConstraintLayout).setTag(null)
        imageView = (os[3] as GlideImageView).apply { setTag(null) }
        footerContainer = (os[4] as FrameLayout).apply { setTag(null) }
        firstList.setTag(null)
        secondList.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * invoke sends a KeywordSuggestAction to the item's extra, and needs viewModel, title,
     * subtitle and description to be non-null because of !!; a null header turns its title into
     * the text "null" through toString.
     */
    class FooterClickAction : Function0<Unit> {
        var viewModel: RecommendItemModel? = null
        override fun invoke() {
            viewModel!!.run { extra.onEntityUpdated(HomeAction.KeywordSuggestAction(viewType, title!!, subtitle!!, header?.title.toString(), description!!, false)) }
        }
    }
    
    companion object {
        /**
         * Sized to the 7 mapped slots; the static init registers layout_home_footer as an include
         * inside slot 4, with its binding at slot 5.
         */
        private val includedLayouts = ViewDataBinding.IncludedLayouts(7)

        @JvmField
        val viewsWithIds = SparseIntArray().apply {
            // compose_unit_header is found by id and placed at slot 6, the ComposeView handed to
            // the base binding.
            put(R.id.compose_unit_header, 6)
        }

        init {
            includedLayouts.setIncludes(4, arrayOf("layout_home_footer"),
                    intArrayOf(5), intArrayOf(R.layout.layout_home_footer))
        }
    }

    /**
     * mapBindings fills 7 slots, resolving the footer include through includedLayouts, before the
     * private constructor splits them among the fields.
     */
    constructor(component: DataBindingComponent?, view: View): this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 7, includedLayouts, viewsWithIds)
    )

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as RecommendItemModel?)
            else -> return false
        }
        return true
    }
}
