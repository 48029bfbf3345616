/*
 * Binds a ProductItemState and a float rating onto a product card whose views are split between
 * this class and the ProductReviewBinding base, which it reads under its own alias properties. The
 * two setters store a variable, set a dirty bit and request a rebind. Two ObservableBoolean fields
 * of the item (info hidden and favorite) and the included price-info header report their changes
 * through onFieldChange, which sets further bits. executeBindings takes and clears the bits under
 * the object lock, computes view values only for the groups whose bits are set, writes them, and
 * then rebinds the header. Clicks go through three reusable action objects and the ClickListener
 * callback.
 */
package app.binding2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.model.ViewBindingsKt as BindingAdapters
import app.model.setThrottledClickListenerWithDelay
import app.badge2.BadgeItem
import app.click.ClickListener
import drawables.DrawableUtils as Drawables
import app.profile.ProfileSummary as PriceInfo
import app.product.ui.ProductEvent
import app.product.ui.ProductItemState
import textutils.DimenUtils
import textutils.TextBindingAdapter
import app.ui.magazine.DimensionUtils
import com.nex3z.flowlayout.FlowLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.common.widget.rating.RatingView

/**
 * Receives the 28 views that mapBindings found, indexed by layout slot; the super call hands the
 * base its views by slot, and init takes the slots the base does not get.
 */
