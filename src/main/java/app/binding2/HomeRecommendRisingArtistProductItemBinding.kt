/*
 * Binds one ProductGroup view model to a product item layout that embeds two ImageTextBinding4
 * cards, and routes clicks on it to artist-tab actions. Setting the view model or calling
 * invalidateAll sets bits in dirtyFlags and requests a rebind. executeBindings then reads and
 * clears those bits under a lock, copies the view model's fields into locals, pushes them into the
 * views, and finally runs the two embedded cards' own bindings. The two nested Function0 classes
 * are kept between rebinds and only get their item replaced, so click listeners always see the
 * current view model.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.nex3z.flowlayout.FlowLayout
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import app.home.action.HomeAction
import app.model.ViewBindingsKt.setBadges
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import app.model.loadImage
import app.product.group.ProductBadgeInfo
import app.product.group.ProductGroup
import app.badge2.BadgeItem
import textutils.TextBindingAdapter

/**
 * The views array comes from mapBindings with 17 slots; each index used here must match that
 * slot's view type, or the cast fails during construction.
 */
class HomeRecommendRisingArtistProductItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FlowTagsBinding(
    bindingComponent, root,
    bindings[7] as FlowLayout,
    bindings[11] as AppCompatTextView,
    bindings[12] as ImageTextBinding4?,
    bindings[13] as ImageTextBinding4?,
    bindings[1] as AppCompatImageView,
    bindings[8] as LinearLayoutCompat,
    bindings[3] as AppCompatTextView,
    bindings[5] as AppCompatTextView,
    bindings[6] as AppCompatTextView,
    bindings[15] as View
) {
    /**
     * These four views are kept only by this class, unlike the views passed up to FlowTagsBinding.
     */
    val leftContainer: LinearLayoutCompat = bindings[10] as LinearLayoutCompat
    val rightContainer: LinearLayoutCompat = bindings[2] as LinearLayoutCompat
    val badgeContainer: LinearLayoutCompat = bindings[4] as LinearLayoutCompat
    val spacer: Space = bindings[9] as Space

    /**
     * Created lazily on the first bind with a non-null view model, then reused; only its item
     * changes.
     */
    var tabSelectedAction: ProductTabSelected? = null

    var tabTappedAction: ProductTabTapped? = null

    /**
     * Bit 0x1 marks a change in local field 0, 0x2 in local field 1, 0x4 a new view model, and 0x8
     * a full invalidation. The -1 start value is overwritten by invalidateAll in init.
     */
    var dirtyFlags: Long = -1L

    /**
     * Slot 8 holds the two included layouts at slots 12 and 13, and viewIds maps three ids to
     * slots 14 to 16.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        mapBindings(bindingComponent, root, 17, includedLayouts, viewIds)
    )

    /**
     * Clearing the tags stops the binding tags from staying on the views after mapping;
     * setContainedBinding links each embedded card to this binding.
     */
    init {
        this.tagLayout.tag = null
        this.titleView.tag = null
        setContainedBinding(this.primaryCard)
        setContainedBinding(this.secondaryCard)
        this.imageView.tag = null
        this.infoContainer.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.leftContainer.tag = null
        this.rightContainer.tag = null
        this.badgeContainer.tag = null
        this.spacer.tag = null
        this.priceText.tag = null
        this.countText.tag = null
        this.labelText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Both the 0x4 bit and the rebind request are needed: the bit makes executeBindings refresh
     * the views, and the request schedules it.
     */
    override fun setViewModel(ViewModel: ProductGroup?) {
        this.viewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        // 115 is the same variable id that setVariable accepts for this setter.
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    /**
     * Only field id 0 counts as a change; any other id returns false and sets no bit.
     */
    fun onChangePrimaryCard(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Works on a snapshot of the flags, so a bit set while this runs stays for the next pass
     * instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: ProductGroup? = this.viewModel
        var viewModelSecondItem: ProductBadgeInfo? = null
        var viewModelBadges: List<BadgeItem>? = null
        var viewModelSoldOut: Boolean = false
        var viewModelThumbnailUrl: String? = null
        var viewModelShopName: String? = null
        var viewModelHasBadges: Boolean = false
        var viewModelTabSelectedAction: ProductTabSelected? = null
        var viewModelFirstItem: ProductBadgeInfo? = null
        var viewModelTabTappedAction: ProductTabTapped? = null
        var viewModelDescription: String? = null
        var viewModelBrandName: String? = null
        var viewModelFirstItemIsNotNull: Boolean = false
        var viewModelSecondItemIsNotNull: Boolean = false
        var formattedDiscountRate: String? = null
        // Runs only for bits 0x4 or 0x8. For example, after setViewModel the flags are 0x4, and
        // 0x4 and 0xc gives 0x4, so the fields are read. After only onChangePrimaryCard the flags
        // are 0x1, 0x1 and 0xc gives 0, and just the embedded cards are rebound.
        if ((dirtyFlags and 0xcL) != 0L) {
            var viewModelDiscountRate: Int? = null
            if (viewModel != null) {
                // read viewModel.secondItem
                viewModelSecondItem = viewModel.secondItem
                // read viewModel.soldOut
                viewModelSoldOut = viewModel.soldOut
                // read viewModel.thumbnailUrl
                viewModelThumbnailUrl = viewModel.thumbnailUrl
                // read viewModel.shopName
                viewModelShopName = viewModel.shopName
                // read viewModel.hasBadges
                viewModelHasBadges = viewModel.hasBadges

                // Reusing the action and replacing its item keeps one listener object per binding
                // instead of making a new one on every rebind.
                var selectedAction = this.tabSelectedAction
                if (selectedAction == null) {
                    selectedAction = ProductTabSelected()
                    this.tabSelectedAction = selectedAction
                }
                selectedAction.item = viewModel
                viewModelTabSelectedAction = selectedAction

                // read viewModel.firstItem
                viewModelFirstItem = viewModel.firstItem

                var tappedAction = this.tabTappedAction
                if (tappedAction == null) {
                    tappedAction = ProductTabTapped()
                    this.tabTappedAction = tappedAction
                }
                tappedAction.item = viewModel
                viewModelTabTappedAction = tappedAction

                // read viewModel.badges
                viewModelBadges = viewModel.badges
                // read viewModel.description
                viewModelDescription = viewModel.description
                // read viewModel.discountRate
                viewModelDiscountRate = viewModel.discountRate
                // read viewModel.brandName
                viewModelBrandName = viewModel.brandName
            }
            // With a null view model both flags stay false, so both cards and the spacer are
            // hidden.
            viewModelSecondItemIsNotNull = viewModelSecondItem != null
            viewModelFirstItemIsNotNull = viewModelFirstItem != null
            // The discount rate goes into a string resource; when the view model is null the rate
            // passed in is null.
            formattedDiscountRate = String.format(this.labelText.resources.getString(R.string.format_number_inside_parenthesis), viewModelDiscountRate)
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            setVisibleOrGone(this.tagLayout, viewModelHasBadges)
            setBadges(this.tagLayout, viewModelBadges)
            TextBindingAdapter.setText(this.titleView, viewModelShopName)
            setVisibleOrGone(this.primaryCard.root, viewModelFirstItemIsNotNull)
            this.primaryCard.setViewData(viewModelFirstItem)
            setVisibleOrGone(this.secondaryCard.root, viewModelSecondItemIsNotNull)
            this.secondaryCard.setViewData(viewModelSecondItem)
            loadImage(this.imageView, viewModelThumbnailUrl, "center_crop", null, null, true)
            // The image and the right container share the tapped action, while the left container
            // gets the selected action, so the two areas send different tab actions.
            setThrottledClickListenerWithDelay(0L, this.imageView, viewModelTabTappedAction)
            setThrottledClickListenerWithDelay(0L, this.leftContainer, viewModelTabSelectedAction)
            setThrottledClickListenerWithDelay(0L, this.rightContainer, viewModelTabTappedAction)
            // The badge container is visible only when soldOut is true; the spacer is visible only
            // when a second item exists.
            setVisibleOrGone(this.badgeContainer, viewModelSoldOut)
            setVisibleOrGone(this.spacer, viewModelSecondItemIsNotNull)
            TextBindingAdapter.setText(this.priceText, viewModelBrandName)
            TextBindingAdapter.setText(this.countText, viewModelDescription)
            TextBindingAdapter.setText(this.labelText, formattedDiscountRate)
        }
        // The cards are rebound on every pass, even when no bit in 0xc was set.
        executeBindingsOn(primaryCard)
        executeBindingsOn(secondaryCard)
    }

    /**
     * Checks this binding's own flags first, then each embedded card, so a pending change in
     * either card also counts.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (primaryCard.hasPendingBindings()) {
            return true
        }
        if (secondaryCard.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces all flags with 0x8 instead of adding the bit, then invalidates both cards so the
     * whole tree is rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        primaryCard.invalidateAll()
        secondaryCard.invalidateAll()
        requestRebind()
    }

    /**
     * Local field 0 goes through onChangePrimaryCard; local field 1 sets 0x2 only for field id 0.
     * Every other combination reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangePrimaryCard(fieldId)
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        // Always fails for this binding.
        throw NullPointerException()
    }

    // Click callbacks that switch the artist page to its product tab
    class ProductTabSelected : Function0<Any?> {
        @JvmField
        var item: ProductGroup? = null

        override fun invoke(): Any? {
            // Requires item to have been set by executeBindings before the click; a listener
            // attached with a null view model would fail here.
            val item = this.item!!
            // Builds a DrateViaAction with ArtistMainTabs.PRODUCT and the item's count, rank,
            // price, name and label, and passes it to the item's imageInfo.
            item.imageInfo.onEntityUpdated(HomeAction.TabAction.DrateViaAction(item.itemCount, item.rank, item.price, item.name, ArtistMainTabs.PRODUCT, item.label))
            return null
        }
    }

    class ProductTabTapped : Function0<Any?> {
        @JvmField
        var item: ProductGroup? = null

        /**
         * Same contract as ProductTabSelected, but sends DrateViaSwitchAction instead of
         * DrateViaAction.
         */
        override fun invoke(): Any? {
            // The same precondition on item applies as in ProductTabSelected.
            val item = this.item!!
            item.imageInfo.onEntityUpdated(HomeAction.TabAction.DrateViaSwitchAction(item.itemCount, item.rank, item.price, item.name, ArtistMainTabs.PRODUCT, item.label))
            return null
        }
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts
        val viewIds: SparseIntArray
        init {
            // The size of 17 must match the slot count passed to mapBindings in the secondary
            // constructor.
            includedLayouts = ViewDataBinding.IncludedLayouts(17)
            // Both includes use the same layout, placed inside the view at slot 8 and bound into
            // slots 12 and 13.
            includedLayouts.setIncludes(
                8,
                arrayOf("layout_home_recommend_rising_artist_product_item", "layout_home_recommend_rising_artist_product_item"),
                intArrayOf(12, 13),
                intArrayOf(R.layout.layout_home_recommend_rising_artist_product_item, R.layout.layout_home_recommend_rising_artist_product_item)
            )

            viewIds = SparseIntArray()
            // These ids have slots but no included layout; slot 15 is the View passed last to the
            // superclass.
            viewIds.put(R.id.iv_star, 14)
            viewIds.put(R.id.v_line, 15)
            viewIds.put(R.id.tv_more, 16)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Casting value to ProductGroup throws if a caller passes another type for id 115.
        when (variableId) {
            115 -> setViewModel(value as ProductGroup?)
            else -> return false
        }
        return true
    }
}
