/*
 * Binds a SchemeItem view state to a product card: brand, title, seller, stock, rating, image,
 * badges, favorite icon and the price and review groups, plus an included layout bound as
 * tagLayout. Triggers set bits in dirtyFlags: 0x1 when viewState.expanded changes, 0x4 when the
 * scheme's selection observable changes, 0x8 for a new viewState and 0x10 on invalidateAll.
 * executeBindings takes those bits, rereads only what the matching masks need, redraws those views
 * and then flushes tagLayout. ClickHandler ids 1 and 2 reach onClick and post to the scheme, while
 * ClickAction and DismissAction change expanded, which returns as bit 0x1 and rebinds rootLayout's
 * visibility.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.badge2.BadgeItem
import callback.ClickHandler
import app.dispatch7.setSpannableText
import app.drawable.DrawableUtils
import app.product.ui.ProductItemState as SchemeContainerState
import app.profile.ProfileSummary
import app.recommendation.scheme.SchemeItem
import app.util3.toggle
import com.nex3z.flowlayout.FlowLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import textutils.TextBindingAdapter
import app.model.bindVisibility
import app.model.ViewBindingsKt.loadRoundedImage
import app.model.ViewBindingsKt.setBadges
import app.model.setThrottledClickListenerWithDelay

/**
 * mapBindings fills 21 slots. Slot 18 holds the included binding passed to the base, and slots 19
 * and 20 are found through VIEW_IDS and kept in no field.
 */
