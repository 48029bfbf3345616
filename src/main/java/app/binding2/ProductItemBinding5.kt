/*
 * Binds one bundle-discount product card to a BundleDiscountItemViewModel: image, name, rating,
 * review count, sale rate, price text and a favorite icon. Pending work is kept as bits in
 * dirtyFlags: 0x1 when the observed isFavorite field changes, 0x2 when a new view model is set,
 * and 0x4 for a full pass from invalidateAll. setViewModel and onFieldChange only set bits and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * that depend on them. Tapping the card dispatches ItemAdded through ModelCallback, while onClick
 * dispatches ItemRemoved.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.detail.event.QuantityAction
import app.click.ClickListener
import app.productdetail.bundle.BundleDiscountItemViewModel
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import textutils.DimenUtils
import textutils.TextBindingAdapter

import app.model.bindVisibility
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay

/**
 * The layout fixes the slot order of the mapped bindings array: slots 0, 7, 3, 9, 8, 4 and 5 go to
 * the base class's views here, and the init block takes slots 1, 2 and 6.
 */
class ProductItemBinding5 private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : RatingSummaryBinding(
    bindingComponent,
    root,
    bindings[0] as ConstraintLayout,
    bindings[7] as RatingView,
    bindings[3] as AppCompatTextView,
    bindings[9] as AppCompatTextView,
    bindings[8] as AppCompatTextView,
    bindings[4] as AppCompatTextView,
    bindings[5] as AppCompatTextView
), ClickListener.ClickCallback {

    /**
     * Collects 12 view slots from root, with the ids listed in sViewIdMap filling slots 10 and 11.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIdMap)
    )

    /**
     * Created on the first pass that has a view model and reused after that; each such pass points
     * its value at the current view model.
     */
    var modelCallback: ModelCallback? = null
    /**
     * Starts with every bit set, and the init block's invalidateAll then replaces it with 0x4
     * before any binding runs.
     */
    var dirtyFlags: Long = -1L
    val image: AppCompatImageView
    val favoriteButton: AppCompatImageButton
    val container: LinearLayoutCompat
    /**
     * Built in init with this binding as its callback and id 1, then attached to favoriteButton on
     * full passes.
     */
    val mCallback9: ClickListener

    /**
     * Bit 0x2 falls inside both the 0x7 and 0x6 masks, so the next pass recomputes every
     * view-model value as well as the favorite icon.
     */
    override fun setViewModel(viewModel: BundleDiscountItemViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        // BR id of this binding's view model variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Reads the view model when the click happens, so a click after the view model was cleared
     * dispatches nothing.
     */
    override fun onClick() {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.eventNotifier.dispatch(QuantityAction.ItemRemoved(viewModel))
        }
    }

    override fun executeBindings() {
        // Reads and clears the pending bits in one locked step, so a change signalled during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        var dirtyFlagsVal = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var viewModelHasSaleRate = false
        var hasReviewRateValue = false
        var hasReviewValue = false
        var viewModelIsSingleView = false
        var dimensionVar = 0.0f
        var reviewRatingValue = 0.0f
        var reviewCountText: String? = null
        var productNameVal: String? = null
        var reviewRateLabelVal: String? = null
        var textDeliveryPercentFormat: String? = null
        var productImageUrlValue: String? = null
        var formattedPrice: String? = null
        var iconFavoriteValue: Drawable? = null
        var localModelCallback: ModelCallback? = null
        // Any of 0x1, 0x2 or 0x4 means at least the favorite icon must be recomputed; the inner
        // 0x6 test limits the heavier reads to a new view model or a full pass.
        if (dirtyFlagsVal and 0x7L != 0L) {
            if (dirtyFlagsVal and 0x6L != 0L) {
                var discountPercentage = 0
                var viewModelPrice = 0.0f
                var reviewCountValue = 0
                // With a null view model every value keeps its default (false, 0 or null), the
                // texts below are formatted from zeros, and the card is given a null click
                // callback.
                if (viewModel != null) {
                    localModelCallback = modelCallback
                    if (localModelCallback == null) {
                        localModelCallback = ModelCallback()
                        modelCallback = localModelCallback
                    }
                    localModelCallback.value = viewModel
                    viewModelHasSaleRate = viewModel.hasSaleRate
                    hasReviewRateValue = viewModel.hasReviewRate
                    discountPercentage = viewModel.saleRate
                    productNameVal = viewModel.productName
                    reviewRatingValue = viewModel.reviewRate
                    viewModelPrice = viewModel.price
                    hasReviewValue = viewModel.hasReview
                    productImageUrlValue = viewModel.productImageUrl
                    reviewRateLabelVal = viewModel.reviewRateLabel
                    reviewCountValue = viewModel.reviewCount
                    viewModelIsSingleView = viewModel.isSingleView
                }
                dirtyFlagsVal = dirtyFlagsVal or (if (hasReviewRateValue) 320L else 160L)
                // Start padding for subtitleText is default_space_2 when hasReviewRate is true and
                // default_space_4 otherwise.
                dimensionVar = subtitleText.resources.getDimension(
                    if (hasReviewRateValue) R.dimen.default_space_2 else R.dimen.default_space_4
                )
                // Receives saleRate and a '%' character as its two format arguments.
                textDeliveryPercentFormat = String.format(
                    priceText.resources.getString(R.string.product_delivery_percent),
                    discountPercentage,
                    '%'
                )
                formattedPrice = String.format(
                    dateText.resources.getString(R.string.format_float_number_with_comma),
                    viewModelPrice
                )
                reviewCountText = String.format(
                    subtitleText.resources.getString(R.string.format_decimal_inside_parenthesis),
                    reviewCountValue
                )
            }
            // Registered again on each pass under local id 0, so a replaced view model moves
            // observation to its own isFavorite field. A null field stops observation and reads as
            // false, which selects the border icon.
            val isFavorite: ObservableBoolean? = viewModel?.isFavorite
            updateRegistration(0, isFavorite)
            val isFavoriteValue = isFavorite?.get() ?: false
            if (dirtyFlagsVal and 0x7L != 0L) {
                dirtyFlagsVal = dirtyFlagsVal or (if (isFavoriteValue) 16L else 8L)
            }
            val iconInt = if (isFavoriteValue) {
                R.drawable.icon_favorite_fill_shadow_p_5
            } else {
                R.drawable.icon_favorite_border_shadow_p_5
            }
            iconFavoriteValue = DrawableUtils.getDrawable(favoriteButton.context, iconInt)
        }
        // The rating label is shown only on a view-model or full pass where both hasReviewRate and
        // hasReview are true; for example, hasReviewRate true with hasReview false hides it.
        val showReviewRateLabel = dirtyFlagsVal and 0x6L != 0L && hasReviewRateValue && hasReviewValue
        if (dirtyFlagsVal and 0x6L != 0L) {
            val rootView: View = root
            // single items stretch over the full width
            if (viewModelIsSingleView) {
                // Reading, editing and reassigning the params makes the root request a new layout
                // at full width.
                val layoutParams = rootView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                rootView.layoutParams = layoutParams
            }
            // Attaches the current ModelCallback to the card, or null when there is no view model.
            setThrottledClickListenerWithDelay(0L, root, localModelCallback)
            // Loads productImageUrl into image with center_crop, passing the same placeholder
            // drawable for both drawable arguments.
            loadImage(
                image,
                productImageUrlValue,
                "center_crop",
                DrawableUtils.getDrawable(image.context, R.drawable.placeholder),
                DrawableUtils.getDrawable(image.context, R.drawable.placeholder),
                false
            )
            // container is visible only when hasReview is true.
            bindVisibility(container, hasReviewValue)
            ratingView.ratingValue = reviewRatingValue
            TextBindingAdapter.setText(titleText, productNameVal)
            DimenUtils.setPaddingStart(subtitleText, dimensionVar)
            TextBindingAdapter.setText(subtitleText, reviewCountText)
            TextBindingAdapter.setText(countText, reviewRateLabelVal)
            bindVisibility(countText, showReviewRateLabel)
            TextBindingAdapter.setText(priceText, textDeliveryPercentFormat)
            bindVisibility(priceText, viewModelHasSaleRate)
            TextBindingAdapter.setText(dateText, formattedPrice)
        }
        // Applied on every pass, since any of the three bits may have changed isFavorite or the
        // view model.
        if (dirtyFlagsVal and 0x7L != 0L) {
            favoriteButton.setImageDrawable(iconFavoriteValue)
        }
        // mCallback9 never changes after init, so the favorite button's listener is set only on a
        // full pass.
        if (dirtyFlagsVal and 0x4L != 0L) {
            setThrottledClickListenerWithDelay(0L, favoriteButton, mCallback9)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces the pending bits with 0x4 instead of adding to them; every mask in executeBindings
     * includes 0x4, so the next pass is complete.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Local id 0 is the isFavorite registration. Only an all-fields notice marks 0x1 and returns
     * true, which asks for a rebind; any other id or field returns false.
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
     * Card click action that dispatches ItemAdded for the view model held in value. It is handed
     * to the root only on passes that have just set value to a non-null view model, so both !!
     * reads find it set.
     */
    class ModelCallback : () -> Unit {
        var value: BundleDiscountItemViewModel? = null

        override fun invoke() {
            value!!.eventNotifier.dispatch(QuantityAction.ItemAdded(value!!))
        }
    }

    companion object {
        val sViewIdMap: SparseIntArray = SparseIntArray()

        init {
            sViewIdMap.put(R.id.cv_image, 10)
            sViewIdMap.put(R.id.tv_sales_price_won, 11)
        }
    }

    /**
     * Clears the layout tags on each bound view and registers this binding on the root. It calls
     * invalidateAll last, so the first executeBindings is a full pass.
     */
    init {
        root.setTag(null)
        image = bindings[1] as AppCompatImageView
        image.setTag(null)
        favoriteButton = bindings[2] as AppCompatImageButton
        favoriteButton.setTag(null)
        container = bindings[6] as LinearLayoutCompat
        container.setTag(null)
        ratingView.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        countText.setTag(null)
        priceText.setTag(null)
        dateText.setTag(null)
        setRootTag(root)
        // listeners
        mCallback9 = ClickListener(this, 1)
        invalidateAll()
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as BundleDiscountItemViewModel?)
            else -> return false
        }
        return true
    }
}
