/*
 * Binds one artist feed item view model onto its inflated layout and turns taps on that layout
 * into feed events. Bits in mDirtyFlags record what changed: setViewModel, invalidateAll and
 * onFieldChange set bits and request a rebind. executeBindings later takes and clears the flags
 * under the same lock, reads only the model values those bits cover, and writes only the views
 * they guard. Click handlers are nested Function0 classes kept in fields and reused across
 * rebinds, and each handler other than OnBannerClick can post a FeedEvent through the model's
 * eventNotifier. Six observable fields of the model are registered under local ids 0 to 5, so
 * their changes flow back through onFieldChange.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import artistfeed.FeedEvent
import app.feed.FeedImagePagerAdapter
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import drawables.DrawableUtils
import textutils.TextBindingAdapter
import app.model.setDoubleTapListeners
import app.model.ViewBindingsKt as ViewUtils
import app.model.setThrottledClickListenerWithDelay

/**
 * The primary constructor receives the 19 slots filled by mapBindings and passes twelve of them,
 * cast to their view types, to the superclass, which exposes them as the named views used below.
 * Slot 18 is the line view found through VIEW_ID_MAP. A layout whose slots hold other view types
 * fails these casts.
 */
class ArtistFeedItemBinding2 private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : ArtistFeedItemBinding(bindingComponent, view, bindings[4] as AppCompatTextView, bindings[5] as ConstraintLayout, bindings[8] as LinearLayoutCompat, bindings[1] as AppCompatImageView, bindings[10] as LinearLayoutCompat, bindings[13] as RecyclerView, bindings[14] as AppCompatTextView, bindings[11] as AppCompatTextView, bindings[3] as AppCompatTextView, bindings[2] as AppCompatTextView, bindings[18] as View, bindings[6] as InfiniteViewPager) {
    /**
     * These are views from slots 12, 15, 16, 7 and 9 that the superclass does not hold, and they
     * are assigned in init.
     */
    val mainImage: AppCompatImageView
    val likeButton: AppCompatTextView
    val commentButton: AppCompatTextView
    val lineView: View
    val userLayout: ConstraintLayout
    /**
     * Handler objects are created lazily in executeBindings on the first bind with a model and
     * then reused, with only their value replaced, so listeners already attached to views keep
     * pointing at the latest model.
     */
    var profileClickHandler: OnProfileClick? = null
    var followClickHandler: OnFollowClick? = null
    var commentClickHandler: OnCommentClick? = null
    var shareClickHandler: OnShareClick? = null
    var likeCountClickHandler: OnLikeCountClick? = null
    var bannerClickHandler: OnBannerClick? = null
    var userClickHandler: OnUserClick? = null
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark the observable fields registered under local ids 0 to 5, 64
     * marks a new view model and 128 a full invalidation. The starting all-ones value is replaced
     * by 128 when init calls invalidateAll.
     */
    var mDirtyFlags = -1L

