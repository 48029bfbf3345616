/*
 * Binds one followed-artist card by copying the current ProductListItem into the inherited views,
 * styling the follow button from the item's observable enabled flag, and wiring three click paths.
 * State lives in mDirtyFlags. setData, invalidateAll and onFieldChange raise bits in it under a
 * lock, and executeBindings snapshots and clears it, so each pass redraws only the groups whose
 * bits are set. Clicks come back through onClick, onChange and FollowClickHandler, which read the
 * bound item and post FeedEvents to its artist.
 */
package app.binding2

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.badge2.BadgeItem
import com.nex3z.flowlayout.FlowLayout
import drawables.DrawableUtils
import app.feed.state.FeedEvent
import app.favorite3.ProductListItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistHorizontalImageView
import callback.ClickHandler
import callback.ClickHandler as InvokeHandler
import textutils.DimenUtils
import textutils.TextBindingAdapter
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewAdapters

/**
 * The parent's view properties are filled from slots of the mapped bindings array, in its
 * constructor order. Implementing ClickHandler.ClickListener lets both ClickHandler instances
 * below call back into onClick with their own id.
 */
class FollowArtistItemBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : FollowArtistFlowBinding(
  bindingComponent,
  root,
  bindings[11] as ConstraintLayout,
  bindings[6] as FlowLayout,
  bindings[2] as FollowArtistHorizontalImageView,
  bindings[9] as AppCompatImageView,
  bindings[12] as AppCompatImageView,
  bindings[8] as ConstraintLayout,
  bindings[7] as AppCompatTextView,
  bindings[5] as AppCompatTextView,
  bindings[10] as AppCompatTextView,
  bindings[13] as AppCompatTextView
), ClickHandler.ClickListener {
  companion object {
    /**
     * mapBindings uses this table to put the views carrying these ids into slots 14 and 15 of the
     * 16-slot bindings array.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.rl_artist, 14)
      sViewsWithIds.put(R.id.iv_arrow, 15)
    }
  }

  /**
   * Created on the first bind that has an item and reused after that, so the root's listener keeps
   * one object whose viewModel is repointed on each item change.
   */
  var mFollowClickHandler: FollowClickHandler? = null
  // 1: follow state, 2: item, 4: full rebind
  var mDirtyFlags: Long = -1L
  val cardRoot: CardView
  val artistLayout: ConstraintLayout
  val profileImage: AppCompatImageView
  val badgeImage: AppCompatImageView
  val mCardClickListener: ClickHandler
  val mFollowListener: InvokeHandler

  /**
   * Sixteen slots hold the views mapped from the inflated layout, which the private constructor
   * then reads by index.
   */
  constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds))

  init {
    // Clearing the inflation tags and then calling setRootTag marks these views as owned by this
    // binding; invalidateAll comes last to queue the first full bind.
    root.setTag(null)
    tagFlow.setTag(null)
    artistImage.setTag(null)
    badge.setTag(null)
    avatar.setTag(null)
    cardRoot = bindings[0] as CardView
    cardRoot.setTag(null)
    artistLayout = bindings[1] as ConstraintLayout
    artistLayout.setTag(null)
    profileImage = bindings[3] as AppCompatImageView
    profileImage.setTag(null)
    badgeImage = bindings[4] as AppCompatImageView
    badgeImage.setTag(null)
    info.setTag(null)
    name.setTag(null)
    follower.setTag(null)
    works.setTag(null)
    like.setTag(null)
    setRootTag(root)
    // The ids 1 and 2 come back as onClick's viewId: 1 for the card and 2 for the follow button.
    mCardClickListener = ClickHandler(this, 1)
    mFollowListener = InvokeHandler(this, 2)
    invalidateAll()
  }

  public override fun executeBindings(): Unit	{
    var dirtyFlags: Long
    // Snapshot and clear under the lock, so a bit raised while this pass runs, for example by
    // onFieldChange, is kept for the next pass.
    synchronized(this)	{
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val item = mItem
    var badgeCollection: List<BadgeItem?>? = null
    var brand: String? = null
    var artistAvatar: String? = null
    var artistBadgeUrl: String? = null
    var artistBadgeVisible: Boolean = false
    var artistName: String? = null
    var clickHandler: FollowClickHandler? = null
    var followText: String? = null
    var backgroundDrawable: Drawable? = null
    var iconDrawable: Drawable? = null
    var textColor: Int = 0
    var iconTint: Int = 0
    var likeText: SpannableStringBuilder? = null
    var maxWidth: Float = 0F
    var artistImages: List<String?>? = null
    var hasPrice: Boolean = false
    var badgesVisible: Boolean = false
    var followerCount: String? = null
    // Mask 7 matches a change to follow state, item or a full rebind; mask 6 below narrows this to
    // item or full rebind.
    if ((dirtyFlags and 7L) != 0L)	{
      val itemFlags = dirtyFlags and 6L
      if (itemFlags != 0L)	{
        if (item != null)	{
          artistName = item.summary
          artistBadgeVisible = item.hasSummary
          artistImages = item.productImages
          artistBadgeUrl = item.shippingInfo
          likeText = item.priceText
          followerCount = item.discountText
          hasPrice = item.hasPriceText
          artistAvatar = item.thumbnailUrl
          brand = item.brand
          badgeCollection = item.badges
          clickHandler = mFollowClickHandler
          // Only the handler's viewModel changes between items, so the listener set below reaches
          // the current item.
          if (clickHandler == null)	{
            clickHandler = FollowClickHandler()
            mFollowClickHandler = clickHandler
          }
          clickHandler!!.viewModel = item
        }
        else
        {
          // With no item every field resets, so the views below clear instead of keeping the
          // previous item's values.
          brand = null
          badgeCollection = null
          artistBadgeUrl = null
          likeText = null
          followerCount = null
          hasPrice = false
          clickHandler = null
          artistAvatar = null
          artistName = null
          artistBadgeVisible = false
          artistImages = null
        }
        if (itemFlags != 0L)	{
          dirtyFlags = dirtyFlags or (if (hasPrice) 64L else 32L)
        }
        // A row with price text gets no top margin, and other rows get the 12 spacing. For
        // example, hasPrice false gives artistLayout a top margin of default_space_12.
        val priceMargin: Float = if (hasPrice) artistLayout.getResources().getDimension(R.dimen.zero_space) else artistLayout.getResources().getDimension(R.dimen.default_space_12)
        // A null or empty badges list gives false. For example, two badges give true and show the
        // tag flow.
        badgesVisible = (badgeCollection?.size ?: 0) > 0
        maxWidth = priceMargin
      }
      val stateFlag: ObservableBoolean? = item?.enabled
      // Observing item.enabled as local field 0 sends its changes to onFieldChange, which sets bit
      // 1 and brings this block back. Registering again on each pass keeps the listener on the
      // current item's flag.
      updateRegistration(0, stateFlag)
      // A missing item or flag counts as not following.
      val enabled: Boolean = stateFlag?.get() ?: false
      if ((dirtyFlags and 7L) != 0L)	{
        dirtyFlags = dirtyFlags or (if (enabled) 21776L else 10888L)
      }
      val resources: Resources = works.getResources()
      // Enabled picks the following label with gray check styling; otherwise the follow label uses
      // point-color plus styling.
      val stringRes: Int = if (enabled) R.string.following else R.string.follow
      followText = resources.getString(stringRes)
      if (enabled)	{
        backgroundDrawable = DrawableUtils.getDrawable(info.getContext(), R.drawable.rectangle_solide_ffffff_stroke_acacac_radius_2)
      }
      else
      {
        backgroundDrawable = DrawableUtils.getDrawable(info.getContext(), R.drawable.rectangle_solid_ffffff_stroke_pointcolor01_corner_2dp)
      }
      val palette: AppCompatImageView = badge
      iconTint = if (enabled) ViewDataBinding.getColorFromResource(palette, R.color.gray_scale01) else ViewDataBinding.getColorFromResource(palette, R.color.point_color01)
      textColor = if (enabled) ViewDataBinding.getColorFromResource(works, R.color.gray_scale01) else ViewDataBinding.getColorFromResource(works, R.color.point_color01)
      val drawableResId: Int = if (enabled) R.drawable.icon_check else R.drawable.ic_icon_plus_primary
      iconDrawable = DrawableUtils.getDrawable(badge.getContext(), drawableResId)
    }

    if ((dirtyFlags and 6L) != 0L) {
      // The root row is hidden when the item has price text; for example, hasPrice true passes
      // false to setVisible.
      ViewAdapters.setVisible(this.root, !hasPrice)
      // clickHandler is null when no item is bound.
      setThrottledClickListenerWithDelay(0L, this.root, clickHandler)
      ViewAdapters.setBadges(this.tagFlow, badgeCollection)
      ViewAdapters.setVisible(this.tagFlow, badgesVisible)
      this.artistImage.setImages(artistImages)
      ViewAdapters.loadImage(this.avatar, followerCount, "center_crop", null, null, false)
      DimenUtils.setTopMargin(this.artistLayout, maxWidth)
      ViewAdapters.loadImage(this.profileImage, artistAvatar, "center_crop", null, null, true)
      ViewAdapters.setVisible(this.badgeImage, artistBadgeVisible)
      ViewAdapters.loadImage(this.badgeImage, artistName, "center_crop", null, null, false)
      TextBindingAdapter.setText(this.name, artistBadgeUrl)
      TextBindingAdapter.setText(this.follower, brand)
      TextBindingAdapter.setText(this.like, likeText)
    }
    if ((dirtyFlags and 7L) != 0L)	{
      this.badge.setImageDrawable(iconDrawable)
      this.info.setBackground(backgroundDrawable)
      TextBindingAdapter.setText(this.works, followText)
      this.works.setTextColor(textColor)
      // ImageView tint lists exist only from API 21, so older devices keep the untinted icon.
      if (ViewDataBinding.getBuildSdkInt() >= 21)	{
        this.badge.setImageTintList(ColorStateList.valueOf(iconTint))
      }
    }
    // Both listeners are fixed objects that read mItem at click time, so attaching them once on a
    // full rebind is enough.
    if ((dirtyFlags and 4L) != 0L)	{
      this.cardRoot.setOnClickListener(mCardClickListener)
      setThrottledClickListenerWithDelay(0L, this.info, mFollowListener)
    }
  }
  /**
   * Only local field 0, the item's enabled flag, is observed. A fieldId of 0 means the whole value
   * changed, which dirties the follow-state bit.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
    0 -> if (fieldId == 0) {
      synchronized(this)	{
        mDirtyFlags = mDirtyFlags or 1L
      }
      return true
    }
    }
    return false
  }
  override fun hasPendingBindings(): Boolean	{
    synchronized(this)	{
      if(mDirtyFlags != 0L)	{
        return true
      }
    }
    return false
  }
  override fun invalidateAll(): Unit	{
    synchronized(this)	{
      // This assigns instead of ORing, because the full-rebind bit alone drives every block: masks
      // 7, 6 and 4 all include it.
      mDirtyFlags = 4L
    }
    requestRebind()
  }
  override fun setData(item: ProductListItem?): Unit	{
    // Bit 2 redraws the item-dependent views and the follow state; 115 is the BR id that
    // setVariable routes here.
    mItem = item
    synchronized(this)	{
      mDirtyFlags = mDirtyFlags or 2L
    }
    notifyPropertyChanged(115)
    requestRebind()
  }
  override fun onClick(viewId: Int): Unit	{
    // The follow button (id 2) toggles the follow state; any other id, which is the card, posts a
    // link navigation with the item's name and product id.
    if (viewId == 2) {
      onChange()
      return
    }
    val item: ProductListItem? = mItem
    if(item != null)	{
      // artist and name must be non-null here, as the !! throws otherwise.
      item.artist!!.onEntityUpdated(FeedEvent.NavigationEvent.LinkNavigationEvent(item.name!!, item.productId))
    }
  }
  fun onChange(): Unit	{
    val item: ProductListItem? = mItem
    if(item != null)	{
      // Setting the observable fires onFieldChange, which restyles the button on the next pass.
      // For example, false becomes true and the toast event carries true.
      val state: ObservableBoolean = item.enabled
      val enabled = !state.get()
      state.set(enabled)
      item.artist!!.onEntityUpdated(FeedEvent.ToastEvent(item.name!!, item.productId, state.get()))
    }
  }

  /**
   * Attached as the root row's click listener. viewModel is set in executeBindings before that
   * listener is attached, and invoke posts a route navigation for it.
   */
  class FollowClickHandler : () -> Unit
  {
    var viewModel: ProductListItem? = null
    override fun invoke(): Unit	{
      viewModel!!.artist!!.onEntityUpdated(FeedEvent.NavigationEvent.RouteNavigationEvent(viewModel!!.name!!, viewModel!!.productId))
    }
  }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      115 -> setData(value as ProductListItem?)
      else -> return false
    }
    return true
  }
}
