/*
 * Binds a ShowroomItemViewModel to a list section layout of fourteen mapped views, two of which
 * are included layouts for an empty state and a loading indicator. Setting the model, or a change
 * to any of its five observed fields, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the same lock and re-applies only the
 * view groups whose mask they touch. Each pass re-registers the model's observable fields, so
 * later changes come back through onFieldChange. Clicks go through two cached action objects whose
 * item is refreshed on every model rebind.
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
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.dispatch7.setSpannableText
import app.filter.ShopTemplateEvent
import app.showroom.item.ShowroomItemViewModel
import app.util3.toggle
import miretec.MireTecViewHolderFactory
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.miretec.item.product.MireTecListViewType
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView
import textutils.DimenUtils
import textutils.TextBindingAdapter
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import app.model.ViewBindingsKt.smoothScrollToPosition

/**
 * Receives the slots found by mapBindings and casts nine of them to the base class's views; a slot
 * of another type fails here with a ClassCastException.
 */
class GiftMireTecBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
    ) : ScrollableListBinding2(
        bindingComponent,
        root,
        bindings[4] as AppCompatImageView,
        bindings[1] as AppCompatImageView,
    bindings[8] as AppCompatImageView,
    bindings[5] as RecyclerView,
    bindings[6] as RecyclerView,
    bindings[12] as SyncedHorizontalScrollView,
    bindings[2] as AppCompatTextView,
    bindings[3] as AppCompatTextView,
    bindings[9] as AppCompatTextView
) {
    /**
     * Created on the first model rebind and then reused, so iconOne keeps one listener object
     * while only its item is swapped.
     */
    var retryAction: RetryAction? = null
    /**
     * Cached the same way as retryAction and attached to contentLayout.
     */
    var reportAction: ReportEventAction? = null
    /**
     * Bits of pending work: 0x1 quantity, 0x2 enabled, 0x4 loading, 0x8 cartItems, 0x10 selected,
     * 0x20 a new model, 0x40 a full invalidation. It starts at -1, but init overwrites it through
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val rootLayout: ConstraintLayout

    /**
     * Included empty-state layout from slot 10; it receives flagB, which is true only when the
     * cart list is empty or absent.
     */
    val bestEmptyLayout: BooleanBinding
    /**
     * Included loading layout from slot 11; setFlagA is set on a full invalidation and setFlagB
     * follows the model's selected field.
     */
    val loadingLayout: FlagBinding
    val contentLayout: LinearLayoutCompat

    /**
     * Maps the 14 binding slots of the inflated root, using the companion's include and id tables,
     * and passes them to the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sViewsWithIds)
    )

    /**
     * Runs after the base constructor has stored the views. It clears the view tags that
     * mapBindings resolved and registers both included bindings as children. It ends with
     * invalidateAll, so the first pass binds everything.
     */
    init {
        iconOne.tag = null
        iconTwo.tag = null
        iconThree.tag = null

        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null

        bestEmptyLayout = bindings[10] as BooleanBinding
        setContainedBinding(bestEmptyLayout)

        loadingLayout = bindings[11] as FlagBinding
        setContainedBinding(loadingLayout)

        contentLayout = bindings[7] as LinearLayoutCompat
        contentLayout.tag = null

        listOne.tag = null
        listTwo.tag = null
        labelOne.tag = null
        labelTwo.tag = null
        labelThree.tag = null

        setRootTag(root)

        invalidateAll()
    }

    /**
     * Replaces the flags with 0x40 rather than ORing it in. Because 0x40 lies in every mask
     * executeBindings tests, the next pass rebinds each view group. It also adds listOne's spacing
     * decoration, which no other bit triggers. The two included bindings are invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x40L }

        bestEmptyLayout.invalidateAll()
        loadingLayout.invalidateAll()

        requestRebind()
    }

    /**
     * Pending while any own bit is set or either included binding still has work; the lock is
     * released before the children are asked.
     */
    override fun hasPendingBindings():Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        if (bestEmptyLayout.hasPendingBindings() || loadingLayout.hasPendingBindings()) {
            return true
        }

        return false
    }

    /**
     * Local field 0 is the model's quantity. Only fieldId 0 marks bit 0x1; any other id returns
     * false, so no rebind is requested.
     */
    fun onChangeFieldInt(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }

                return true
            }

            else -> return false
        }
    }

    /**
     * Same rule for local field 1, enabled, with bit 0x2.
     */
    fun onChangeFieldBoolean(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }

                return true
            }

            else -> return false
        }
    }

    /**
     * Same rule for local field 2, loading, with bit 0x4.
     */
    fun onChangeFieldBoolean2(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }

                return true
            }

            else -> return false
        }
    }

    /**
     * Same rule for local field 3, cartItems, with bit 0x8.
     */
    fun onChangeFieldList(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }

                return true
            }

            else -> return false
        }
    }

    /**
     * Dispatches by the local id that updateRegistration was given in executeBindings, with local
     * field 4, selected, handled inline with bit 0x10. Unknown local ids fall through to false.
     */
    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeFieldInt(fieldId)
            1 -> return onChangeFieldBoolean(fieldId)
            2 -> return onChangeFieldBoolean2(fieldId)
            3 -> return onChangeFieldList(fieldId)
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }

                    return true
                }
            }
        }

        return false
    }

    override fun setLifecycleOwner(p0: LifecycleOwner?) {
        throw NullPointerException()
    }

    /**
     * Sets 0x20, which lies in every item-dependent mask (0x60, 0x61, 0x62, 0x64, 0x68, 0x70) but
     * does not reach the 0x40 block. A new model therefore rebinds all values without adding
     * another spacing decoration.
     */
    override fun setViewModel(model: ShowroomItemViewModel?) {
        this.viewModel = model

        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Snapshots and clears the bits under the lock, so changes arriving mid-pass set fresh bits
     * for the next pass. Values are read first and views written afterwards, both gated by the
     * same masks. For example, a quantity change alone leaves 0x1: only the 0x61 blocks run, which
     * read the new count and scroll listOne to it, while texts, listeners and lists stay
     * untouched.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val item: ShowroomItemViewModel? = this.viewModel

        var cartItemSize: Int = 0
        var listener1: RetryAction? = null
        var colorInt: Int = 0
        var description: SpannableStringBuilder? = null
        var listener4: ReportEventAction? = null
        var mLabel: String? = null
        var mItemLabel: String? = null
        var flagA: Boolean = false
        var mobj_getLoading: Boolean = false
        var cartItems: ObservableArrayList<Any>? = null
        var showcaseEmpty: Boolean = false
        var flagB: Boolean = false
        var dimenToTopMargin: Float = 0f
        var selected: Boolean = false

        // 0x7f covers every bit that setters and onFieldChange can set, so the reading phase is
        // skipped only when nothing is dirty.
        if ((dirtyFlags and 0x7fL) != 0L) {

            // Re-registering on each pass moves the observer to the current model's field; with no
            // model, the count stays 0.
            if ((dirtyFlags and 0x61L) != 0L) {
                val mMobjGetCount = item?.quantity

                updateRegistration(0, mMobjGetCount)

                if (mMobjGetCount != null) {
                    cartItemSize = mMobjGetCount.get()
                }
            }

            val enabledFlags = dirtyFlags and 0x62L
            if (enabledFlags != 0L) {
                val mMobjGetEnabled = item?.enabled

                updateRegistration(1, mMobjGetEnabled)

                var mobj_getEnabled = false
                if (mMobjGetEnabled != null) {
                    mobj_getEnabled = mMobjGetEnabled.get()
                }

                if (enabledFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (mobj_getEnabled) 0x100L else 0x80L)
                }

                // An enabled model gets the 32 spacing dimension as its top margin; a disabled or
                // missing one gets the 12 spacing dimension.
                if (mobj_getEnabled) {
                    dimenToTopMargin = rootLayout.resources.getDimension(R.dimen.default_space_32)
                } else {
                    dimenToTopMargin = rootLayout.resources.getDimension(R.dimen.default_space_12)
                }
            }

            // Runs only on a new model or a full invalidation. With a null model every value stays
            // null or 0, so flagA is false and the label and iconTwo are hidden.
            if ((dirtyFlags and 0x60L) != 0L) {
                if (item != null) {
                    listener1 = retryAction ?: RetryAction().also {
                        retryAction = it
                    }
                    listener1.item = item

                    colorInt = item.count // the occasion colour (ZalnoTraResponseHandler2 passes it third)
                    description = item.description

                    listener4 = reportAction ?: ReportEventAction().also {
                        reportAction = it
                    }
                    listener4.item = item

                    mLabel = item.name // the occasion title (optional; shown in the occasion colour)
                    mItemLabel = item.label // the unit title
                }

                // True only for a non-empty name; it drives the visibility of both labelOne and
                // iconTwo.
                flagA = (mLabel?.length ?: 0) > 0
            }

            if ((dirtyFlags and 0x64L) != 0L) {
                val mMobjGetLoading = item?.loading

                updateRegistration(2, mMobjGetLoading)

                if (mMobjGetLoading != null) {
                    mobj_getLoading = mMobjGetLoading.get()
                }
            }

            if ((dirtyFlags and 0x68L) != 0L) {
                cartItems = item?.cartItems

                updateRegistration(3, cartItems)

                // A null list counts as size 0. showcaseEmpty is true when items exist and shows
                // the content and listTwo, while flagB is its complement for the empty-state
                // layout.
                val cartItemSize1 = cartItems?.size ?: 0

                showcaseEmpty = cartItemSize1 > 0

                flagB = cartItemSize1 == 0
            }

            if ((dirtyFlags and 0x70L) != 0L) {
                val field5 = item?.selected

                updateRegistration(4, field5)

                if(field5 != null) {
                    selected = field5.get()
                } else {
                    selected = false
                }
            }
        }

        // colorInt colours both the label text and, where supported, iconTwo's tint, so the two
        // always match.
        if ((dirtyFlags and 0x60L) != 0L) {
            setThrottledClickListenerWithDelay(0L, iconOne, listener1)
            setVisibleOrGone(iconTwo, flagA)
            setThrottledClickListenerWithDelay(0L, contentLayout, listener4)
            TextBindingAdapter.bindText(labelOne, mLabel)
            labelOne.setTextColor(colorInt)

            setVisibleOrGone(labelOne, flagA)
            TextBindingAdapter.bindText(labelTwo, mItemLabel)

            labelThree.setSpannableText(description)

            // imageTintList exists only from API 21, hence the runtime check.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                iconTwo.imageTintList = ColorStateList.valueOf(colorInt)
            }

        }

        // The loading value sets the visibility of iconThree and labelThree together.
        if ((dirtyFlags and 0x64L) != 0L) {

            bindVisibility(iconThree, mobj_getLoading)

            bindVisibility(labelThree, mobj_getLoading)

        }

        if ((dirtyFlags and 0x62L) != 0L) {

            DimenUtils.setTopMargin(rootLayout, dimenToTopMargin)
        }

        // The adapter is refilled only when it is a MireTecViewHolderFactory. In every case,
        // listTwo is reset to position 0 so that a new list starts at its top.
        if ((dirtyFlags and 0x68L) != 0L) {
            bestEmptyLayout.setFlag(flagB)
            setVisibleOrGone(contentLayout, showcaseEmpty)

            val adapter = listTwo.adapter as? MireTecViewHolderFactory

            if (adapter != null) {
                adapter.clearItems()

                if (cartItems != null) {
                    adapter.addItems(cartItems as List<ViewTypedItem<MireTecListViewType>>)
                }
            }

            listTwo.scrollToPosition(0)
            setVisibleOrGone(listTwo, showcaseEmpty)
        }

        // Only a full invalidation reaches this block, so the decoration is added once per
        // invalidateAll rather than on every model change.
        if((dirtyFlags and 0x40L) != 0L) {
            loadingLayout.setFlagA(true)

            val dimension = listOne.resources.getDimension(R.dimen.default_space_12)

            app.model.ViewBindingsKt.addSpacingDecoration(listOne, R.dimen.zero_space, listOne, dimension)
        }

        if ((dirtyFlags and 0x70L) != 0L) {
            loadingLayout.setFlagB(selected)
        }

        // The quantity value, cartItemSize, serves as the target position in listOne.
        if ((dirtyFlags and 0x61L) != 0L) {

            smoothScrollToPosition(listOne, cartItemSize, 4.0f)
        }

        // The included bindings are flushed in this same pass, so the flags set on them above take
        // effect immediately.
        executeBindingsOn(bestEmptyLayout)

        executeBindingsOn(loadingLayout)
    }

    /**
     * Click handler for iconOne that flips the model's loading field through toggle. item must be
     * set by executeBindings first, or the !! throws.
     */
    class RetryAction : Function0<Unit?> {
        var item: ShowroomItemViewModel? = null

        override fun invoke(): Unit? {
            item!!.loading.toggle()

            return null
        }
    }

    /**
     * Click handler for contentLayout. It builds an OptionFirst event from the selected option's
     * commentId, the model's sourceId, the selected detail label and the template count. commentId
     * is 0 when no option is selected. The event goes to the model's action, which must not be
     * null.
     */
    class ReportEventAction : Function0<Unit?> {
        var item: ShowroomItemViewModel? = null

        override fun invoke(): Unit? {
            val _item = this.item!!

            val action = _item.action

            val selectedOption = _item.findSelectedOption()

            val commentId = selectedOption?.commentId ?: 0L

            val findSelectedDetailLabel = _item.findSelectedDetailLabel()
            val count = _item.template.count
            val showcaseId = _item.sourceId

            action!!.onEntityUpdated(
                ShopTemplateEvent.TemplateAction.OptionAction.OptionFirst(
                    commentId,
                    showcaseId,
                    findSelectedDetailLabel,
                    count
                )
            )

            return null
        }
    }

    /**
     * Static tables for mapBindings. The root, slot 0, includes two layouts at slots 10 and 11,
     * and two views found by id take slots 12 and 13. The size 0xe equals the 14 slots requested
     * by the secondary constructor.
     */
    companion object {
        private val includes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            includes = ViewDataBinding.IncludedLayouts(0xe)
            includes.setIncludes(
                0,
                arrayOf("layout_gift_category_best_empty", "layout_loading_progress"),
                intArrayOf(
                    10, 11)
,
                intArrayOf(
                    R.layout.layout_gift_category_best_empty,
                R.layout.layout_loading_progress
)
            )

            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.sv_categories, 12)
            sViewsWithIds.put(R.id.moreIcon, 13)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ShowroomItemViewModel?)
            else -> return false
        }
        return true
    }
}