    /**
     * mapBindings walks the view tree and fills 19 slots, locating views by their binding tags and
     * by the ids in VIEW_ID_MAP.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, VIEW_ID_MAP))

    init {
        // Each mapped view's tag is reset to null once mapBindings has used it to locate the view.
        nameText.tag = null
        rootLayout.tag = null
        tagsLayout.tag = null
        profileImage.tag = null
        badgesLayout.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.mainImage = bindings[12] as AppCompatImageView
        this.mainImage.tag = null
        this.likeButton = bindings[15] as AppCompatTextView
        this.likeButton.tag = null
        this.commentButton = bindings[16] as AppCompatTextView
        this.commentButton.tag = null
        this.lineView = bindings[7] as View
        this.lineView.tag = null
        this.userLayout = bindings[9] as ConstraintLayout
        this.userLayout.tag = null
        productList.tag = null
        followerCountText.tag = null
        postCountText.tag = null
        likeCountText.tag = null
        commentCountText.tag = null
        imagePager.tag = null
        // This ties the root view to this binding, and invalidateAll then sets the
        // full-invalidation bit and schedules a bind, so the first executeBindings writes every
        // bound view.
        setRootTag(view)
        this.invalidateAll()
    }

    /**
     * This only marks bit 64 and requests a rebind, and the views change later when
     * executeBindings runs. A null model makes that bind write null or default values and pass
     * null to each updateRegistration call.
     */
    override fun setViewModel(viewModel: ArtistFeedItemViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 64L
        }
        // Observers of this binding are told that variable 115 changed, which is the id
        // setVariable routes to this setter.
        this.notifyPropertyChanged(115)
        this.requestRebind()
    }

    /**
     * This is reached through onFieldChange for local id 0, the commentCountText field. Only
     * fieldId 0 is treated as a change and sets bit 1; other ids return false.
     */
    fun onChangeModelField0(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
            return true
        }
    }

    /**
     * This follows the same pattern for local id 2, the observable read as the pager's current
     * page, and sets bit 4.
     */
    fun onChangeModelField2(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4
            return true
        }
    }

    /**
     * This follows the same pattern for local id 3, the like count text field, and sets bit 8.
     */
    fun onChangeModelField3(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8
            return true
        }
    }

    /**
     * This follows the same pattern for local id 4, the isGeneralFeed field, and sets bit 16.
     */
    fun onChangeModelField4(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 16
            return true
        }
    }

    /**
     * This follows the same pattern for local id 1, the empathyObservable field, and sets bit 2.
     */
    fun onChangeModelField1(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
            return true
        }
    }

    /**
     * The dirty bits are read and cleared in one locked step, so a change arriving while views are
     * being written sets fresh bits and causes another pass instead of being lost. Local values
     * start at null, false or 0 and are read from the model only when their bits are set; the
     * second half writes each view group under the same masks.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val model = this.viewModel
        var onFollowClick: OnFollowClick? = null
        var liked = false
        var followBackground: Drawable? = null
        var onLikeCountClick: OnLikeCountClick? = null
        var onCommentClick: OnCommentClick? = null
        var images: ArrayList<*>? = null
        var infoText: String? = null
        var onUserClick: OnUserClick? = null
        var artistName: String? = null
        var commentText: CharSequence? = null
        var likeText: CharSequence? = null
        var followIcon: Drawable? = null
        var tagsVisible = false
        var onShareClick: OnShareClick? = null
        var userLayoutVisible = false
        var profileImageUrl: String? = null
        var hasBanner = false
        var currentPage = 0
        var onProfileClick: OnProfileClick? = null
        var onBannerClick: OnBannerClick? = null
        var followTextColor = 0
        var headerVisible = false
        var contentText: String? = null
        var followVisible = false
        var followText: String? = null
        var bodyText: CharSequence? = null
        // 255 covers every bit from 1 to 128, so with none set, no model value is read.
        if (dirtyFlags and 255L != 0L) {
            // 192 is the view-model bit 64 plus the full-invalidation bit 128. The plain model
            // properties below are read only then, and only when a model exists, so a null model
            // leaves them at their empty defaults.
            if (dirtyFlags and 192L != 0L && model != null) {
                onProfileClick = this.profileClickHandler
                if (onProfileClick == null) {
                    onProfileClick = OnProfileClick()
                    this.profileClickHandler = onProfileClick
                }
                onProfileClick.value = model
                images = model.images
                onFollowClick = this.followClickHandler
                if (onFollowClick == null) {
                    onFollowClick = OnFollowClick()
                    this.followClickHandler = onFollowClick
                }
                onFollowClick.value = model
                infoText = model.created
                onCommentClick = this.commentClickHandler
                if (onCommentClick == null) {
                    onCommentClick = OnCommentClick()
                    this.commentClickHandler = onCommentClick
                }
                onCommentClick.value = model
                userLayoutVisible = model.hasTagProducts
                profileImageUrl = model.artistImage
                headerVisible = model.hasImages
                onShareClick = this.shareClickHandler
                if (onShareClick == null) {
                    onShareClick = OnShareClick()
                    this.shareClickHandler = onShareClick
                }
                onShareClick.value = model
                onLikeCountClick = this.likeCountClickHandler
                if (onLikeCountClick == null) {
                    onLikeCountClick = OnLikeCountClick()
                    this.likeCountClickHandler = onLikeCountClick
                }
                onLikeCountClick.value = model
                bodyText = model.tagProductCountText
                onBannerClick = this.bannerClickHandler
                if (onBannerClick == null) {
                    onBannerClick = OnBannerClick()
                    this.bannerClickHandler = onBannerClick
                }
                onBannerClick.value = model
                // hasBanner stays false: ArtistFeedItemViewModel holds no banner (no link type or value).
                tagsVisible = model.hasMultipleImages
                contentText = model.content
                onUserClick = this.userClickHandler
                if (onUserClick == null) {
                    onUserClick = OnUserClick()
                    this.userClickHandler = onUserClick
                }
                onUserClick.value = model
                artistName = model.artistName
            }
            // 193 adds bit 1, so the comment text is re-read on a new model, a full invalidation
            // or a change of commentCountText. updateRegistration listens to the current field
            // under local id 0, which is how onFieldChange later receives localFieldId 0.
            if (dirtyFlags and 193L != 0L) {
                val commentField = model?.commentCountText
                updateRegistration(0, commentField)
                commentText = if (commentField != null) commentField.get() as CharSequence? else null
            }
            if (dirtyFlags and 194L != 0L) {
                val likedField = model?.empathyObservable
                updateRegistration(1, likedField)
                // A null model or a null field gives false.
                liked = likedField?.get() ?: false
            }
            // 196 = 128 + 64 + 4, and a null model leaves the page at 0.
            if (dirtyFlags and 196L != 0L) {
                val pageField = model?.commentCountObservable
                updateRegistration(2, pageField)
                currentPage = pageField?.get() ?: 0
            }
            // 200 = 128 + 64 + 8, which covers the like count text on local id 3.
            if (dirtyFlags and 200L != 0L) {
                val likeField = model?.empathyCountText
                updateRegistration(3, likeField)
                likeText = if (likeField != null) likeField.get() as CharSequence? else null
            }
            // 208 = 128 + 64 + 16, so the follow button's visibility comes from isGeneralFeed on
            // local id 4.
            if (dirtyFlags and 208L != 0L) {
                val followVisibleField = model?.isGeneralFeed
                updateRegistration(4, followVisibleField)
                followVisible = followVisibleField?.get() ?: false
            }
            // 224 = 128 + 64 + 32. Every follow-button property is chosen from the one following
            // flag. For example, true gives the following string, gray_scale01 text, the check
            // icon and the grayscale stroke background. False or a missing field gives the follow
            // string, colorPrimary, the plus icon and the primary stroke.
            if (dirtyFlags and 224L != 0L) {
                val followingField = model?.followingObservable
                updateRegistration(5, followingField)
                val following = followingField?.get() ?: false
                dirtyFlags = dirtyFlags or if (following) 43520L else 21760L
                followText = if (following) {
                    this.nameText.resources.getString(R.string.following)
                } else {
                    this.nameText.resources.getString(R.string.follow)
                }
                followTextColor = if (following) {
                    ViewDataBinding.getColorFromResource(this.nameText, R.color.gray_scale01)
                } else {
                    ViewDataBinding.getColorFromResource(this.nameText, R.color.colorPrimary)
                }
                followIcon = if (following) {
                    DrawableUtils.getDrawable(this.nameText.context, R.drawable.icon_check_2)
                } else {
                    DrawableUtils.getDrawable(this.nameText.context, R.drawable.icon_plus)
                }
                followBackground = if (following) {
                    DrawableUtils.getDrawable(this.nameText.context, R.drawable.rectangle_solid_white_stroke_grayscale04_corner_2dp)
                } else {
                    DrawableUtils.getDrawable(this.nameText.context, R.drawable.rectangle_solid_white_stroke_primary_corner_2dp)
                }
            }
        }
        // The follow button, which is nameText here, is rewritten with the values chosen above
        // only when bit 32, 64 or 128 was set.
        if (dirtyFlags and 224L != 0L) {
            this.nameText.background = followBackground
            TextBindingAdapter.setDrawableStart(this.nameText, followIcon)
            TextBindingAdapter.setText(this.nameText, followText)
            this.nameText.setTextColor(followTextColor)
        }
        if (dirtyFlags and 208L != 0L) {
            ViewUtils.bindVisibility(this.nameText, followVisible)
        }
        // Everything in this block depends only on the model reference, so it runs for a new model
        // or a full invalidation. With a null model, the handler arguments are null and the
        // visibility flags are false.
        if (dirtyFlags and 192L != 0L) {
            setThrottledClickListenerWithDelay(0L, this.nameText, onFollowClick)
            ViewUtils.bindVisibility(this.rootLayout, headerVisible)
            ViewUtils.bindVisibility(this.tagsLayout, tagsVisible)
            val profileImage = this.profileImage
            // The artist image is loaded with center_crop, and the empty-logo drawable is passed
            // for both drawable arguments.
            ViewUtils.loadImage(profileImage, profileImageUrl, "center_crop", DrawableUtils.getDrawable(profileImage.context, R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.profileImage.context, R.drawable.ic_logo_empty), true)
            setThrottledClickListenerWithDelay(0L, this.profileImage, onProfileClick)
            setThrottledClickListenerWithDelay(0L, this.badgesLayout, onBannerClick)
            ViewUtils.setVisibleOrGone(this.mainImage, hasBanner)
            setThrottledClickListenerWithDelay(0L, this.likeButton, onLikeCountClick)
            setThrottledClickListenerWithDelay(0L, this.commentButton, onCommentClick)
            ViewUtils.bindVisibility(this.lineView, tagsVisible)
            ViewUtils.setVisibleOrGone(this.userLayout, userLayoutVisible)
            ViewUtils.setNonBreakingText(this.followerCountText, contentText)
            // Double-tap listeners are attached only when both handlers exist, which happens only
            // with a model present. Binding a null model leaves the listeners attached earlier in
            // place.
            if (onShareClick != null && onUserClick != null) this.followerCountText.setDoubleTapListeners(onShareClick, onUserClick)
            TextBindingAdapter.setText(this.postCountText, bodyText)
            TextBindingAdapter.setText(this.likeCountText, infoText)
            TextBindingAdapter.setText(this.commentCountText, artistName)
            setThrottledClickListenerWithDelay(0L, this.commentCountText, onProfileClick)
            // The pager is shown (visibility 0) only when the model has at least one image. A null
            // or empty list sets 8, which removes it from layout.
            val infiniteViewPager = this.imagePager
            if (images != null && !images.isEmpty()) {
                infiniteViewPager.visibility = 0
                // An already attached FeedImagePagerAdapter is reused and given the new items, and
                // any other or missing adapter is replaced with a new one. Auto-scroll is then
                // stopped and disabled on every bind that shows images.
                val currentAdapter = infiniteViewPager.adapter
                val feedImagePagerAdapter = if (currentAdapter is FeedImagePagerAdapter) currentAdapter else null
                val pagerAdapter = feedImagePagerAdapter ?: FeedImagePagerAdapter()
                pagerAdapter.items = images
                infiniteViewPager.adapter = pagerAdapter
                infiniteViewPager.stopAutoScroll()
                infiniteViewPager.setDisableAutoScroll(true)
            } else {
                infiniteViewPager.visibility = 8
            }
        }
        // The like count text is shown on likeButton under mask 200, so it updates when the like
        // count field on local id 3 changes.
        if (dirtyFlags and 200L != 0L) {
            TextBindingAdapter.setText(this.likeButton, likeText)
        }
        // Bit 128 is set only by invalidateAll, so these start drawables and the product list's
        // padding decoration are applied once per full invalidation, not once per model.
        if (dirtyFlags and 128L != 0L) {
            val likeView = this.likeButton
            CompoundDrawableStart.set(likeView, R.drawable.selector_empathy, likeView, 20)
            val commentView = this.commentButton
            CompoundDrawableStart.set(commentView, R.drawable.ic_comment, commentView, 20)
            val productList = this.productList
            ViewUtils.addPaddingDecoration(productList, productList.resources.getDimension(R.dimen.default_space_8))
        }
        // The like button's state follows empathyObservable, and null is passed as the second
        // argument.
        if (dirtyFlags and 194L != 0L) {
            ViewUtils.applyEnabledState(this.likeButton, null, liked)
        }
        if (dirtyFlags and 193L != 0L) {
            TextBindingAdapter.setText(this.commentButton, commentText)
        }
        // The pager scrolls smoothly to the value of commentCountObservable, and a null model
        // gives page 0.
        if (dirtyFlags and 196L != 0L) {
            this.imagePager.setCurrentItem(currentPage, true)
        }
    }

    /**
     * This is true while any dirty bit remains, from the moment a bit is set until the next
     * executeBindings clears them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * All bits are replaced with 128, which every guard mask in executeBindings includes, so the
     * next pass re-reads and rewrites everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 128
        }
        this.requestRebind()
    }

    /**
     * A registered observable's local id is mapped to its dirty bit. Ids 0 to 4 go to the helpers
     * above, and id 5, followingObservable, sets bit 32 inline when fieldId is 0. Any other
     * combination returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelField0(fieldId)
            1 -> return onChangeModelField1(fieldId)
            2 -> return onChangeModelField2(fieldId)
            3 -> return onChangeModelField3(fieldId)
            4 -> return onChangeModelField4(fieldId)
            5 -> if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 32
                    return true
                }
            }
            else -> return false
        }
        return false
    }

    /**
     * An ArtistHomeEvent is posted with the artist id, feed id and position, except for items of
     * feed type FEED_TAB, where the tap does nothing. value is dereferenced with !!, so
     * executeBindings must have set it before a tap.
     */
    class OnProfileClick : Function0<Unit> {
        var value: ArtistFeedItemViewModel? = null

        override fun invoke() {
            val model = this.value!!
            if (model.feedType != ArtistFeedItemViewModel.FeedType.FEED_TAB) {
                model.eventNotifier.onEntityUpdated(FeedEvent.ArtistHomeEvent(model.artistUuid, model.uuid, model.index))
            }
        }
    }

    /**
     * The event asks for the opposite of the current following state, so followingObservable true
     * gives follow = false. The state is read at tap time.
     */
    class OnFollowClick : Function0<Unit> {
        var value: ArtistFeedItemViewModel? = null

        override fun invoke() {
            val model = this.value!!
            val eventBus = model.eventNotifier
            val artistId = model.artistUuid
            val feedId = model.uuid
            val follow = !model.followingObservable.get()
            val position = model.index
            eventBus.onEntityUpdated(FeedEvent.FollowArtistEvent(artistId, feedId, position, follow))
        }
    }

    /**
     * This handler is bound to commentButton and identifies the story by artist id, feed id and
     * list position.
     */
    class OnCommentClick : Function0<Unit> {
        var value: ArtistFeedItemViewModel? = null

        override fun invoke() {
            val model = this.value!!
            val eventBus = model.eventNotifier
            val artistId = model.artistUuid
            val feedId = model.uuid
            val position = model.index
            // The story with its comment input.
            eventBus.onEntityUpdated(FeedEvent.CommentEvent.CommentSubmitEvent(artistId, feedId, position))
        }
    }

    /**
     * This handler is passed first to setDoubleTapListeners on followerCountText.
     */
    class OnShareClick : Function0<Unit> {
        var value: ArtistFeedItemViewModel? = null

        override fun invoke() {
            val model = this.value!!
            val eventBus = model.eventNotifier
            val artistId = model.artistUuid
            val feedId = model.uuid
            val position = model.index
            // The story's comments without the input.
            eventBus.onEntityUpdated(FeedEvent.CommentEvent.AllCommentsEvent(artistId, feedId, position))
        }
    }

    /**
     * This handler is bound to likeButton and sends the empathy count and liked state as they are
     * at tap time, not as they were at bind time.
     */
    class OnLikeCountClick : Function0<Unit> {
        var value: ArtistFeedItemViewModel? = null

        override fun invoke() {
            val model = this.value!!
            val eventBus = model.eventNotifier
            val position = model.index
            val artistId = model.artistUuid
            val feedId = model.uuid
            val likeCount = model.empathyCount
            val liked = model.empathyObservable.get()
            eventBus.onEntityUpdated(FeedEvent.EmpathyRequest(position, likeCount, artistId, feedId, liked))
        }
    }

    /**
     * This handler is bound to badgesLayout.
     */
    class OnBannerClick : Function0<Unit> {
        var value: ArtistFeedItemViewModel? = null

        override fun invoke() {
            val model = this.value!!
            // When there is no banner, the tap is ignored, which matches mainImage being hidden in
            // that case.
            // No banner is opened: the model holds no banner and no link, and no feed event opens one; hasBanner stays
            // false, so the banner row is hidden.
        }
    }

    /**
     * An EmpathyToggle is posted for this item. The handler is passed second to
     * setDoubleTapListeners on followerCountText.
     */
    class OnUserClick : Function0<Unit> {
        var value: ArtistFeedItemViewModel? = null

        override fun invoke() {
            val model = this.value!!
            model.eventNotifier.onEntityUpdated(FeedEvent.EmpathyToggle(model.index, model.artistUuid, model.uuid))
        }
    }

    companion object {
        // Views that carry no binding expressions, keyed by their id
        @JvmField
        val VIEW_ID_MAP = SparseIntArray()

        /**
         * Slots 17 and 18 hold views found by id rather than by binding tag, and slot 18 is the
         * line view given to the superclass.
         */
        init {
            VIEW_ID_MAP.put(R.id.guideline_end_header, 17)
            VIEW_ID_MAP.put(R.id.v_line, 18)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ArtistFeedItemViewModel?)
            else -> return false
        }
        return true
    }
}
