/*
 * Binds a product row item, read as ProductSectionInfo, to brand, title, subtitle, logo and a
 * nested list of alternative products. It also wires four click handlers that emit CartEffect
 * events through the item's events. setItem and invalidateAll only set dirtyFlags bits.
 * executeBindings consumes them: it refreshes the item fields on 0x2 or 0x4, the alternatives
 * section on any bit, and runs one-time view setup only on 0x4. The alternatives observable is
 * registered in slot 0 during executeBindings, so its changes return through onFieldChange as bit
 * 0x1 and update only the alternatives section. Handler objects are created once and reused, with
 * their item replaced on each bind.
 */
package app.binding2

import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewBindingAdapters
import alternative.PritaNixAdapter
import alternative.AlternativeProducts
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cart2.CartEffect
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import app.cart.alternative.PritaNixItem
import textutils.TextBindingAdapter
import compound.CompoundDrawableUtils
import section.ProductSectionInfo
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.alternative.PritaNixItemViewType

class ProductDetailBinding11 private constructor(bindingComponent: DataBindingComponent, view: View,
                                                 bindings: Array<Any?>) : BaseListBinding3(bindingComponent, view, bindings[1] as View, bindings[6] as AppCompatImageView,
        bindings[8] as AppCompatImageView, bindings[9] as AppCompatImageView, bindings[10] as LinearLayoutCompat,
        bindings[12] as RecyclerView, bindings[5] as AppCompatTextView, bindings[7] as AppCompatTextView) {

    /**
     * Maps fourteen views. Slot 13 comes from sViewsWithIds and is not bound here.
     */
    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 14, null, ProductDetailBinding11.sViewsWithIds))

    /**
     * Emits CategoryItem2 with the item's category, but only when isNewGood is true; otherwise the
     * click does nothing. item!! throws if the view is clicked before a bind has set the item.
     */
    class WishHandler : Function0<Any?> {
        var item: ProductSectionInfo? = null
        override fun invoke(): Any? {
            item!!.apply { if (isNewGood) events.emit(CartEffect.ShowCategory.CategoryItem2(category)) }
            return null
        }
    }
    var wishHandler: WishHandler? = null
    /**
     * Emits Cart with the item's id, again only for isNewGood items.
     */
    class CartHandler : Function0<Any?> {
        var item: ProductSectionInfo? = null
        override fun invoke(): Any? {
            item!!.apply { if (isNewGood) events.emit(CartEffect.ShowCategory.Cart(id)) }
            return null
        }
    }
    var cartHandler: CartHandler? = null
    /**
     * Emits Review with the item's id without checking isNewGood.
     */
    class ReviewHandler : Function0<Any?> {
        var item: ProductSectionInfo? = null
        override fun invoke(): Any? {
            item!!.apply { events.emit(CartEffect.ShowCategory.Review(id)) }
            return null
        }
    }
    var reviewHandler: ReviewHandler? = null
    /**
     * Emits Chat with the item's id and chatOpenType.
     */
    class ChatHandler : Function0<Any?> {
        var item: ProductSectionInfo? = null
        override fun invoke(): Any? {
            item!!.apply { events.emit(CartEffect.Chat(id, chatOpenType)) }
            return null
        }
    }
    var chatHandler: ChatHandler? = null

    // The base binding's views under the names this row binds them by (slots 1, 6, 8, 9 and 10).
    val indicatorView: View get() = divider
    val arrowView: AppCompatImageView get() = firstImage
    val reviewButton: AppCompatImageView get() = secondImage
    val iconView: AppCompatImageView get() = thirdImage
    val tagLayout: LinearLayoutCompat get() = imageContainer

    val nameView: AppCompatTextView
    val dividerView: View
    val logoView: AppCompatImageView
    val brandView: AppCompatTextView

    /**
     * Bits: 0x1 means the alternatives changed, 0x2 the item was set and 0x4 a full rebind. The
     * value -1 holds only until init narrows it to 0x4.
     */
    var dirtyFlags = -0x1L

    init {
        indicatorView.setTag(null)
        arrowView.setTag(null)
        reviewButton.setTag(null)
        iconView.setTag(null)
        tagLayout.setTag(null)
        val v1 = bindings[0] as ConstraintLayout
        v1.setTag(null)
        nameView = bindings[11] as AppCompatTextView
        nameView.setTag(null)
        dividerView = bindings[2] as View
        dividerView.setTag(null)
        logoView = bindings[3] as AppCompatImageView
        logoView.setTag(null)
        brandView = bindings[4] as AppCompatTextView
        brandView.setTag(null)
        recyclerView.setTag(null)
        subtitleText.setTag(null)
        titleText.setTag(null)

        setRootTag(view)
        invalidateAll()
    }

    override fun setItem(item: PritaNixItem?) {
        this.item = item
        synchronized(this) {
            // Bit 0x2 falls in both the 0x6 and 0x7 masks but not in 0x4, so the one-time view
            // setup does not run again.
            dirtyFlags = dirtyFlags or 0x2L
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
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Slot 0 is the alternatives observable; only fieldId 0 sets 0x1.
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

    override fun executeBindings() {
        var dirtyFlags: Long = 0

        synchronized (this) {
            dirtyFlags = this.dirtyFlags
            // The flags are copied and then cleared under the lock, so changes during the bind set
            // new bits and trigger another pass.
            this.dirtyFlags = 0L
        }

        // item must be a ProductSectionInfo or null; the cast throws on any other PritaNixItem.
        val mItem = item as ProductSectionInfo?
        val j = dirtyFlags and 0x7L
        var wish: WishHandler? = null
        var cart: CartHandler? = null
        var review: ReviewHandler? = null
        var chat: ChatHandler? = null
        var isNewGood = false
        var hasCount = false
        var changeTextColorDynamicallyPDetail: String? = null
        var logoUrl: String? = null
        var brandName: String? = null
        var subtitle: String? = null
        var alternativeTitle: String? = null
        var alternativeItems: List<ViewTypedItem<PritaNixItemViewType>>? = null
        var hasAlternatives = false

        if (j != 0L) {
            // With a null item all handlers stay null, the texts stay null and count stays 0.
            if ((dirtyFlags and 0x6L) != 0L) {
                var count = 0
                if (mItem != null) {
                    isNewGood = mItem.isNewGood
                    // Handlers are cached in fields, so each bind reuses the same objects and only
                    // replaces their item.
                    wish = wishHandler
                    if (wish == null) {
                        wish = WishHandler().also { wishHandler = it }
                    }
                    wish.item = mItem
                    cart = cartHandler
                    if (cart == null) {
                        cart = CartHandler().also { cartHandler = it }
                    }
                    cart.item = mItem
                    review = reviewHandler
                    if (review == null) {
                        review = ReviewHandler()
                                .also { reviewHandler = it }
                    }
                    review.item = mItem
                    changeTextColorDynamicallyPDetail = mItem.title
                    logoUrl = mItem.logoUrl
                    chat = chatHandler
                    if (chat == null) {
                        chat = ChatHandler().also { chatHandler = it }
                    }
                    chat.item = mItem
                    brandName = mItem.brandName
                    count = mItem.count
                    subtitle = mItem.subtitle
                }
                // Example: count 3 shows indicatorView. Count 0 or a null item hides it.
                hasCount = count != 0
            }
            // This runs for every bit, including 0x1 alone, so a change of the alternatives value
            // updates this section without touching the item fields.
            val alternatives = mItem?.alternatives
            // Re-registering moves the listener to the current item's alternatives; passing null
            // drops it.
            updateRegistration(0, alternatives)
            val products: AlternativeProducts? = alternatives?.get()
            // When there is no alternatives value, title and items stay null. That hides iconView
            // and tagLayout and empties the adapter below.
            hasAlternatives = products != null
            if (products != null) {
                alternativeTitle = products.title
                alternativeItems = products.items
            }
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            ViewBindingAdapters.bindVisibility(indicatorView, hasCount)
            ViewBindingAdapters.bindVisibility(arrowView, isNewGood)
            // Click wiring: review goes on reviewButton, chat on nameView, cart on dividerView and
            // wish on subtitleText. Null handlers are passed when there is no item.
            setThrottledClickListenerWithDelay(0L, reviewButton, review)
            setThrottledClickListenerWithDelay(0L, nameView, chat)
            setThrottledClickListenerWithDelay(0L, dividerView, cart)
            // The same ic_logo_empty drawable is passed for both drawable arguments.
            ViewBindingAdapters.loadRoundedImage(logoView, logoUrl, null, DrawableUtils.getDrawable(logoView.context, R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(logoView.context, R.drawable.ic_logo_empty), null, null, null, null)
            TextBindingAdapter.setText(brandView, brandName)
            TextBindingAdapter.setText(subtitleText, subtitle)
            setThrottledClickListenerWithDelay(0L, subtitleText, wish)
            TextBindingAdapter.setText(titleText, changeTextColorDynamicallyPDetail)
        }
        if (j != 0L) {
            ViewBindingAdapters.bindVisibility(iconView, hasAlternatives)
            ViewBindingAdapters.bindVisibility(tagLayout, hasAlternatives)
            TextBindingAdapter.setText(nameView, alternativeTitle)
            // The adapter is cleared and refilled with the whole list each time. If it is absent
            // or of another type, only the text and visibility change.
            with(recyclerView) {
                (adapter as? PritaNixAdapter)?.run {
                    clearItems()
                    if (alternativeItems != null)
                        addItems(alternativeItems)
                }
            }
        }
        // Only invalidateAll sets 0x4, so this setup runs on the first bind and on any later full
        // rebind, not on each setItem or alternatives change.
        if ((dirtyFlags and 0x4L) != 0L) {
            with (nameView) {
                CompoundDrawableUtils.setEndDrawable(this, DrawableUtils.getDrawable(context, R.drawable.arrow_right_p5), 16)
            }

            with (recyclerView) {
                // default_space_8 is read in pixels and passed, together with zero_space, to the
                // spacing decoration.
                val spacingDecoration = resources.getDimension(R.dimen.default_space_8)
                app.model.ViewBindingsKt.addSpacingDecoration(this, R.dimen.zero_space, this, spacingDecoration)
                ViewBindingAdapters.disableItemAnimator(this)
            }
        }
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cv_product, 13)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as PritaNixItem?)
            else -> return false
        }
        return true
    }
}
