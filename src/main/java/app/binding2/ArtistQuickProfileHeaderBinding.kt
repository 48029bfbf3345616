/*
 * Binds a QuickProfileHeaderViewModel to an artist profile header and to four included
 * title-with-count bindings, and turns taps on three layouts into navigation events. Setters and
 * observable callbacks only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and redoes only the groups whose masks match.
 * Bit 0x40 marks a new view model and 0x80 a full invalidation, and either one forces every group;
 * 0x1 and 0x4 come from the observed arrow flag and follower-count field and refresh only their
 * own views. The constructor ends with invalidateAll, so the first pass also attaches click
 * listeners and fixed subtitles.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import presentation.artist.main.ArtistMainState
import app.detail.event.DetailNavigation
import app.model.GlideImageUtilsKt
import app.model.ViewBindingsKt
import callback.OnClickListener
import drawables.DrawableUtils as DrawableResources
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.widget.ExpandableTextView
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView
import kr.zalnobex.me.idus.presentation.common.compose.impression.VisibilityDetectionMode
import profile.ProfileLinkState
import textutils.TextBindingAdapter
import textutils.TextBindingAdapter as TextViewDrawables

/**
 * Implements OnClickListener.Listener so the three click callbacks built in the constructor route
 * back into _internalCallbackOnClick with their ids.
 */
class ArtistQuickProfileHeaderBinding : ArtistQuickProfileHeaderBindingBase, OnClickListener.Listener {

