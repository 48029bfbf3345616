/*
 * Binds an exhibition header to ExhibitionDetailData: the quick-filter item's count and title, a
 * click action on the subtitle, whether the motion layout accepts interaction, and one-time
 * RecyclerView setup. dirtyFlags records what changed: 0x1 for the observed enabled field, 0x2 for
 * a new view model, and 0x4 for a full pass. executeBindings reads and clears these bits and
 * updates only the views that depend on them.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.filter.presenter.ExhibitionDetailData
import kr.zalnobex.me.idus.R
import quickfilter.QuickFilterItem
import textutils.TextBindingAdapter
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay

class ProductListBinding2(
    bindingComponent: DataBindingComponent,
    header: View,
    headerTitle: AppCompatTextView,
    container: LinearLayoutCompat,
    header2: MotionLayout,
    recyclerView: RecyclerView,
    subtitle: AppCompatTextView,
    divider: View
) : HeaderViewModelBinding(
    bindingComponent, header, headerTitle,
    container, header2, recyclerView, subtitle, divider
) {
    /**
     * Created on the first pass that has a quick-filter item and reused after that, with value
     * pointed at the current item.
     */
    var itemCallback: ItemCallback? = null
    /**
     * Starts at 0, so hasPendingBindings reports nothing until setViewModel or invalidateAll adds
     * a bit.
     */
    var dirtyFlags: Long = 0

    override fun setViewModel(viewModel: ExhibitionDetailData?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        // BR id of this binding's view model variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlagsVal = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        // Nonzero for any change; the 0x6 test below narrows the work to a new view model or a
        // full pass.
        val changedFlags = 0x7L and dirtyFlagsVal
        var countVisible = false
        var interactionEnabled = false
        var stringItem: String? = null
        var viewModelItemTitle: String? = null
        var localItemCallback: ItemCallback? = null
        if (changedFlags != 0L) {
            if (dirtyFlagsVal and 0x6L != 0L) {
                val itemData: QuickFilterItem? = viewModel?.quickFilterItem
                val itemCount: Int
                // Without a quick-filter item the count is 0, so headerTitle is set to "0" but
                // hidden, and the subtitle gets a null click callback.
                if (itemData != null) {
                    itemCount = itemData.count
                    viewModelItemTitle = itemData.title
                    localItemCallback = itemCallback
                    if (localItemCallback == null) {
                        localItemCallback = ItemCallback()
                        itemCallback = localItemCallback
                    }
                    localItemCallback.value = itemData
                } else {
                    itemCount = 0
                }
                // For example, a count of 3 shows "3", while a count of 0 or below hides
                // headerTitle.
                countVisible = itemCount > 0
                stringItem = itemCount.toString()
            }
            // Registered again under local id 0 on each pass; a null view model or field leaves
            // interaction disabled.
            val enabled: ObservableBoolean? = viewModel?.enabled
            updateRegistration(0, enabled)
            if (enabled != null) {
                interactionEnabled = enabled.get()
            }
        }
        if (0x6L and dirtyFlagsVal != 0L) {
            TextBindingAdapter.setText(headerTitle, stringItem)
            bindVisibility(headerTitle, countVisible)
            TextBindingAdapter.setText(subtitle, viewModelItemTitle)
            setThrottledClickListenerWithDelay(0L, subtitle, localItemCallback)
        }
        // Applied on every pass, because enabled can change on its own through bit 0x1.
        if (changedFlags != 0L) {
            motionLayout.setInteractionEnabled(interactionEnabled)
        }
        // Setup that runs only on a full pass: removes the item animator, calls
        // addSpacingDecoration with default_space_12 and default_space_4 resolved to pixels, and
        // passes filter_p5 to CompoundDrawableStart.set for the subtitle.
        if (dirtyFlagsVal and 0x4L != 0L) {
            recyclerView.itemAnimator = null
            val dimension = recyclerView.resources.getDimension(R.dimen.default_space_4)
            app.model.ViewBindingsKt.addSpacingDecoration(recyclerView, R.dimen.default_space_12, recyclerView, dimension)
            CompoundDrawableStart.set(subtitle, R.drawable.filter_p5, subtitle, 16)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces the pending bits with 0x4, which every mask in executeBindings includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only an all-fields notice from enabled (local id 0) marks 0x1 and asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // field id 0 is BR._all
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Subtitle click action that forwards to the stored QuickFilterItem's onClick. It is handed
     * out only after value has been set.
     */
    class ItemCallback : () -> Unit {
        var value: QuickFilterItem? = null

        override fun invoke() {
            value!!.onClick()
        }
    }

    companion object {
        val sViewIdMap: SparseIntArray = SparseIntArray()

        init {
            sViewIdMap.put(R.id.v_gradient, 5)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ExhibitionDetailData?)
            else -> return false
        }
        return true
    }
}