class ProductItemBinding4 private constructor(
  component: DataBindingComponent?,
  view: View,
  os: Array<Any?>
) : ProductReviewBinding(component, view, os[13] as ConstraintLayout?, os[1] as CardView?, os[26] as TagFlowBinding?, os[16] as AppCompatImageView?, os[2] as AppCompatImageView?, os[3] as AppCompatImageView?, os[4] as AppCompatImageView?, os[6] as AppCompatImageView?, os[19] as FlowLayout?, os[12] as LinearLayoutCompat?, os[21] as RatingView?, os[15] as AppCompatTextView?, os[11] as AppCompatTextView?, os[25] as AppCompatTextView?, os[14] as AppCompatTextView?, os[27] as AppCompatTextView?, os[18] as AppCompatTextView?, os[23] as AppCompatTextView?, os[22] as AppCompatTextView?), ClickListener.ClickCallback {

  /**
   * Lets ViewDataBinding scan the inflated tree into a 28-slot array, using the include table and
   * the id map from the companion, before the primary constructor unpacks it.
   */
  constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 28, sIncludes, sViewsWithIds))
  
  /**
   * Bit set of pending work: 0x1 info-hidden observable, 0x2 header binding, 0x4 favorite
   * observable, 0x8 rating, 0x10 item, 0x20 full invalidation. It is read and written inside
   * synchronized(this), and the starting -1 is replaced by invalidateAll at the end of init.
   */
  private var dirtyFlags: Long = -1L
  
  /**
   * Views in slots the base does not receive, assigned in init from the mapped array.
   */
  val rootLayout: ConstraintLayout
  
  val favoriteButton: AppCompatImageButton
  
  val optionGroup: Group
  
  val reviewGroup: Group
  
  val countText: AppCompatTextView
  
  val badgeText: AppCompatTextView
  
  val statusText: AppCompatTextView
  
  val labelText: AppCompatTextView

  // The listed base's views under the names this binding reads (the views the super call hands it, in its order; the
  // price-info container os[13] is the base's root, the review text os[25] its reviewCountText, os[17] is unbound).
  val infoLayout: ConstraintLayout = os[13] as ConstraintLayout
  val imageCard: CardView get() = card
  val closeButton: AppCompatImageView get() = thumbnail
  val productImage: AppCompatImageView get() = badgeIcon
  val shopLogoImage: AppCompatImageView get() = starIcon
  val shopLogoBackground: AppCompatImageView get() = heartIcon
  val badgeImage: AppCompatImageView get() = shareIcon
  val badgeLayout: FlowLayout get() = tagLayout
  val optionButton: LinearLayoutCompat get() = infoRow
  val shopNameText: AppCompatTextView get() = nameText
  val giftText: AppCompatTextView get() = priceText
  val subtitleText: AppCompatTextView get() = dateText
  val reviewContentText: AppCompatTextView get() = optionText
  val descriptionText: AppCompatTextView get() = deliveryText
  val infoTextView: AppCompatTextView get() = soldText
  val productNameText: AppCompatTextView get() = discountText
  
  /**
   * Callback with id 1 whose onClick forwards to this binding's onClick; it holds no item and
   * reads the current one at click time.
   */
  val clickHandler: ClickListener = ClickListener(this, 1)
  
  /**
   * The three action holders are created on the first non-null item and then reused; each later
   * pass with an item only swaps their value, so the click listeners keep the same object.
   */
  var refreshAction: RefreshAction? = null
  
  var clickAction: ClickAction? = null
  
  var reloadAction: ReloadAction? = null

  /**
   * Clears each bound view's tag, registers the included header as a contained binding and queues
   * the first full bind.
   */
  init {
    infoLayout.setTag(null)
    imageCard.setTag(null)
    setContainedBinding(header)
    closeButton.setTag(null)
    productImage.setTag(null)
    shopLogoImage.setTag(null)
    shopLogoBackground.setTag(null)
    badgeImage.setTag(null)
    badgeLayout.setTag(null)
    optionButton.setTag(null)
    rootLayout = os[0] as ConstraintLayout
    rootLayout.setTag(null)
    favoriteButton = os[10] as AppCompatImageButton
    favoriteButton.setTag(null)
    optionGroup = os[20] as Group
    optionGroup.setTag(null)
    reviewGroup = os[24] as Group
    reviewGroup.setTag(null)
    countText = os[5] as AppCompatTextView
    countText.setTag(null)
    badgeText = os[7] as AppCompatTextView
    badgeText.setTag(null)
    statusText = os[8] as AppCompatTextView
    statusText.setTag(null)
    labelText = os[9] as AppCompatTextView
    labelText.setTag(null)
    ratingView.setTag(null)
    shopNameText.setTag(null)
    giftText.setTag(null)
    descriptionText.setTag(null)
    subtitleText.setTag(null)
    reviewContentText.setTag(null)
    reviewCountText.setTag(null)
    infoTextView.setTag(null)
    productNameText.setTag(null)
    // invalidateAll comes last so that the first executeBindings sees 0x20, which writes every
    // view and attaches the favorite click listener.
    setRootTag(view)
    invalidateAll()
  }

  /**
   * Stores the rating, marks 0x8 and requests a rebind; in executeBindings this bit only drives
   * the card corner radius through the 0x28 check, because the 0x35 mask that gates value
   * computation leaves it out.
   */
  override fun setRating(Rating: Float?) {
        this.rating = Rating
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(85)
        requestRebind()
    }

    /**
     * Stores the item and marks 0x10, which falls in every item mask (0x30, 0x31, 0x34, 0x35), so
     * the next pass recomputes all item values, re-registers both observables and rewrites every
     * item view.
     */
    override fun setItem(Item: ProductItemState?) {
        this.item = Item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Handles changes from the included header (local field 1); field id 0 sets 0x2, which keeps
     * hasPendingBindings true but gates no view write here, since the header rebinds through
     * executeBindingsOn.
     */
    fun onStateChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                return true
            }
        }
        return false
    }

    /**
     * Handles the item's info-hidden observable (local field 0); field id 0 sets 0x1, which the
     * 0x31 checks pick up to recompute and write only the info layout visibility.
     */
    fun onFlagChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                return true
            }
        }
        return false
    }

    /**
     * Reached through clickHandler from the favorite button; with no item bound the click does
     * nothing.
     */
    override fun onClick() {
        item?.postItemClick()
    }

    /**
     * Snapshots and clears the bits under the lock, so bits set while this pass runs are kept for
     * the next one. Values are computed in groups by mask (item 0x30, info 0x31, favorite 0x34),
     * and each view group is written only when its mask matches. The local copy of the bits also
     * gains branch markers that later steps read.
     */
    override fun executeBindings() {
        // Corner radius handed to both rounded image loads below.
        val imageRadius: Int? = 8
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Reads the fields once, so the whole pass uses one item and one rating even if a setter
        // runs meanwhile.
        val rating: Float? = this.rating
        val item: ProductItemState? = this.item
        var favoriteDrawable: Drawable? = null
        var reviewText: String? = null
        var closeShown: Boolean
        var optionShown: Boolean?
        var shopLogoUrl: String?
        var click: ClickAction?
        var ratingShown: Boolean
        var badges: List<BadgeItem>?
        var rankColor: Int
        var enabled: Boolean
        var badgeImageVisible: Boolean
        var badgeImageUrl: String?
        var productName: String?
        var priceInfo: PriceInfo?
        var compactLayout: Boolean
        var rankVisible: Boolean
        var starRating: Float
        var reviewCountSpacing: Float
        var reload: ReloadAction?
        var subtitleShown: Boolean
        var shopNameSpacing: Float
        var infoVisible: Boolean
        var badgesShown: Boolean
        var shopLogoVisible: Boolean
        var descriptionShown: Boolean
        var favoriteShown: Boolean
        var imageUrl: String?
        var badgeShown: Boolean
        var description: CharSequence?
        var label: Any?
        var labelShown: Boolean
        var infoText: String?
        var stateText: String?
        var gift: Boolean?
        var shopName: String?
        var refresh: RefreshAction?
        var subtitle: CharSequence?
        var reviewCountString: String?
        var notActive: Boolean
        var labelColor: Int
        var rankString: String?

        // 0x30: item changed, 0x1: info visibility, 0x4: favorite state, 0x8: corner radius
        if (dirtyFlags and 0x35L != 0L) {
            // Zero when only an observable changed; then the item values fall to the defaults in
            // the else branch, and those are never written because the item view writes need the
            // same bits.
            val itemDirty = dirtyFlags and 0x30L
            if (itemDirty != 0L) {
                val badgeImageEmpty: Boolean
                val rankShown: Boolean?
                val reviewCount: Int
                val state: ProductState?
                val index: Int
                // A null item leaves every flag false, strings and actions null and the star
                // rating 0; its index 0 still shows rank "1".
                if (item != null) {
                    label = item.label
                    badgeImageUrl = item.badgeImageUrl
                    badgeShown = item.isBadgeShown
                    descriptionShown = item.isDescriptionShown
                    badgesShown = item.isBadgesShown
                    productName = item.productName
                    reviewText = item.reviewText
                    labelColor = item.labelColor
                    infoText = item.infoText
                    gift = item.isGift
                    stateText = item.stateText
                    favoriteShown = item.isFavoriteShown
                    state = item.state
                    priceInfo = item.priceInfo
                    description = item.description
                    index = item.index
                    badges = item.badges
                    shopName = item.shopName
                    imageUrl = item.imageUrl
                    subtitleShown = item.isSubtitleShown
                    refresh = refreshAction
                    // Creates the action once and points it at the current item; the same instance
                    // goes to the listener setter below.
                    if (refresh == null) {
                        refresh = RefreshAction()
                        refreshAction = refresh
                    }
                    refresh.value = item
                    subtitle = item.subtitle
                    compactLayout = item.isCompactLayout
                    starRating = item.starRating
                    // The !! means a non-null item must carry a non-null badge URL; an empty one
                    // hides the badge image, so "" gives badgeImageVisible false.
                    badgeImageEmpty = badgeImageUrl!!.length == 0
                    ratingShown = item.isRatingShown
                    click = clickAction
                    if (click == null) {
                        click = ClickAction()
                        clickAction = click
                    }
                    click.value = item
                    rankShown = item.isRankShown
                    reviewCount = item.reviewCount
                    shopLogoUrl = item.shopLogoUrl
                    reload = reloadAction
                    if (reload == null) {
                        reload = ReloadAction()
                        reloadAction = reload
                    }
                    reload.value = item
                    optionShown = item.isOptionShown
                    closeShown = item.isCloseShown
                    labelShown = item.isLabelShown
                } else {
                    subtitleShown = false
                    index = 0
                    labelShown = false
                    labelColor = 0
                    favoriteShown = false
                    badgeShown = false
                    descriptionShown = false
                    badgesShown = false
                    compactLayout = false
                    badgeImageEmpty = false
                    ratingShown = false
                    reviewCount = 0
                    closeShown = false
                    state = null
                    label = null
                    badgeImageUrl = null
                    infoText = null
                    productName = null
                    reviewText = null
                    gift = null
                    stateText = null
                    priceInfo = null
                    description = null
                    badges = null
                    shopName = null
                    imageUrl = null
                    refresh = null
                    subtitle = null
                    click = null
                    rankShown = null
                    shopLogoUrl = null
                    reload = null
                    optionShown = null
                    starRating = 0.0f
                }
                // These ORs only record in the local bits which branch was taken; of all such
                // markers, only 0x2000 (rating shown) is read later, for the review group.
                if (itemDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (subtitleShown) 2048L else 1024L)
                }
                if (dirtyFlags and 0x30L != 0L) {
                    dirtyFlags = dirtyFlags or (if (compactLayout) 131584L else 65792L)
                }
                if (dirtyFlags and 0x30L != 0L) {
                    if (ratingShown) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
                // Any state other than ACTIVE, including the null state of a missing item, makes
                // the status text visible.
                notActive = state != ProductState.ACTIVE
                val rank = index + 1
                // Index is zero-based: index 0 shows "1" and index 2 shows "3", both with topRank
                // 1 and the orange tint, while index 3 shows "4" in the dark color.
                val topRank = if (index < 3) 1 else 0
                // The shop name gets no start padding without a subtitle and default_space_2 with
                // one.
                shopNameSpacing = shopNameText.resources
                    .getDimension(if (!subtitleShown) R.dimen.zero_space else R.dimen.default_space_2)
                // Compact layouts place the review count closer, default_space_2 instead of
                // default_space_4.
                if (compactLayout) {
                    reviewCountSpacing = reviewCountText.resources.getDimension(R.dimen.default_space_2)
                } else {
                    reviewCountSpacing = reviewCountText.resources.getDimension(R.dimen.default_space_4)
                }
                badgeImageVisible = !badgeImageEmpty
                // A null rank flag unboxes to false, hiding the rank.
                rankVisible = ViewDataBinding.safeUnbox(rankShown)
                // Fills the review count into the parenthesis format resource as a decimal.
                reviewCountString = String.format(reviewCountText.resources
                    .getString(R.string.format_decimal_inside_parenthesis), Integer.valueOf(reviewCount))
                // Only a null logo URL hides the logo and its background; an empty string still
                // counts as present.
                shopLogoVisible = shopLogoUrl != null
                if (dirtyFlags and 0x30L != 0L) {
                    dirtyFlags = dirtyFlags or (if (topRank != 0) 128L else 64L)
                }
                rankString = rank.toString()
                if (topRank != 0) {
                    rankColor = ViewDataBinding.getColorFromResource(countText, R.color.orange_500)
                } else {
                    rankColor = ViewDataBinding.getColorFromResource(countText, R.color.color_111111)
                }
            } else {
                // Item not dirty: these defaults fill the locals so they are definitely assigned,
                // and no item view write uses them in this pass.
                rankColor = 0
                shopLogoVisible = false
                notActive = false
                badgeImageVisible = false
                labelShown = false
                labelColor = 0
                favoriteShown = false
                badgeShown = false
                descriptionShown = false
                badgesShown = false
                compactLayout = false
                rankVisible = false
                ratingShown = false
                subtitleShown = false
                closeShown = false
                rankString = null
                label = null
                badgeImageUrl = null
                infoText = null
                productName = null
                reviewText = null
                gift = null
                stateText = null
                priceInfo = null
                description = null
                badges = null
                shopName = null
                imageUrl = null
                refresh = null
                subtitle = null
                reviewCountString = null
                click = null
                shopLogoUrl = null
                reload = null
                optionShown = null
                starRating = 0.0f
                reviewCountSpacing = 0.0f
                shopNameSpacing = 0.0f
            }
            // Runs for item and info-hidden changes; updateRegistration moves the listener from
            // any earlier observable to the current item's, or drops it when the item is null.
            if (dirtyFlags and 0x31L != 0L) {
                val infoHiddenObservable: ObservableBoolean? = if (item != null) {
                    item.isInfoHidden
                } else {
                    null
                }
                updateRegistration(0, infoHiddenObservable)
                // Without an item or observable the flag reads as not hidden, so infoVisible comes
                // out true.
                val infoHidden = if (infoHiddenObservable != null) infoHiddenObservable.get() else false
                enabled = true
                infoVisible = !infoHidden
            } else {
                enabled = true
                infoVisible = false
            }
            // Runs for item changes and favorite flips; a null item or missing observable picks
            // the border icon.
            val favoriteDirty = dirtyFlags and 0x34L
            if (favoriteDirty != 0L) {
                val favoriteObservable: ObservableBoolean? = if (item != null) {
                    item.isFavorite
                } else {
                    null
                }
                updateRegistration(2, favoriteObservable)
                val favorite: Boolean = if (favoriteObservable != null) {
                    favoriteObservable.get()
                } else {
                    false
                }
                dirtyFlags = if (favoriteDirty != 0L) dirtyFlags or (if (favorite) 32768L else 16384L) else dirtyFlags
                if (favorite) {
                    favoriteDrawable = Drawables.getDrawable(favoriteButton.context, R.drawable.icon_favorite_fill_shadow_p_5)
                } else {
                    favoriteDrawable = Drawables.getDrawable(favoriteButton.context, R.drawable.icon_favorite_border_shadow_p_5)
                }
            }
        } else {
            // No item, info or favorite bit is set, so only the radius and header steps below can
            // run, and neither reads these defaults.
            enabled = true
            priceInfo = null
            reload = null
            stateText = null
            rankString = null
            label = null
            gift = null
            description = null
            infoText = null
            imageUrl = null
            badgeImageUrl = null
            badges = null
            shopName = null
            refresh = null
            subtitle = null
            reviewCountString = null
            click = null
            shopLogoUrl = null
            optionShown = null
            productName = null
            favoriteDrawable = null
            infoVisible = false
            shopLogoVisible = false
            notActive = false
            badgeImageVisible = false
            labelShown = false
            labelColor = 0
            compactLayout = false
            favoriteShown = false
            badgeShown = false
            descriptionShown = false
            badgesShown = false
            ratingShown = false
            closeShown = false
            rankColor = 0
            rankVisible = false
            starRating = 0.0f
            reviewCountSpacing = 0.0f
            subtitleShown = false
            shopNameSpacing = 0.0f
        }
        val itemChanged = dirtyFlags and 0x30L
        // The info text shows only in a compact layout with the rating shown.
        val infoTextVisible = if (itemChanged != 0L && compactLayout) ratingShown else false
        // True only when the rating-shown marker 0x2000 was set in this pass and the review text
        // is nonempty; enabled is always true here.
        val reviewTextPresent = if ((dirtyFlags and 0x2000L) == 0L || (reviewText?.length ?: 0) <= 0) false else enabled
        // For example, ratingShown true with review text "Nice" shows the review group; the same
        // item with empty text hides it while optionGroup stays visible.
        val reviewGroupVisible = if (itemChanged != 0L && ratingShown) reviewTextPresent else false
        if (dirtyFlags and 0x31L != 0L) {
            BindingAdapters.setVisible(infoLayout, infoVisible)
        }
        // Runs for rating changes or full invalidation; the rating value is read as dp for the
        // card corner radius, and a null rating gives square corners.
        if (dirtyFlags and 0x28L != 0L) {
            val cardView = imageCard
            val context: Context = cardView.context
            cardView.setRadius(DimensionUtils.dpToPxFloat(context, rating ?: 0.0f))
        }
        // Every item view is rewritten together, including the null defaults when the item was
        // cleared.
        if (itemChanged != 0L) {
            header.setHeader(priceInfo)
            BindingAdapters.setVisible(closeButton, closeShown)
            // Close, option and root clicks run the reload, refresh and click actions; a null item
            // passes null actions to the listener setter.
            setThrottledClickListenerWithDelay(0L, closeButton, reload)
            val productImageView = productImage
            // The same placeholder drawable is passed for both the loading and the failure image.
            BindingAdapters.loadImage(productImageView, imageUrl, "center_crop", Drawables.getDrawable(productImageView.context, R.drawable.placeholder),
                Drawables.getDrawable(productImage.context, R.drawable.placeholder), false)
            BindingAdapters.setVisibleOrInvisible(shopLogoImage, shopLogoVisible)
            val logoView = shopLogoImage
            BindingAdapters.loadRoundedImage(logoView, shopLogoUrl, "center_crop", null,
                Drawables.getDrawable(logoView.context, R.drawable.ic_logo_empty), imageRadius, null, null,
                null)
            BindingAdapters.setVisibleOrInvisible(shopLogoBackground, shopLogoVisible)
            BindingAdapters.setVisible(badgeImage, badgeImageVisible)
            BindingAdapters.loadRoundedImage(badgeImage, badgeImageUrl, "center_crop", null, null, imageRadius, null, null, null)
            BindingAdapters.setBadges(badgeLayout, badges)
            BindingAdapters.setVisible(badgeLayout, badgesShown)
            BindingAdapters.setVisible(optionButton, optionShown)
            setThrottledClickListenerWithDelay(0L, optionButton, refresh)
            setThrottledClickListenerWithDelay(0L, rootLayout, click)
            BindingAdapters.setVisible(favoriteButton, favoriteShown)
            BindingAdapters.setVisible(optionGroup, ratingShown)
            BindingAdapters.setVisible(reviewGroup, reviewGroupVisible)
            TextBindingAdapter.setText(countText, rankString)
            BindingAdapters.setVisibleOrInvisible(countText, rankVisible)
            BindingAdapters.setVisible(badgeText, badgeShown)
            TextBindingAdapter.setText(statusText, stateText)
            BindingAdapters.setVisible(statusText, notActive)
            // The label background is a plain color drawable, so a null item's color 0 gives a
            // transparent background.
            labelText.setBackground(ColorDrawable(labelColor))
            TextBindingAdapter.setText(labelText, label as CharSequence?)
            BindingAdapters.setVisible(labelText, labelShown)
            BindingAdapters.addStarView(ratingView, starRating)
            DimenUtils.setPaddingStart(shopNameText, shopNameSpacing)
            TextBindingAdapter.setText(shopNameText, shopName)
            BindingAdapters.setVisible(giftText, gift)
            TextBindingAdapter.setText(descriptionText, description)
            BindingAdapters.setVisible(descriptionText, descriptionShown)
            TextBindingAdapter.setText(subtitleText, subtitle)
            BindingAdapters.setVisibleOrInvisible(subtitleText, subtitleShown)
            TextBindingAdapter.setText(reviewContentText, reviewText)
            DimenUtils.setMarginStart(reviewCountText, reviewCountSpacing)
            TextBindingAdapter.setText(reviewCountText, reviewCountString)
            TextBindingAdapter.setText(infoTextView, infoText)
            BindingAdapters.setVisible(infoTextView, infoTextVisible)
            TextBindingAdapter.setText(productNameText, productName)
            // setBackgroundTintList exists from API 21, so older builds keep the default rank
            // background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                countText.setBackgroundTintList(ColorStateList.valueOf(rankColor))
            }
        }
        // Favorite icon is written for item changes and favorite flips, so a toggled observable
        // rewrites just this view.
        if (dirtyFlags and 0x34L != 0L) {
            favoriteButton.setImageDrawable(favoriteDrawable)
        }
        // Attached only on full invalidation, because clickHandler reads the item when clicked and
        // so never needs rebinding.
        if (dirtyFlags and 0x20L != 0L) {
            setThrottledClickListenerWithDelay(0L, favoriteButton, clickHandler)
        }
        // Runs the header's own pending bindings on every pass, after setHeader has given it the
        // new price info.
        executeBindingsOn(header)
    }

    /**
     * Pending when this binding has bits left or the included header has its own work queued.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (header.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the bits with 0x20 instead of OR-ing, since 0x20 alone matches every mask in
     * executeBindings; the header is invalidated too so both rebind together.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        header.invalidateAll()
        requestRebind()
    }

    /**
     * Routes observable callbacks by registration slot: 0 is the item's info-hidden flag, 1 the
     * included header, 2 the item's favorite flag. Each counts only field id 0, and returning true
     * lets ViewDataBinding schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableBoolean?
                return onFlagChanged(fieldId)
            }
            1 -> {
                `object` as TagFlowBinding?
                return onStateChanged(fieldId)
            }
            2 -> {
                `object` as ObservableBoolean?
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

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    /**
     * Bound to the option button; posts a ShowOptions event carrying the item through its event
     * notifier, so value must be set before a click.
     */
    class RefreshAction : Function0<Unit?> {
        var value: ProductItemState? = null
        override fun invoke(): Unit? {
            val viewModel = value!!
            viewModel.eventNotifier.onEntityUpdated(ProductEvent.ShowOptions(viewModel))
            return null
        }
    }

    /**
     * Bound to the root layout; calls postBuyClick on the item set by the last pass.
     */
    class ClickAction : Function0<Unit?> {
        var value: ProductItemState? = null
        override fun invoke(): Unit? {
            value!!.postBuyClick()
            return null
        }
    }

    /**
     * Bound to the close button; posts the Dismissed event through the item's event notifier.
     */
    class ReloadAction : Function0<Unit?> {
        var value: ProductItemState? = null
        override fun invoke(): Unit? {
            value!!.eventNotifier.onEntityUpdated(ProductEvent.Dismissed)
            return null
        }
    }
    companion object {
        
        /**
         * Include table for the 28 slots: slot 13, the info layout, contains the price-info
         * layout, whose binding lands in slot 26 and becomes the header.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(28)
        @JvmField
        val sViewsWithIds: SparseIntArray
        init {
        sIncludes.setIncludes(13, arrayOf("layout_product_item_price_info"), intArrayOf(26), intArrayOf(R.layout.layout_product_item_price_info))
        sViewsWithIds = SparseIntArray()
        // tv_review is found by id into slot 27, which the super call hands to the base.
        sViewsWithIds.put(R.id.tv_review, 27)
    }
    }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    // 85 and 115 are the same ids the setters pass to notifyPropertyChanged.
    when (variableId) {
      85 -> setRating(value as Float?)
      115 -> setItem(value as ProductItemState?)
      else -> return false
    }
    return true
  }
}