    /**
     * The included bindings need the same owner as this one, so each of the four action bindings
     * receives it after the base class stores it.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        actionOne.setLifecycleOwner(lifecycleOwner)
        actionTwo.setLifecycleOwner(lifecycleOwner)
        actionFour.setLifecycleOwner(lifecycleOwner)
        actionThree.setLifecycleOwner(lifecycleOwner)
    }
    /**
     * Stores the view model and sets 0x40, which every compute mask in executeBindings contains,
     * so the next pass rereads all view-model values. It then notifies BR id 124, the id that
     * setVariable routes here, and schedules the rebind. The bit is set under the same lock that
     * executeBindings uses to take the flags, so a change made during a running pass is kept for
     * the following one.
     */
    override fun setViewModel(ViewModel: QuickProfileHeaderViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(124)
        requestRebind()
    }
    /**
     * Runs when an observed object reports a change; localFieldId is the slot given to
     * updateRegistration, and fieldId 0 means the whole object changed. Each branch sets one dirty
     * bit and returns true, which makes the base class request a rebind. For example, slot 0 (the
     * arrow flag) sets 0x1 and slot 2 (the follower-count field) sets 0x4. Any other slot or field
     * id returns false and leaves the flags as they were.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // the casts only check the type of the changed object
        when (localFieldId) {
            0 -> {
                `object` as ObservableBoolean?
                return onChangeViewModelFollowing(fieldId)
            }
            1 -> {
                `object` as TextBaseBinding?
                return onChangeViewModelFollowers(fieldId)
            }
            2 -> {
                `object` as ObservableField<*>?
                return onChangeViewModelProfileImage(fieldId)
            }
            3 -> {
                `object` as TextBaseBinding?
                return onChangeViewModelLoyalty(fieldId)
            }
            4 -> {
                `object` as TextBaseBinding?
                return onChangeViewModelTitle(fieldId)
            }
            // Slot 5 is handled inline and sets 0x20 for a whole-object change.
            5 -> {
                `object` as TextBaseBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Sets 0x10 only for field id 0; any other field id is ignored.
     */
    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }
    fun onChangeViewModelFollowers(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    fun onChangeViewModelLoyalty(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }
    /**
     * Slot 2 handler: sets 0x4, which matches mask 0xc4, so a new follower-count value retitles
     * only actionTwo.
     */
    fun onChangeViewModelProfileImage(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    /**
     * Slot 0 handler: sets 0x1, which matches only mask 0xc1 among the apply blocks, so toggling
     * the arrow flag redoes just the arrow drawable on nameText.
     */
    fun onChangeViewModelFollowing(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    /**
     * Dispatches by the id each callback was built with. Ids 1 and 2 (profileLayout and
     * nameLayout) both emit OpenLink with the artist id, and id 3 (noticeLayout) emits
     * ProfileAction on the profile link's events. With no view model, or for id 3 with no profile
     * link, a click does nothing; unknown ids are ignored.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.events.emit(DetailNavigation.OpenLink(viewModel.artistId))
                }
            }
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.events.emit(DetailNavigation.OpenLink(viewModel.artistId))
                }
            }
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val profileLink = viewModel.profileLink
                    if (profileLink != null) {
                        profileLink.events.emit(ArtistMainState.ProfileAction.INSTANCE)
                    }
                }
            }
        }
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copy and clear the flags under the lock, so bits set by another thread while this pass
        // runs are kept for the next pass rather than wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        // These locals keep their defaults (false, null, 0) when their group is skipped or the
        // view model is null. Each apply block below tests the same mask as the block that fills
        // its locals.
        var hasLinkImage = false
        var noLinkImage = false
        var showBadgeImage = false
        var profileLink: ProfileLinkState? = null
        var profileImageUrl: String? = null
        var arrowDrawable: Drawable? = null
        var logoImageUrl: String? = null
        var rating = 0.0f
        var supporterCount: String? = null
        var favoriteCount: String? = null
        var loyaltyCount: String? = null
        var badgeImageUrl: String? = null
        var showLoyaltyCount = false
        var showLogo = false
        var showLinkBadge = false
        var linkImageUrl: String? = null
        var showRatingInfo = false
        var ratingText: String? = null
        var introduction: String? = null
        var followerCount: String? = null
        var reviewCountText: String? = null
        var artistName: String? = null
        var linkDescription: String? = null
        var linkTitle: String? = null

        // 0xc5 is the union of the compute masks below: 0x40 and 0x80 (new view model or full
        // invalidation) plus 0x1 (arrow) and 0x4 (follower count).
        if ((0xc5L and dirtyFlags) != 0L) {
            // Plain view-model properties are read only when 0x40 or 0x80 is set; a 0x1 or 0x4
            // change alone skips this block and its apply block.
            if ((dirtyFlags and 0xc0L) != 0L) {
                var reviewCount = 0
                if (viewModel != null) {
                    supporterCount = viewModel.supporterCount
                    showRatingInfo = viewModel.showRatingInfo
                    ratingText = viewModel.ratingText
                    reviewCount = viewModel.reviewCount
                    favoriteCount = viewModel.favoriteCount
                    loyaltyCount = viewModel.loyaltyCount
                    artistName = viewModel.artistName
                    showBadgeImage = viewModel.showBadgeImage
                    introduction = viewModel.introduction
                    // Requests the low-resolution variant of the profile image URL.
                    profileImageUrl = GlideImageUtilsKt.withResolution(viewModel.profileImage, ImageResolution.LOW)
                    logoImageUrl = viewModel.logoImageUrl
                    badgeImageUrl = viewModel.badgeImageUrl
                    rating = viewModel.rating
                    profileLink = viewModel.profileLink
                }
                // Formatted even with no view model, so a reviewCount of 0 still produces a count
                // text; the format string comes from countText's resources.
                reviewCountText = String.format(
                    countText.resources.getString(R.string.format_number_inside_parenthesis), reviewCount)
                // A null value counts as not empty here. A null loyaltyCount gives
                // loyaltyCountEmpty false and showLoyaltyCount true, while an empty string gives
                // true and hides actionThree; the logo URL works the same way.
                val loyaltyCountEmpty = loyaltyCount?.isEmpty() ?: false
                val logoImageUrlEmpty = logoImageUrl?.isEmpty() ?: false
                // Without a profile link, every link value keeps its default: hasLinkImage stays
                // false and noLinkImage becomes true, which selects the text views used for a link
                // without an image.
                if (profileLink != null) {
                    hasLinkImage = profileLink.hasImage
                    linkDescription = profileLink.description
                    showLinkBadge = profileLink.showBadge
                    linkImageUrl = profileLink.imageUrl
                    linkTitle = profileLink.title
                }
                showLogo = !logoImageUrlEmpty
                noLinkImage = !hasLinkImage
                showLoyaltyCount = !loyaltyCountEmpty
            }
            val arrowFlags = dirtyFlags and 0xc1L
            if (arrowFlags != 0L) {
                // Registers slot 0 on the current view model's arrow flag so that later changes
                // reach onFieldChange. A null view model registers null and the flag reads as
                // false.
                val showArrowField = viewModel?.showArrow
                updateRegistration(0, showArrowField)
                val showArrow = showArrowField?.get() ?: false
                // Adds 512 when the arrow shows and 256 when it does not; these bits exist only in
                // this local copy of the flags.
                dirtyFlags = if (arrowFlags != 0L) dirtyFlags or (if (showArrow) 512L else 256L) else dirtyFlags
                // Resolved with nameText's context and applied by the final arrow step. When the
                // arrow is hidden the drawable is null.
                arrowDrawable = if (showArrow) DrawableResources.getDrawable(nameText.context, R.drawable.arrow_right_p5) else null
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                // Registers slot 2 on the follower-count field and reads its stored value directly
                // through mField, cast to String.
                val followerCountField = viewModel?.followerCount
                updateRegistration(2, followerCountField)
                followerCount = followerCountField?.mField as String?
            }
        }
        // Bit 0x80 comes from invalidateAll, so this block runs after construction and after any
        // later invalidateAll. It wires the three click callbacks and sets the fixed subtitles of
        // the four action bindings. It also selects pre-draw visibility detection and puts the
        // notice_p5 start drawable on both follower texts.
        if ((dirtyFlags and 0x80L) != 0L) {
            this.noticeLayout.setOnClickListener(callbackThree)
            this.profileLayout.setOnClickListener(callbackOne)
            this.nameLayout.setOnClickListener(callbackTwo)
            this.actionOne.setSubtitle(this.root.resources.getString(R.string.favorite_product))
            this.actionTwo.setSubtitle(this.root.resources.getString(R.string.follower))
            this.actionThree.setSubtitle(this.root.resources.getString(R.string.loyalty))
            this.actionFour.setSubtitle(this.root.resources.getString(R.string.idCl_Support_Peoples))
            this.impressionView.setVisibilityDetectionMode(VisibilityDetectionMode.PRE_DRAW)
            val view1FollowerText = this.followerText
            CompoundDrawableStart.set(view1FollowerText, R.drawable.notice_p5, view1FollowerText, 14)
            val view2FollowingText = this.followingText
            CompoundDrawableStart.set(view2FollowingText, R.drawable.notice_p5, view2FollowingText, 14)
        }
        // Applies every view-model value. Each text pair shows the same string under opposite
        // flags: descText and followerText follow hasLinkImage, while descTextWithoutImage and
        // followingText follow noLinkImage.
        if ((dirtyFlags and 0xc0L) != 0L) {
            ViewBindingsKt.bindVisibility(this.noticeFrame, showLinkBadge)
            val avatar = this.avatarImage
            // The logo is scaled with fit_center, and ic_logo_idus_small is passed for both
            // drawable arguments.
            ViewBindingsKt.loadImage(avatar, logoImageUrl, "fit_center",
                    DrawableResources.getDrawable(avatar.context, R.drawable.ic_logo_idus_small),
                    DrawableResources.getDrawable(this.avatarImage.context, R.drawable.ic_logo_idus_small), false)
            ViewBindingsKt.bindVisibility(this.coverImage, hasLinkImage)
            val cover = this.coverImage
            ViewBindingsKt.loadRoundedImage(cover, linkImageUrl, null,
                    DrawableResources.getDrawable(cover.context, R.drawable.placeholder),
                    DrawableResources.getDrawable(this.coverImage.context, R.drawable.placeholder), null, 8, null, 8)
            this.actionOne.setTitle(favoriteCount)
            this.actionThree.setTitle(loyaltyCount)
            // actionThree's root is toggled by showLoyaltyCount, and groupLoyalty is toggled
            // separately by showLogo.
            ViewBindingsKt.setVisibleOrGone(this.actionThree.mRoot, showLoyaltyCount)
            this.actionFour.setTitle(supporterCount)
            ViewBindingsKt.setVisibleOrGone(this.groupLoyalty, showLogo)
            ViewBindingsKt.loadImage(this.imageProfile, profileImageUrl, "center_crop", null, null, true)
            // The impression view tracks the profile link, which may be null.
            this.impressionView.setImpressionTrackable(profileLink)
            this.textDescription.setText(introduction)
            ViewBindingsKt.setVisibleOrGone(this.imageBanner, showBadgeImage)
            ViewBindingsKt.loadImage(this.imageBanner, badgeImageUrl, "center_crop", null, null, false)
            ViewBindingsKt.setVisibleOrGone(this.groupBadge, showRatingInfo)
            app.model.ViewBindingsKt.addStarView(this.ratingView, rating)
            TextBindingAdapter.setText(this.nameText, artistName)
            TextBindingAdapter.setText(this.descText, linkDescription)
            ViewBindingsKt.bindVisibility(this.descText, hasLinkImage)
            TextBindingAdapter.setText(this.descTextWithoutImage, linkDescription)
            ViewBindingsKt.bindVisibility(this.descTextWithoutImage, noLinkImage)
            TextBindingAdapter.setText(this.followerText, linkTitle)
            ViewBindingsKt.bindVisibility(this.followerText, hasLinkImage)
            TextBindingAdapter.setText(this.followingText, linkTitle)
            ViewBindingsKt.bindVisibility(this.followingText, noLinkImage)
            TextBindingAdapter.setText(this.roleText, ratingText)
            TextBindingAdapter.setText(this.countText, reviewCountText)
        }
        // Only actionTwo's title depends on the follower count, so a 0x4 change touches this view
        // alone.
        if ((dirtyFlags and 0xc4L) != 0L) {
            this.actionTwo.setTitle(followerCount)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            TextViewDrawables.setDrawable(this.nameText, arrowDrawable, 18)
        }
        // Included bindings are flushed last, so the titles and subtitles set above reach their
        // views in this same pass.
        actionOne.executePendingBindings()
        actionTwo.executePendingBindings()
        actionFour.executePendingBindings()
        actionThree.executePendingBindings()
    }
    /**
     * Reports pending work if this binding has any dirty bit or any of the four included bindings
     * has pending work of its own; the lock covers only the read of mDirtyFlags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (actionOne.hasPendingBindings()) {
            return true
        }
        if (actionTwo.hasPendingBindings()) {
            return true
        }
        if (actionFour.hasPendingBindings()) {
            return true
        }
        if (actionThree.hasPendingBindings()) {
            return true
        }
        return false
    }
    /**
     * Replaces the flags with 0x80 rather than adding to them. Every compute and apply mask
     * includes 0x80, so the next pass rebuilds all views, including the one-time setup. Each
     * included binding is then invalidated and a rebind is scheduled.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        actionOne.invalidateAll()
        actionTwo.invalidateAll()
        actionFour.invalidateAll()
        actionThree.invalidateAll()
        requestRebind()
    }
    companion object {
        /**
         * 31 view slots. Slot 12 contains four copies of layout_title_with_count mapped to slots
         * 22 to 25, and the constructor passes those four bindings to the base class.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(31)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(12, arrayOf("layout_title_with_count", "layout_title_with_count", "layout_title_with_count", "layout_title_with_count"), intArrayOf(22, 23, 24, 25), intArrayOf(R.layout.layout_title_with_count, R.layout.layout_title_with_count, R.layout.layout_title_with_count, R.layout.layout_title_with_count))
            // Views that have ids but no binding expression go to slots 26 to 30 so that
            // mapBindings can place them.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.tv_loyalty, 26)
            sViewsWithIds.put(R.id.tv_loyalty_last, 27)
            sViewsWithIds.put(R.id.iv_notice_arrow, 28)
            sViewsWithIds.put(R.id.expandable_text, 29)
            sViewsWithIds.put(R.id.expand_collapse, 30)
        }
    }


    // variables
    var mDirtyFlags: Long = -1L
    /**
     * Views the base class does not hold; each is assigned from a fixed slot in the private
     * constructor.
     */
    val groupLoyalty: Group
    val imageProfile: AppCompatImageView
    val impressionView: ImpressionBoundView
    val textDescription: ExpandableTextView
    val imageBanner: AppCompatImageView
    val groupBadge: Group
    /**
     * Click callbacks carrying ids 1 to 3, which _internalCallbackOnClick uses to tell the source
     * apart; the 0x80 block sets them as listeners.
     */
    val callbackOne: OnClickListener
    val callbackTwo: OnClickListener
    val callbackThree: OnClickListener


    /**
     * mapBindings walks the view tree into a 31-slot array using the include and id tables, and
     * the private constructor then casts those slots.
     */
    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds)) {
    }

    /**
     * Casts each slot to its view type, clears the tags left on bound views and registers the four
     * included bindings as contained. The callbacks are created before invalidateAll, so they
     * exist when the first pass attaches them.
     */
    private constructor(bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>) : super(
            bindingComponent, root,
            bindings[12] as ConstraintLayout?, bindings[14] as ConstraintLayout?,
            bindings[1] as ConstraintLayout?, bindings[4] as ConstraintLayout?,
            bindings[13] as FrameLayout?, bindings[11] as AppCompatImageView?, bindings[15] as AppCompatImageView?,
            bindings[22] as TextBaseBinding?, bindings[23] as TextBaseBinding?,
            bindings[25] as TextBaseBinding?, bindings[24] as TextBaseBinding?,
            bindings[6] as RatingView?, bindings[5] as AppCompatTextView?,
            bindings[17] as AppCompatTextView?, bindings[19] as AppCompatTextView?,
            bindings[16] as AppCompatTextView?, bindings[18] as AppCompatTextView?,
            bindings[8] as AppCompatTextView?, bindings[9] as AppCompatTextView?) {
        // views the base binding does not keep are only checked for their type
        bindings[30] as AppCompatImageButton?
        bindings[29] as AppCompatTextView?
        bindings[28] as AppCompatImageView?
        bindings[26] as AppCompatTextView?
        bindings[27] as AppCompatTextView?
        this.countContainer.setTag(null)
        this.noticeLayout.setTag(null)
        this.profileLayout.setTag(null)
        this.nameLayout.setTag(null)
        this.noticeFrame.setTag(null)
        this.avatarImage.setTag(null)
        this.coverImage.setTag(null)
        setContainedBinding(actionOne)
        setContainedBinding(actionTwo)
        setContainedBinding(actionThree)
        setContainedBinding(actionFour)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.groupLoyalty = (bindings[10] as Group)
        this.groupLoyalty.setTag(null)
        this.imageProfile = (bindings[2] as AppCompatImageView)
        this.imageProfile.setTag(null)
        this.impressionView = (bindings[20] as ImpressionBoundView)
        this.impressionView.setTag(null)
        this.textDescription = (bindings[21] as ExpandableTextView)
        this.textDescription.setTag(null)
        this.imageBanner = (bindings[3] as AppCompatImageView)
        this.imageBanner.setTag(null)
        this.groupBadge = (bindings[7] as Group)
        this.groupBadge.setTag(null)
        this.ratingView.setTag(null)
        this.nameText.setTag(null)
        this.descText.setTag(null)
        this.descTextWithoutImage.setTag(null)
        this.followerText.setTag(null)
        this.followingText.setTag(null)
        this.roleText.setTag(null)
        this.countText.setTag(null)
        // Tags the root view so that this binding can be found again from it.
        setRootTag(root)
        callbackOne = OnClickListener(this, 1)
        this.callbackTwo = OnClickListener(this, 2)
        this.callbackThree = OnClickListener(this, 3)
        invalidateAll()
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Id 124 matches the id that setViewModel notifies; a value of another type fails the
        // cast.
        when (variableId) {
            124 -> setViewModel(value as QuickProfileHeaderViewModel?)
            else -> return false
        }
        return true
    }
}
