/*
 * Binds a PreviewState to a row of five texts and a divider, using three dirty bits held under the
 * binding's lock: 0b001 for the state's expand observable, 0b010 for a new state and 0b100 for a
 * full rebind. Setting the state or changing its expand flag records a bit and requests a rebind,
 * and executeBindings then reads only what those bits require. Texts refresh only on a new state
 * or a full rebind. The divider follows expand on every pass, because updateRegistration keeps the
 * binding subscribed to the current state's expand observable.
 */
package app.binding2

import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.util3.setInvisible
import app.model.bindVisibility
import app.notice3.PreviewState
import textutils.TextBindingAdapter

class DescriptionBinding(
    rootView: View,
    divider: View,
    titleView: AppCompatTextView,
    subtitleView: AppCompatTextView,
    priceView: AppCompatTextView,
    discountView: AppCompatTextView,
    originalPriceView: AppCompatTextView,
    bindingComponent: DataBindingComponent?
) : PromoBinding(
    rootView,
    divider,
    titleView,
    subtitleView,
    priceView,
    discountView,
    originalPriceView,
    bindingComponent
) {
    /**
     * Starts clear; the private constructor calls invalidateAll, so the first pass binds
     * everything.
     */
    var dirtyFlags: Long = 0

    /**
     * The mapper's constructor for layout_point_history_item (a point history row, PreviewState): slot 0 the root,
     * 1 the title, 2 the subtitle, 3 the price (the expiry notice), 4 and 5 the two texts the base swaps (PromoBinding
     * takes originalPriceView before discountView): 4 shows the original price (the point label), 5 the discount (the
     * sub description), 6 the divider.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(
        root,
        bindings[6] as View,
        bindings[1] as AppCompatTextView,
        bindings[2] as AppCompatTextView,
        bindings[3] as AppCompatTextView,
        bindings[4] as AppCompatTextView,
        bindings[5] as AppCompatTextView,
        bindingComponent
    ) {
        (bindings[0] as View).tag = null
        // Tags served only to locate views during mapBindings and are cleared once the views are
        // held.
        titleView.tag = null
        subtitleView.tag = null
        priceView.tag = null
        discountView.tag = null
        originalPriceView.tag = null
        divider.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Pending exactly when some dirty bit remains set, read under the writers' lock.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun setPromo(promo: PreviewState?) {
        this.promo = promo
        synchronized(this) {
            // ORing keeps any expand change or full rebind that is still waiting.
            dirtyFlags = dirtyFlags or 0b10L
        }
        // BR id of the bound variable
        notifyPropertyChanged(79)
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned outright, since 0b100 alone satisfies every mask that executeBindings
            // tests.
            dirtyFlags = 0b100L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        // Only slot 0 is watched, which is the expand observable registered in executeBindings. A
        // change reported with fieldId 0 marks 0b001 and returns true, so the framework schedules
        // a rebind.
        if (localFieldId == 0) {
            changed as ObservableBoolean?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0b01L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshot and clear under the lock, so a change that arrives mid-pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val model = promo
        val promoDirty = dirtyFlags and 0b111L
        var promoHiddenValue = false
        var promoHidden: ObservableBoolean? = null
        var promoTitle: String? = null
        var promoOriginalPrice: SpannableStringBuilder? = null
        var promoPrice: String? = null
        var promoDiscount: String? = null
        var promoSubtitle: String? = null
        var promoPriceVisible = false
        if (promoDirty != 0L) {
            // Texts are re-read only for a new state or a full rebind. An expand flip alone,
            // 0b001, skips this block.
            if ((dirtyFlags and 0b110L) != 0L) {
                if (model != null) {
                    promoTitle = model.title
                    promoOriginalPrice = model.content
                    promoPrice = model.picture
                    promoDiscount = model.timestamp
                    promoSubtitle = model.subtitle
                }
                // The price view is shown only for a non-empty picture value; null or empty gives
                // length 0 and hides it.
                promoPriceVisible = (promoPrice?.length ?: 0) > 0
            }
            if (model != null) {
                promoHidden = model.expand
            }
            // Re-registering slot 0 moves the listener to the current state's expand observable,
            // or drops it when the state or its expand is null.
            updateRegistration(0, promoHidden)
            if (promoHidden != null) {
                promoHiddenValue = promoHidden.get()
            }
        }
        // With a null state every text is set to null and the price view's visibility is bound to
        // false.
        if ((dirtyFlags and 0b110L) != 0L) {
            TextBindingAdapter.setTextValue(titleView, promoTitle)
            TextBindingAdapter.setTextValue(discountView, promoDiscount)
            TextBindingAdapter.setTextValue(subtitleView, promoSubtitle)
            TextBindingAdapter.setTextValue(originalPriceView, promoOriginalPrice)
            TextBindingAdapter.setTextValue(priceView, promoPrice)
            bindVisibility(priceView, promoPriceVisible)
        }
        // Runs for any bit, so a new state, a full rebind or an expand change all reapply the
        // divider. With no observable the value stays false.
        if (promoDirty != 0L) {
            divider.setInvisible(promoHiddenValue)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            79 -> setPromo(value as PreviewState?)
            else -> return false
        }
        return true
    }
}