class ProductItemInfoBinding private constructor(f:DataBindingComponent, view:View, os:Array<Any?>) :
    RatingCardBinding(f, view, os[5] as ConstraintLayout, os[2] as ConstraintLayout, os[18] as TagFlowBinding, os[1] as AppCompatImageView, os[3] as AppCompatImageView, os[17] as AppCompatImageView, os[8] as FlowLayout, os[10] as RatingView, os[6] as AppCompatTextView, os[7] as AppCompatTextView, os[14] as AppCompatTextView, os[12] as AppCompatTextView, os[11] as AppCompatTextView, os[16] as AppCompatTextView),
    ClickHandler.ClickListener {
    /**
     * Cached between passes: created on the first bind with a non-null viewState, and afterwards
     * only pointed at the newest viewState.
     */
    var clickAction:ClickAction? = null
    var dismissAction:DismissAction? = null
    /**
     * Begins with every bit set; init's invalidateAll replaces it with 0x10. Bits 0x20 to 0x100
     * are only set on executeBindings' local copy.
     */
    var dirtyFlags:Long = -1L

    val groupPrice:Group
    val rootLayout:ConstraintLayout
    val favoriteButton:AppCompatImageButton
    val groupReview:Group
    /**
     * Id 1 is attached to rightContainer and id 2 to favoriteButton; both land in onClick.
     */
    val primaryListener:ClickHandler
    val secondaryListener:ClickHandler
    /** The badge row: the base's one FlowLayout. */
    val tagFlow: FlowLayout get() = reviewRestriction

    constructor(f:DataBindingComponent, view:View) : this(f, view, ViewDataBinding.mapBindings(f, view, 21, INCLUDES, VIEW_IDS))

    init {
        this.leftContainer.setTag(null)
        this.rightContainer.setTag(null)
        setContainedBinding(this.tagLayout)
        this.imageOne.setTag(null)
        this.imageTwo.setTag(null)
        this.imageThree.setTag(null)
        this.tagFlow.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.groupPrice = os[13] as Group
        this.groupPrice.setTag(null)
        this.rootLayout = os[15] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.favoriteButton = os[4] as AppCompatImageButton
        this.favoriteButton.setTag(null)
        this.groupReview = os[9] as Group
        this.groupReview.setTag(null)
        this.ratingView.setTag(null)
        this.labelOne.setTag(null)
        this.labelTwo.setTag(null)
        this.labelThree.setTag(null)
        this.labelFour.setTag(null)
        this.labelFive.setTag(null)
        this.labelSix.setTag(null)
        setRootTag(view)
        // listeners
        primaryListener = ClickHandler(this, 1)
        secondaryListener = ClickHandler(this, 2)
        // The first pass therefore runs with bit 0x10, which attaches the click listeners and the
        // tooltip text.
        invalidateAll()
    }
    /**
     * Work pending in tagLayout counts too, because its pass runs at the end of this binding's
     * executeBindings.
     */
    override fun hasPendingBindings():Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (tagLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Cascades to tagLayout so that both layouts redraw fully on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        tagLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Slot 0 watches viewState.expanded and slot 2 watches the scheme's isSelectedObservable, both
     * registered in executeBindings. In every slot only fieldId 0 marks work.
     */
    override fun onFieldChange(localFieldId:Int, ref:Any?, fieldId:Int):Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeFavoriteState(fieldId)
            }
            1 -> {
                return onChangeRatingState(fieldId)
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    return true
                }
            }
        }
        return false
    }
    fun onChangeFavoriteState(fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    fun onChangeRatingState(fieldId:Int):Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner:LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        tagLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 0x8 lies in every read mask (0x19, 0x18, 0x1c), so a new viewState rereads all values;
     * 115 is the id that setVariable routes here.
     */
    override fun setViewState(viewState:SchemeItem?) {
        this.viewState = viewState
        synchronized(this) {
             dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * A tap while viewState is null does nothing.
     */
    override fun onClick(whichOne:Int) {
        when (whichOne) {
            1 ->  {
                val viewStateScheme_postBuyClick:SchemeItem? = viewState
                if (viewStateScheme_postBuyClick != null) {
                    viewStateScheme_postBuyClick.scheme.postBuyClick()
                }
            }
            2 ->  {
                val viewStateScheme_postItemClick:SchemeItem? = viewState
                if (viewStateScheme_postItemClick != null) {
                    viewStateScheme_postItemClick.scheme.postItemClick()
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags:Long = 0L
        synchronized(this) {
             dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewState:SchemeItem? = viewState
        var schemeRatio:Float = 0.0f
        var schemeBrandName:String? = null
        var schemeTitle:String? = null
        var ratioString:String? = null
        var stockHelperText:String? = null
        var schemeIsCouponAvailable:Boolean = false
        var schemeImageUrl:String? = null
        var classDismissAction_26:DismissAction? = null
        var schemeSelected:Boolean = false
        var schemeBadges:List<BadgeItem>? = null
        var favoriteButtonDrawable:Drawable? = null
        var classClickAction_22:ClickAction? = null
        var schemeSellerName:String? = null
        var viewStateScheme_thumbnailState:ProfileSummary? = null
        var viewListExpanded:Boolean = false
        var viewStateSelected:Boolean = false
        // Example: a change that only flips the selection observable leaves just 0x4. 0x19 and
        // 0x18 miss it and 0x1c hits it, so only the selection is reread and only the favorite
        // icon is redrawn.
        if ((dirtyFlags and 0x1dL) != 0L) {
            if ((dirtyFlags and 0x19L) != 0L) {
                val viewStateExpanded:ObservableBoolean? = viewState?.expanded
                updateRegistration(0, viewStateExpanded)
                if (viewStateExpanded != null) {
                    viewListExpanded = viewStateExpanded.get()
                }
            }
            // This block runs only with a non-null viewState; for a null state both actions stay
            // null, and null is passed as the listener for imageOne and imageThree.
            if ((dirtyFlags and 0x18L) != 0L && viewState != null) {
                // read viewState.selected
                viewStateSelected = viewState.selected
                classClickAction_22 = clickAction
                if (classClickAction_22 == null) {
                    classClickAction_22 = ClickAction()
                    clickAction = classClickAction_22
                }
                // Retargeting the cached action makes later clicks act on the current viewState
                // rather than on an earlier one.
                classClickAction_22.viewModel = viewState
                classDismissAction_26 = dismissAction
                if (classDismissAction_26 == null) {
                    classDismissAction_26 = DismissAction()
                    dismissAction = classDismissAction_26
                }
                classDismissAction_26.viewModel = viewState
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val viewStateScheme:SchemeContainerState? = viewState?.scheme
                // The plain scheme fields change only with a new viewState or an invalidation,
                // while the selection part below also runs for bit 0x4 alone.
                if ((dirtyFlags and 0x18L) != 0L) {
                    var schemeStock:Int = 0
                    // With a null scheme the locals keep their defaults, for example stock 0 and
                    // ratio 0.0f, which is shown as "0.0".
                    if (viewStateScheme != null) {
                        // read viewState.scheme.selected
                        schemeSelected = viewStateScheme.hasBadges
                        // read viewState.scheme.stock
                        schemeStock = viewStateScheme.stock
                        // read viewState.scheme.imageUrl
                        schemeImageUrl = viewStateScheme.imageUrl
                        // read viewState.scheme.ratio
                        schemeRatio = viewStateScheme.ratio
                        // read viewState.scheme.sellerName
                        schemeSellerName = viewStateScheme.shopName
                        // read viewState.scheme.title
                        schemeTitle = viewStateScheme.title
                        // read viewState.scheme.brandName
                        schemeBrandName = viewStateScheme.brandName
                        // read viewState.scheme.isCouponAvailable
                        schemeIsCouponAvailable = viewStateScheme.isCouponAvailable
                        // read viewState.scheme.thumbnailState
                        viewStateScheme_thumbnailState = viewStateScheme.thumbnailState
                        // read viewState.scheme.badges
                        schemeBadges = viewStateScheme.badges
                    }
                    // Records the coupon state in the local flags: 0x40 when a coupon is
                    // available, 0x20 otherwise. 0x40 is read again below for groupPrice.
                    if (schemeIsCouponAvailable) {
                        dirtyFlags = dirtyFlags or 0x40L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    stockHelperText = String.format(labelFour.resources.getString(R.string.format_decimal_inside_parenthesis), schemeStock)
                    // For example, a ratio of 4.5f is shown as "4.5".
                    ratioString = schemeRatio.toString()
                }
                val schemeSelectedObservable:ObservableBoolean? = viewStateScheme?.isSelectedObservable
                // Re-registered each time this block runs, so slot 2 follows the current scheme's
                // observable.
                updateRegistration(2, schemeSelectedObservable)
                var viewStateScheme_isSelected:Boolean = false
                if (schemeSelectedObservable != null) {
                    viewStateScheme_isSelected = schemeSelectedObservable.get()
                }
                if (viewStateScheme_isSelected) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                // A selected scheme gets the fill icon and an unselected one the border icon.
                favoriteButtonDrawable = if (viewStateScheme_isSelected) {
                    DrawableUtils.getDrawable(favoriteButton.context, R.drawable.icon_favorite_fill_shadow_p_5)
                } else {
                    DrawableUtils.getDrawable(favoriteButton.context, R.drawable.icon_favorite_border_shadow_p_5)
                }
            }
        }
        // 0x40 is set while the review group is shown; the price group also needs a seller name
        var couponHelperTextSellerName:Boolean = (dirtyFlags and 0x40L) != 0L && (schemeSellerName?.length ?: 0) > 0
        val viewStateChanged:Boolean = (dirtyFlags and 0x18L) != 0L
        // Worked case: on a viewState bind with a coupon and seller "abc", 0x40 is set and the
        // length is 3, so true goes to groupPrice's bindVisibility. A null or empty seller, or a
        // pass without 0x18, gives false.
        if (!viewStateChanged || !schemeIsCouponAvailable) {
            couponHelperTextSellerName = false
        }
        // Only full invalidation attaches the click listeners and sets labelSix's tooltip text, so
        // this happens once per invalidateAll.
        if ((dirtyFlags and 0x10L) != 0L) {
            rightContainer.setOnClickListener(primaryListener)
            favoriteButton.setOnClickListener(secondaryListener)
            val tooltipView:AppCompatTextView = labelSix
            tooltipView.setSpannableText(tooltipView.resources.getString(R.string.ad_session_recommend_tooltip_description))
        }
        // Static card content is redrawn only for a new viewState or an invalidation.
        // schemeSelected, taken from hasBadges, drives tagFlow's visibility, and the coupon flag
        // drives groupReview's.
        if (viewStateChanged) {
            tagLayout.setHeader(viewStateScheme_thumbnailState)
            bindVisibility(imageOne, viewStateSelected)
            setThrottledClickListenerWithDelay(0L, imageOne, classClickAction_22)
            loadRoundedImage(imageTwo, schemeImageUrl, "center_crop", DrawableUtils.getDrawable(imageTwo.context, R.drawable.ic_logo_empty), DrawableUtils.getDrawable(imageTwo.context, R.drawable.ic_logo_empty), 2, null, null, null)
            setThrottledClickListenerWithDelay(0L, imageThree, classDismissAction_26)
            setBadges(tagFlow, schemeBadges)
            bindVisibility(tagFlow, schemeSelected)
            bindVisibility(groupPrice, couponHelperTextSellerName)
            bindVisibility(groupReview, schemeIsCouponAvailable)
            app.model.ViewBindingsKt.addStarView(ratingView, schemeRatio)
            TextBindingAdapter.setText(labelOne, schemeBrandName)
            TextBindingAdapter.setText(labelTwo, schemeTitle)
            TextBindingAdapter.setText(labelThree, schemeSellerName)
            TextBindingAdapter.setText(labelFour, stockHelperText)
            TextBindingAdapter.setText(labelFive, ratioString)
        }
        // Bit 0x1 from a ClickAction or DismissAction change arrives here and rebinds rootLayout
        // with expanded, which reads as false when the field is null.
        if ((dirtyFlags and 0x19L) != 0L) {
            bindVisibility(rootLayout, viewListExpanded)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            favoriteButton.setImageDrawable(favoriteButtonDrawable)
        }
        // Runs the included binding after the parent's views, so the header given to tagLayout
        // above is applied in the same pass.
        ViewDataBinding.executeBindingsOn(tagLayout)
    }
    /**
     * Attached to imageOne; it calls toggle() on the current viewState's expanded, and a change
     * there comes back through slot 0 as bit 0x1.
     */
    class ClickAction : () -> Any? {
        var viewModel:SchemeItem? = null

        override fun invoke():Any? {
            viewModel!!.expanded.toggle()
            return null
        }

    }

    /**
     * Attached to imageThree; setting expanded to false notifies only when the value changes,
     * which then rebinds rootLayout through bit 0x1.
     */
    class DismissAction : () -> Any? {
        var viewModel:SchemeItem? = null

        override fun invoke():Any? {
            viewModel!!.expanded.set(false)
            return null
        }

    }
    companion object {
        /**
         * Records that the view in slot 5 includes layout_product_item_price_info, whose binding
         * goes into slot 18 and on to the base constructor.
         */
        private val INCLUDES:ViewDataBinding.IncludedLayouts
        val VIEW_IDS:SparseIntArray
        init {
            INCLUDES = ViewDataBinding.IncludedLayouts(21)

            arrayOf("layout_product_item_price_info").also { INCLUDES.setIncludes(5, it, intArrayOf(18), intArrayOf(R.layout.layout_product_item_price_info)) }
            VIEW_IDS = SparseIntArray().apply {
                put(R.id.tv_title, 19)
                put(R.id.tv_review, 20)
            }
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewState(value as SchemeItem?)
            else -> return false
        }
        return true
    }
}
