/*
 * Binds a DeepLinkInfo to a card showing an image, a formatted title, a description and a price
 * line, and makes the card clickable. setItem and invalidateAll only set dirtyFlags bits and
 * request a rebind. executeBindings consumes those bits and writes every view in one pass, because
 * any bit under mask 0x3 refreshes all of them. No observables are registered, so onFieldChange
 * never reports a change. Clicks go through a reused ClickHandler that runs the item's callback.
 */
package app.binding2

import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewBindingAdapters
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import deeplink2.DeepLinkInfo
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter

class ProductCardBinding7 private constructor(bindingComponent: DataBindingComponent, view: View, bindings: Array<Any?>)
    : PriceCardBinding(view, bindings[1] as AppCompatImageView, bindings[3] as AppCompatTextView, bindings[2] as AppCompatTextView,
        bindings[4] as AppCompatTextView, bindingComponent) {

    /**
     * Maps seven views. Slots 5 and 6 come from sViewsWithIds and are not bound by this class.
     */
    constructor(bindingComponent: DataBindingComponent, view: View): this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, ProductCardBinding7.sViewsWithIds))

    val cardView: CardView

    /**
     * Reused across binds so the click listener object stays the same; executeBindings only swaps
     * its item.
     */
    class ClickHandler : Function0<Any?> {
        var item: DeepLinkInfo? = null
        /**
         * Runs the item's callback when it is a Function0. The item must be set before a click,
         * because item!! throws otherwise.
         */
        override fun invoke(): Any? {
            (item!!.callback as Function0<*>?)?.invoke()
            return null
        }
    }
    var clickListener: ClickHandler? = null

    /**
     * 0x1 means the item was set and 0x2 a full rebind. The value -1 holds only until init narrows
     * it to 0x2.
     */
    var dirtyFlags = -0x1L

    init {
        iconView.setTag(null)
        cardView = bindings[0] as CardView
        cardView.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        priceView.setTag(null)
        setRootTag(view)

        invalidateAll()
    }

    override fun setItem(item: DeepLinkInfo?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        requestRebind()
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
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Nothing is registered for observation, so no field change marks the binding dirty.
        return false
    }


    override fun executeBindings() {

        var dirtyFlags: Long = 0
        synchronized (this) {
            dirtyFlags = this.dirtyFlags
            // The flags are copied and then cleared under the lock, so a setItem during the bind
            // schedules another pass.
            this.dirtyFlags = 0
        }

        var textIcon: String? = null
        var item: DeepLinkInfo? = null
        var handler: ClickHandler? = null
        var format: String? = null
        var description: String? = null
        var androidStringFormatFormatPriceViewResourcesStringFormatIntNumberWithCommaLong: String? = null
        var boolTitleVisible = false

        item = this.item
        // Either bit refreshes all views; this binding has no partial update.
        val j = dirtyFlags and 0x3L
        if (j != 0L) {
            var timestamp: Long = 0L
            var type: Int = 0

            // With a null item the handler stays null, the text fields stay null, and timestamp
            // and type stay 0.
            if (item != null) {
                textIcon = item.imageUrl
                val clickHandler = clickListener ?: ClickHandler().also { clickListener = it }
                clickHandler.item = item
                handler = clickHandler

                timestamp = item.timestamp
                type = item.type
                description = item.description
            }
            // timestamp is passed as the argument of the format_int_number_with_comma string.
            androidStringFormatFormatPriceViewResourcesStringFormatIntNumberWithCommaLong = String.format(
                priceView.resources.getString(R.string.format_int_number_with_comma), timestamp
            )
            // Example: type 15 shows the title and formats product_delivery_percent with 15 and
            // '%'. Type 0 or a null item hides the title.
            boolTitleVisible = (type > 0)
            format = String.format(titleView.resources.getString(R.string.product_delivery_percent), type, '%')
        }

        if (j != 0L) {
            with (iconView) {
                ViewBindingAdapters.loadImage(this, textIcon, "center_crop",
                        DrawableUtils.getDrawable(context, R.drawable.placeholder), DrawableUtils.getDrawable(context, R.drawable.placeholder), false)
            }
            // A null handler is passed when there is no item.
            setThrottledClickListenerWithDelay(0L, cardView, handler)
            TextBindingAdapter.setText(titleView, format)

            ViewBindingAdapters.bindVisibility(titleView, boolTitleVisible)

            TextBindingAdapter.setText(subtitleView, description)
            TextBindingAdapter.setText(priceView, androidStringFormatFormatPriceViewResourcesStringFormatIntNumberWithCommaLong)
        }
    }

    companion object {
        val sViewsWithIds = SparseIntArray()
        init {
            // These views have ids but no binding expression; mapBindings places them at the given
            // slots.
            sViewsWithIds.put(R.id.cv_image, 5)
            sViewsWithIds.put(R.id.tv_price_won, 6)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as DeepLinkInfo?)
            else -> return false
        }
        return true
    }
}
