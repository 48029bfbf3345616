/*
 * Binds one collapsible option-group row to an OptionGroup through the data binding library. The
 * group's expanded flag selects backgrounds, the arrow icon, list visibility, text color and
 * horizontal padding. Its selectedState text fills the price label, which is greyed when empty.
 * Changes set bits in mDirtyFlags, and executeBindings rebinds only the groups whose bits are set.
 * A cached ClickAction turns a row tap into a parent-selected event on the group's notifier.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.detail.event.PurchaseEvent2
import product.detail.option.OptionGroup
import app.model.ViewBindingsKt.addDividerDecoration
import app.model.setThrottledClickListenerWithDelay
import textutils.DimenUtils
import drawables.DrawableUtils
import textutils.TextBindingAdapter
import kr.zalnobex.me.idus.R

/**
 * Binding slots 1, 4 and 2 go to the superclass as root layout, item list and empty text. Slots 0
 * and 3 are kept here as container and price text.
 */
class OrderSummaryItemBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    ConstraintListBinding(component, view, bindings[1] as ConstraintLayout, bindings[4] as RecyclerView, bindings[2] as AppCompatTextView) {
    /**
     * Created once in executeBindings and re-pointed at each new view model, so the row keeps a
     * single click listener object.
     */
    var viewModelClickActionAndroidViewViewVoid: ClickAction? = null
    /**
     * Bits: 0x1 and 0x4 are the expanded flag under its two registrations, 0x2 is selectedState,
     * 0x8 is the view model and 0x10 is a full invalidate. Higher bits are only set on the local
     * copy in executeBindings.
     */
    var mDirtyFlags: Long = -1
    val container: ConstraintLayout
    val priceText: AppCompatTextView

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null))

    /**
     * Clears the tags that mapBindings used to locate the five views, then forces a first full
     * bind.
     */
    init {
        this.rootLayout.setTag(null)
        this.container = bindings[0] as ConstraintLayout
        this.container.setTag(null)
        this.priceText = bindings[3] as AppCompatTextView
        this.priceText.setTag(null)
        itemList.setTag(null)
        emptyText.setTag(null)
        setRootTag(view)
        invalidateAll()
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
     * Sets only 0x10. Every mask in executeBindings includes 0x10, so a full bind reruns all
     * sections, including the one-time divider setup.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Local ids 0 and 2 both carry the expanded observable, registered twice in executeBindings.
     * One change therefore dirties both 0x1 and 0x4, refreshing both the styling and the padding.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSelected(`object` as ObservableBoolean, fieldId)
            }
            1 -> {
                return onChangeViewModelPrice(`object` as ObservableField<*>, fieldId)
            }
            2 -> {
                return onChangeViewModelSelected2(`object` as ObservableBoolean, fieldId)
            }
        }
        return false
    }
    fun onChangeViewModelSelected(ViewModelSelected: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelPrice(ViewModelPrice: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelSelected2(ViewModelSelected: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Marks the view-model bit 0x8, which every section mask includes except the divider (0x10
     * only). Swapping the row's group re-reads everything but does not add another divider.
     */
    override fun setViewModel(Variable: OptionGroup?) {
        this.viewModel = Variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }
    /**
     * Reads the dirty bits, evaluates values per section, and then applies them to views in a
     * second pass. There are no child bindings here.
     */
    override fun executeBindings() {
        var viewModelTitleGet3: String? = null
        var viewModelSelectedGet: Boolean = false
        var viewModelPriceGetEmptyColor: Int = 0
        var viewModelClickActionAndroidViewViewVoid: ClickAction? = null

        var dirtyFlags: Long = 0L

        synchronized(this) {
            dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var viewModelPriceGetJavaLangObjectNullViewModelPriceGetEmpty: Boolean = false
        var viewModelPriceGet: String? = null
        var viewModelSelectedGetDimenDefaultSpace14Dimen: Float = 0.0f
        var viewModelSelectedGetDrawableArrow: Drawable? = null
        var viewModelSelectedGetDrawableJavaLangObjectNullViewModelSelectedGetDrawable: Drawable? = null
        var viewModelSelectedGetColorColorEmptyText: Int = 0
        var viewModelSelectedGetDrawableJavaLangObjectNullViewModelSelectedGetDrawable1: Drawable? = null
        var viewModelSelectedGetVisibility: Int = 0
        // 0x1f is the union of all five bits, so any change enters the evaluation block.
        if ((dirtyFlags and 0x1fL) != 0L) {


            // The styling section, run for the first expanded registration, a view-model change or
            // a full invalidate. A null view model or expanded field is treated as collapsed.
            if ((dirtyFlags and 0x19L) != 0L) {
                var viewModelSelected: ObservableBoolean? = null

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.expanded
                    }
                    // Registers the expanded observable under id 0. When the view model is null,
                    // passing null removes the listener.
                    updateRegistration(0, viewModelSelected)
                    // read viewModel.selected.get()
                    viewModelSelectedGet = if (viewModelSelected != null) viewModelSelected.get() else false
                if((dirtyFlags and 0x19L) != 0L) {
                    if(viewModelSelectedGet) {
                            dirtyFlags = dirtyFlags or 0x50540L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x282a0L
                            }
                }

                // The expanded state picks each value: expanded gives the stroked container and
                // top-corner root backgrounds, gray_scale01 text, a VISIBLE list and the up arrow.
                // Collapsed gives a null container background, the d9d9d9-stroke root,
                // gray_scale02 text, a GONE list and the down arrow.
                if(viewModelSelectedGet) {
                    viewModelSelectedGetDrawableJavaLangObjectNullViewModelSelectedGetDrawable = DrawableUtils.getDrawable(container.getContext(),R.drawable.rectangle_stroke_666666_solid_ffffff_corner_4dp)
                }
                else {
                    viewModelSelectedGetDrawableJavaLangObjectNullViewModelSelectedGetDrawable = null
                }
                if(viewModelSelectedGet) {
                            viewModelSelectedGetDrawableJavaLangObjectNullViewModelSelectedGetDrawable1 = DrawableUtils.getDrawable(this.rootLayout.context,R.drawable.rectangle_stroke_666666_solid_ffffff_corner_top_4dp)
                    }
                    else {
                            viewModelSelectedGetDrawableJavaLangObjectNullViewModelSelectedGetDrawable1 = DrawableUtils.getDrawable(this.rootLayout.context,R.drawable.rectangle_solid_ffffff_stroke_d9d9d9_corner_2dp)
                    }
                if(viewModelSelectedGet) {
                    viewModelSelectedGetColorColorEmptyText = ViewDataBinding.getColorFromResource(emptyText, R.color.gray_scale01)
                    }
                    else {
                            viewModelSelectedGetColorColorEmptyText = ViewDataBinding.getColorFromResource(emptyText, R.color.gray_scale02)
                    }
                if(viewModelSelectedGet) {
                            viewModelSelectedGetVisibility = View.VISIBLE
                    }
                    else {
                            viewModelSelectedGetVisibility = View.GONE
                    }
                if(viewModelSelectedGet) {
                    viewModelSelectedGetDrawableArrow = DrawableUtils.getDrawable(this.priceText.context,R.drawable.ic_arrow_up_point_16)
                }
                else {
                    viewModelSelectedGetDrawableArrow = DrawableUtils.getDrawable(this.priceText.context,R.drawable.ic_arrow_down_point_16)
                }
            }
            // Reads selectedState as the price label text. A null field or null value leaves the
            // text null.
            if ((dirtyFlags and 0x1aL) != 0L) {
                var viewModelPrice: ObservableField<*>? = null

                    if (viewModel != null) {
                        // read viewModel.price
                        viewModelPrice = viewModel.selectedState
                    }
                    updateRegistration(1, viewModelPrice)
                    if (viewModelPrice != null) {
                        // read viewModel.price.get()
                        viewModelPriceGet = viewModelPrice.get() as String?
                    }
                    // read viewModel.price.empty
                    viewModelPriceGetJavaLangObjectNullViewModelPriceGetEmpty = TextUtils.isEmpty(viewModelPriceGet)
                if((dirtyFlags and 0x1aL) != 0L) {
                    if(viewModelPriceGetJavaLangObjectNullViewModelPriceGetEmpty) {
                            dirtyFlags = dirtyFlags or 0x4000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x2000L
                            }
                }

                // TextUtils.isEmpty treats null and "" alike, so both give gray_scale03. Any other
                // text gives gray_scale02.
                if(viewModelPriceGetJavaLangObjectNullViewModelPriceGetEmpty) {
                    viewModelPriceGetEmptyColor = ViewDataBinding.getColorFromResource(this.priceText, R.color.gray_scale03)
                }
                else {
                    viewModelPriceGetEmptyColor = ViewDataBinding.getColorFromResource(this.priceText, R.color.gray_scale02)
                }
            }
            // parentTitle goes into emptyText, and the click action is created or re-pointed here.
            // Both depend only on the view model, not on any observable.
            if ((dirtyFlags and 0x18L) != 0L && viewModel != null) {
                // read viewModel.title
                viewModelTitleGet3 = viewModel.parentTitle

                viewModelClickActionAndroidViewViewVoid = this.viewModelClickActionAndroidViewViewVoid
                if (viewModelClickActionAndroidViewViewVoid == null) {
                    viewModelClickActionAndroidViewViewVoid = ClickAction()
                    this.viewModelClickActionAndroidViewViewVoid = viewModelClickActionAndroidViewViewVoid
                }
                viewModelClickActionAndroidViewViewVoid.viewModel = viewModel
            }
            // The padding section runs on the second expanded registration. It reads expanded
            // again, so its result matches the styling section's.
            if ((dirtyFlags and 0x1cL) != 0L) {
                var viewModelSelected: ObservableBoolean? = null

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.expanded
                    }
                    // Registering the same observable under id 2 separates padding updates (bit
                    // 0x4) from styling updates (bit 0x1), although one change sets both bits.
                    updateRegistration(2, viewModelSelected)
                    // read viewModel.selected.get()
                    viewModelSelectedGet = if (viewModelSelected != null) viewModelSelected.get() else false
                if((dirtyFlags and 0x1cL) != 0L) {
                    if(viewModelSelectedGet) {
                            dirtyFlags = dirtyFlags or 0x1000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x800L
                            }
                }

                // Expanded gives the default_space_14 dimension and collapsed gives
                // default_space_12. The value is applied to both start and end padding below.
                if(viewModelSelectedGet) {
                    viewModelSelectedGetDimenDefaultSpace14Dimen = this.rootLayout.resources.getDimension(R.dimen.default_space_14)
                    }
                    else {
                            viewModelSelectedGetDimenDefaultSpace14Dimen = this.rootLayout.resources.getDimension(R.dimen.default_space_12)
                            }
            }
        }
        // Applies the styling values together, so the root background, container background,
        // arrow, list visibility and text color always reflect the same expanded reading.
        if ((dirtyFlags and 0x19L) != 0L) {
            this.rootLayout.setBackground(viewModelSelectedGetDrawableJavaLangObjectNullViewModelSelectedGetDrawable1)
                    container.setBackground(viewModelSelectedGetDrawableJavaLangObjectNullViewModelSelectedGetDrawable)
                    TextViewBindingAdapter.setDrawableEnd(this.priceText, viewModelSelectedGetDrawableArrow)
                    itemList.setVisibility(viewModelSelectedGetVisibility)
                    emptyText.setTextColor(viewModelSelectedGetColorColorEmptyText)
        }
        // Padding is set in pixels as returned by getDimension, on the root layout only.
        if ((dirtyFlags and 0x1cL) != 0L) {
            DimenUtils.setPaddingStart(this.rootLayout, viewModelSelectedGetDimenDefaultSpace14Dimen)
                    DimenUtils.setPaddingEnd(this.rootLayout, viewModelSelectedGetDimenDefaultSpace14Dimen)
        }
        // The delay is 0. With a null view model the action and title stay null, which passes a
        // null listener and text.
        if ((dirtyFlags and 0x18L) != 0L) {
            setThrottledClickListenerWithDelay(0L, this.rootLayout, viewModelClickActionAndroidViewViewVoid)
            TextBindingAdapter.setText(emptyText, viewModelTitleGet3)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            TextBindingAdapter.setText(this.priceText, viewModelPriceGet)
                this.priceText.setTextColor(viewModelPriceGetEmptyColor)
        }
        // Runs only on a full invalidate, so a view-model swap on a recycled row does not add the
        // divider decoration again. The final argument is 8.
        if ((dirtyFlags and 0x10L) != 0L) {
            addDividerDecoration(itemList, DrawableUtils.getDrawable(itemList.getContext(),R.drawable.rectangle_solid_grayscalelight02_1dp), 8)
        }
    }
    /**
     * Emits ParentSelected for this group through its eventNotifier. The viewModel must have been
     * set by executeBindings, or the !! throws.
     */
    class ClickAction: Function0<Unit?> {
        var viewModel: OptionGroup? = null
        override fun invoke(): Unit? {
            val viewModel = this.viewModel!!
            viewModel.eventNotifier.onEntityUpdated(PurchaseEvent2.ParentSelected(viewModel))
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Shares BR id 115 with setViewModel's notifyPropertyChanged, and any other id returns
        // false.
        when (variableId) {
            115 -> setViewModel(value as OptionGroup?)
            else -> return false
        }
        return true
    }
}
