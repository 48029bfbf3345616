/*
 * Binds an ExhibitionDetailData's QuickFilterItem to a single text view whose background, text
 * color, compound drawable tint and text style follow the item's selected flag. setItem and
 * invalidateAll set dirtyFlags bits and request a rebind. executeBindings consumes them, restyling
 * on any bit but setting the text and click action only on 0x2 or 0x4. The selected
 * ObservableBoolean is registered in slot 0 during executeBindings, so toggling it comes back
 * through onFieldChange as 0x1 and only restyles. Clicks run the item's onClick through one reused
 * TextStyleAction.
 */
package app.binding2

import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewBindingAdapters
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import app.filter.presenter.ExhibitionDetailData
import quickfilter.QuickFilterItem
import textutils.TextBindingAdapter

class StyledTextBinding2(bindingComponent: DataBindingComponent, view: View, textView: AppCompatTextView)
    : TitleItemBinding(bindingComponent, view, textView) {

    /**
     * Reused across binds; only its item is swapped. item!! throws if the view is clicked before a
     * bind has set the item.
     */
    class TextStyleAction : Function0<Any?> {
        var item: QuickFilterItem? = null
        override fun invoke(): Any? {
            item!!.onClick()
            return null
        }
    }

    var cachedAction: TextStyleAction? = null

    /**
     * 0x1 means the selected flag changed, 0x2 the item was set and 0x4 a full rebind. It starts
     * at 0, so nothing is pending until one of those bits is set.
     */
    var dirtyFlags = 0L

    override fun setItem(item: ExhibitionDetailData?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The flags are copied and then cleared under the lock, so a toggle during the bind
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        var job: String? = null
        var tryGetItem: ExhibitionDetailData? = null
        var textStyle: String? = null
        var action: TextStyleAction? = null
        var androidXMoviewTextTextViewBindingAdapterTitleView: Drawable? = null
        var textColor = 0
        tryGetItem = this.item
        val j = dirtyFlags and 0x7L
        if (j != 0L) {
            val quickFilterItem: QuickFilterItem? = tryGetItem?.item
            // With a null item or filter item, action and job stay null and the unselected look is
            // used.
            if ((dirtyFlags and 0x6L) != 0L && quickFilterItem != null) {
                action = cachedAction ?: TextStyleAction().also { cachedAction = it }
                action.item = quickFilterItem
                job = quickFilterItem.title
            }
            val oa: ObservableBoolean? = quickFilterItem?.selected
            // Re-registering moves the listener to the current item's flag; passing null drops it.
            updateRegistration(0, oa)

            val isSelected = oa?.get() ?: false

            if (j != 0L) {
                dirtyFlags = dirtyFlags or if (isSelected) 0x150L else 0xA8L
            }
            // Example: selected gives "bold", white text and the corner_1000 background.
            // Unselected gives "normal", gray_333 text and the corner_26dp background.
            if (isSelected)
                textStyle = textStyleBold
            if (!isSelected)
                textStyle = textStyleNormal

            val androidXInjectingGetColorTitleView: Int
            androidXInjectingGetColorTitleView = ViewDataBinding.getColorFromResource(titleView, if (isSelected) R.color.white else R.color.gray_333)

            val androidXDrawableDrawableLoadTitleViewContext: Context
            val androidXDrawableDrawableLoadTitleViewDrawable1: Int

            if (isSelected) {
                androidXDrawableDrawableLoadTitleViewContext = titleView.context
                androidXDrawableDrawableLoadTitleViewDrawable1 = R.drawable.rectangle_solid_333333_corner_1000
            }
            else {
                androidXDrawableDrawableLoadTitleViewContext = titleView.context
                androidXDrawableDrawableLoadTitleViewDrawable1 = R.drawable.rectangle_solid_f5f5f5_corner_26dp
            }
            androidXMoviewTextTextViewBindingAdapterTitleView =
                    DrawableUtils.getDrawable(androidXDrawableDrawableLoadTitleViewContext, androidXDrawableDrawableLoadTitleViewDrawable1)

            textColor = androidXInjectingGetColorTitleView
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            titleView.background = androidXMoviewTextTextViewBindingAdapterTitleView
            titleView.setTextColor(textColor)
            // Compound drawables get the same tint as the text, so icons follow the selected
            // state.
            for (drawable in titleView.compoundDrawables) {
                drawable?.setTint(textColor)
            }

            ViewBindingAdapters.applyTextStyle(titleView, textStyle, null)
        }
        // A selection-only change (0x1) skips this branch, keeping the text and click action from
        // the last item bind.
        if ((dirtyFlags and 0x6L) != 0L) {
            TextBindingAdapter.setText(titleView, job)
            setThrottledClickListenerWithDelay(0L, titleView, action)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the selected flag; only fieldId 0 marks it dirty.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val textStyleBold = "bold"
        private const val textStyleNormal = "normal"
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as ExhibitionDetailData?)
            else -> return false
        }
        return true
    }
}
