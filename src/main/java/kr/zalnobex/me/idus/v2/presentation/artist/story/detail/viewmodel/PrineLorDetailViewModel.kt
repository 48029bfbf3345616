/*
 * Drives an artist story detail screen. fetchStoryDetail loads the story and fills items with an
 * optional image block, a content block and the reaction header, then publishes them with an
 * UpdateItems action. fetchCommentsPreview then appends a comment block, and every later comment
 * reload swaps that block out. The UI binds to the state object and the header view model, and
 * one-off actions go out through sendAction. EmpathyHandler and FollowEventWithCallback call back
 * into the listener overrides here, which patch the header, a comment or the coupon in place.
 * disposeAll ends every subscription.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.detail.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import base.BaseViewModel
import comment.CommentEvent
import comment.CommentViewModel
import commentfooter.CommentFooterViewModel
import emptycomment.EmptyCommentViewModel
import app.util3.orFalse
import feed.CouponEventListener
import feed.EmpathyEventListener
import feed.ErrorEventListener
import feed.FeedEventListener
import feed.FeedUseCaseGroup
import feed.FollowEventListener
import feed.ToastEventListener
import app.model.resizeImageUrl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.jalveren.iduscommon.v2.api.exception.AppException
import kr.jalveren.iduscommon.v2.api.exception.InternalServerException
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.follow.viewmodel.ArtistFollowCouponViewModel
import kr.zalnobex.me.idus.v2.presentation.artist.story.detail.log.PrineLorDetailLogService
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailStringProvider
import kr.zalnobex.me.idus.v2.presentation.common.feed.FeedRxBus
import kr.zalnobex.me.idus.v2.presentation.common.feed.empathy.EmpathyHandler
import kr.zalnobex.me.idus.v2.presentation.common.feed.follow.FollowEventWithCallback
import listitem.ListItem
import org.json.JSONObject
import producttag.ProductTagViewModel
import reaction.StoryReactionViewModel
import result.ApiResult
import sale.bus.EventBus as RxBus
import rxevent.CommentChangeEvent
import storyaction.ArtistStoryDetailAction
import storydetail.ArtistStoryDetailEvent
import storycomment.StoryCommentViewModel
import storycontent.StoryContentViewModel
import storycontent.StoryCouponViewModel
import storydetail.ArtistStoryDetailState
import storydetail.ArtistStoryDetailUseCaseGroup
import storyimage.StoryImageViewModel
import storyimage.StoryImagesViewModel
import ui.action.UiAction
import ui.UiEvent
import user.session.UserSession as UserInfoManager

/**
 * storyUuid picks the story for every request. When firstLoad starts true, the first successful
 * comment load scrolls to the comments once. The listener interfaces let the feed helpers and the
 * item view models call back into this class.
 */
class PrineLorDetailViewModel(
    val storyUuid: String,
    var firstLoad: Boolean,
    val logService: PrineLorDetailLogService,
    lifecycleOwner: PrineLorDetailActivity,
    private val useCase: ArtistStoryDetailUseCaseGroup,
    private val stringProvider: PrineLorDetailStringProvider,
    feedUseCaseGroup: FeedUseCaseGroup
) : BaseViewModel(), FeedEventListener, EmpathyEventListener, FollowEventListener, ToastEventListener,
    ErrorEventListener, CouponEventListener {

    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    /**
     * Set to the artist name, or an empty string, on each successful detail load. It is kept
     * separately from state.title.
     */
    var title = ""

    /**
     * Holds the observable values the screen binds to: title, profile image, follow flag,
     * refreshing flag and network status.
     */
    val state = ArtistStoryDetailState()
    /**
     * detailDisposables holds both the detail request and the comment requests. feedDisposables is
     * handed to EmpathyHandler. Once disposeAll runs, RxJava's CompositeDisposable disposes
     * anything added later right away.
     */
    val detailDisposables = CompositeDisposable()
    val feedDisposables = CompositeDisposable()

    /**
     * Passing this as the listener routes results back to onEmpathyChanged and logEmpathyClick.
     */
    val empathyHandler = EmpathyHandler(
        feedUseCaseGroup,
        this,
        feedDisposables,
    )

    val followEvent = FollowEventWithCallback(
        feedUseCaseGroup,
        this,
        stringProvider
    )
    /**
     * Stays empty until the first successful detail load. Until then FollowClick does not follow,
     * and onFollowChanged matches only an empty uuid.
     */
    private var artistUuid = ""

    /**
     * The full list sent to the UI, in this order: optional images block, content, header, then
     * the comment block.
     */
    val items = ArrayList<ListItem>()
    /**
     * Tracks exactly which entries of items belong to the current comment block, so a reload can
     * remove them before appending the new ones.
     */
    private val commentItems = ArrayList<ListItem>()

    /**
     * A single header instance is reused across reloads. The detail load adds it to items, and
     * both the detail and comment loads update its counts.
     */
    val header = StoryReactionViewModel(this)

    /**
     * Any CommentChangeEvent posted on the bus reloads only the comment preview, on the main
     * thread and with no scroll callback. The subscription starts at construction and ends only in
     * disposeAll.
     */
    val commentChangeSubscription: Disposable = RxBus.listen(CommentChangeEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { fetchCommentsPreview(null) }

    init {
        // Runs after the properties above are initialised, so the log service and FeedRxBus see a
        // fully built view model.
        logService.bind(this)
        FeedRxBus(this, lifecycleOwner)
    }

    // Counts above 999 are shown as "999+".
    private fun updateCommentCount(count: Int) {
        // Zero or negative counts give just the label with no number. For example, 999 gives
        // "label 999" and 1000 gives "label 999+".
        header.hasComment.set(count > 0)
        header.commentCountSpanned.set(stringProvider.getCommentCountSpanned(count))
        val commentText = if (count <= 0) {
            stringProvider.getReactionString(IReactionStringProvider.Code.COMMENT)
        } else {
            buildString {
                append(stringProvider.getReactionString(IReactionStringProvider.Code.COMMENT))
                if (count > 999) {
                    append(" 999+")
                } else {
                    append(" $count")
                }
            }
        }
        header.commentText.set(commentText)
    }

    // A missing, empty or default user uuid means the user is not logged in.
    private fun isGuest(): Boolean {
        val userUuid = UserInfoManager.getInstance().userInfo?.uuid
        return try {
            userUuid.isNullOrEmpty() || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Marks loading, then requests the story with the current user's uuid, or an empty string when
     * there is no user. The callback handles both success and failure.
     */
    fun fetchStoryDetail() {
        setLoading()
        useCase.detailUseCase.execute(
            storyUuid,
            UserInfoManager.getInstance().userInfo?.uuid ?: "",
            detailDisposables
        ) {
            // Runs before the branch, so the status becomes SUCCESS even on failure. The error is
            // then reported through errorEvent.
            setSuccess()
            when (it) {
                is ApiResult.Success -> {
                    it.data.apply {
                        // Clearing items also drops the old comment block. commentItems still
                        // holds those entries until fetchCommentsPreview replaces them, so its
                        // removeAll on them does nothing.
                        items.clear()
                        // Qualified because the response's own artistUuid shadows this property
                        // inside apply.
                        this@PrineLorDetailViewModel.artistUuid = artistUuid ?: ""
                        title = artistName ?: ""
                        state.title.set(artistName ?: "")
                        state.profileImage.set(artistPicture?.url ?: "")
                        state.isFollowing.set(isFollowing.orFalse())
                        header.isEmpathy.set(isEmpathy.orFalse())
                        header.empathyCount = empathyCount ?: 0
                        // Placed after isEmpathy is set, because the text reads header.isEmpathy.
                        header.empathyText.set(stringProvider.getEmpathyCountText(empathyCount ?: 0, header.isEmpathy.get()))
                        // Uses the count from the detail response. It is replaced by totalCount
                        // once the comment preview arrives.
                        updateCommentCount(commentCount ?: 0)

                        val listImpressionLogger = logService.impressionLogger

                        val feedImageItems = arrayListOf<ListItem>()

                        // Each image is resized to the 720 resolution and keeps its list index. A
                        // null image list or a null resize result gives an empty list or an empty
                        // url.
                        val feedImageViewModels = images?.mapIndexed { index, image ->
                            StoryImageViewModel(index, resizeImageUrl(image.imageUrl ?: "", ImageResolution.NORMAL_720) ?: "", this@PrineLorDetailViewModel)
                        } ?: emptyList()

                        // The images block is added only when at least one image exists. Otherwise
                        // the content block comes first in items.
                        if (feedImageViewModels.isNotEmpty()) {
                            feedImageItems.add(StoryImagesViewModel(feedImageViewModels))
                        }

                        // Only the first coupon of type "FOLLOW" is used. The value is null when
                        // no coupon matches or the list is null.
                        val couponViewModel = coupons?.firstOrNull { favoriteArtistCouponItem -> favoriteArtistCouponItem.type == "FOLLOW" }
                            ?.let { favoriteArtistCouponItem ->
                                val couponName = favoriteArtistCouponItem.couponName ?: ""
                                val discountRate = favoriteArtistCouponItem.discountRate ?: ""
                                val discountPrice = favoriteArtistCouponItem.discountPrice ?: ""
                                StoryCouponViewModel(
                                    id = favoriteArtistCouponItem.id,
                                    couponName = couponName,
                                    contentSpanned = SpannedString(SpannableStringBuilder().apply {
                                        // Only the discount rate is coloured, and the price
                                        // follows after a space uncoloured. For example, rate
                                        // "10%" and price "900" give "10% 900" with just "10%" in
                                        // the point colour.
                                        append(
                                            discountRate,
                                            ForegroundColorSpan(ContextCompat.getColor(stringProvider.context, R.color.point_color01)),
                                            SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        append(" $discountPrice")
                                    }),
                                    eventListener = this@PrineLorDetailViewModel
                                )
                            }

                        // Each product tag keeps its index as position. showPrice is true only
                        // when there is exactly one tag.
                        val prineLorContentViewModel = StoryContentViewModel(
                            uuid = uuid ?: "",
                            content = content ?: "",
                            items = productTags.orEmpty().mapIndexed { index, productTag ->
                                ProductTagViewModel(
                                    position = index,
                                    artistUuid = artistUuid ?: "",
                                    productUuid = productTag.productUuid ?: "",
                                    productName = productTag.name ?: "",
                                    thumbnail = resizeImageUrl(productTag.imageUrl ?: "", ImageResolution.LOW) ?: "",
                                    price = productTag.price ?: 0L,
                                    discountRate = productTag.discountRate ?: "",
                                    saleStatus = productTag.saleStatus ?: "",
                                    showPrice = productTags?.size == 1,
                                    eventListener = this@PrineLorDetailViewModel
                                )
                            },
                            listImpressionLogger = listImpressionLogger
                        ).apply {
                            // A coupon is attached only if one matched. onFollowChanged clears it
                            // later.
                            if (couponViewModel != null) {
                                coupon.set(couponViewModel)
                            }
                        }

                        feedImageItems.add(prineLorContentViewModel)
                        items.addAll(feedImageItems)

                        // Builds one impression JSON per tag with a 1-based position, so the first
                        // tag logs position 1. A null tag list logs nothing, and an empty list
                        // logs an empty batch.
                        productTags?.mapIndexed { index, productTag ->
                            JSONObject().apply {
                                put(PropertyKey.position.name, index + 1)
                                put(PropertyKey.product_uuid.name, productTag.productUuid)
                                put(PropertyKey.story_uuid.name, logService.storyUuid)
                            }
                        }?.let { impressions ->
                            logService.impressionLogger.logImpressions(impressions)
                        }

                        // The header goes after content and before the comment block, which
                        // fetchCommentsPreview appends at the end.
                        items.add(header)

                        // Publishing before the comments load lets the story render at once. A
                        // second UpdateItems follows once the comments arrive.
                        sendAction(ArtistStoryDetailAction.UpdateItems(items))
                        // Resetting firstLoad makes refreshes and later loads skip the scroll.
                        fetchCommentsPreview {
                            if (firstLoad) {
                                sendAction(ArtistStoryDetailAction.ScrollToComment)
                                firstLoad = false
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    (it.error as? InternalServerException).let { error ->
                        if (error != null) { // 삭제된 스토리입니다.
                            // Any InternalServerException is shown as the deleted-story message.
                            // Every other error is passed through unchanged.
                            event.errorEvent().setValue(Pair(AppException(stringProvider.getString(PrineLorDetailStringProvider.Code.DELETED_STORY)), true))
                        } else {
                            event.errorEvent().setValue(Pair(it.error, true))
                        }
                    }
                }
            }
        }
    }

    /**
     * onLoaded receives the total comment count after the list is published. The bus subscription
     * passes null.
     */
    private fun fetchCommentsPreview(onLoaded: ((Int) -> Unit)?) {
        setLoading()
        useCase.commentUseCase.execute(
            storyUuid,
            ContentType.ARTIST_FEED,
            detailDisposables
        ) {
            setSuccess()
            when (it) {
                is ApiResult.Success -> {
                    it.data.apply {
                        // Updates the header count from totalCount, defaulting to zero.
                        updateCommentCount(totalCount ?: 0)
                        (list ?: emptyList()).let { comments ->
                            if (comments.isEmpty()) {
                                // An empty or null comment list becomes a single empty-comment
                                // placeholder, so the block is never empty.
                                listOf(EmptyCommentViewModel())
                            } else {
                                comments.map { comment ->
                                    val user = comment.user
                                    // Each comment is mapped field by field, with null values
                                    // defaulting to zero, empty or false. The profile image is
                                    // resized to the LOW resolution.
                                    CommentViewModel(
                                        comment.id ?: 0,
                                        comment.content ?: "",
                                        user?.uuid ?: "",
                                        comment.childCommentCount ?: 0,
                                        user?.id ?: 0,
                                        resizeImageUrl(user?.profileImage ?: "", ImageResolution.LOW) ?: "",
                                        user?.nickname ?: "",
                                        comment.createdAt ?: "",
                                        comment.activityName ?: "",
                                        comment.startNum ?: 0,
                                        comment.endNum ?: 0,
                                        comment.isPurchased.orFalse(),
                                        user?.isArtist.orFalse(),
                                        user?.isArtistGroup.orFalse(),
                                        user?.isBestMember.orFalse(),
                                        false,
                                        false,
                                        comment.isFeedRecommend.orFalse(),
                                        false,
                                        null,
                                        comment.isReplyDeleted.orFalse(),
                                        stringProvider,
                                        this@PrineLorDetailViewModel
                                    ).let { StoryCommentViewModel(it) }
                                }
                            }
                        }.also { comments ->
                            items.removeAll(commentItems)
                            // Removes the previous block from items before rebuilding it, so
                            // repeated reloads keep exactly one block. The footer always closes
                            // the block.
                            commentItems.clear()
                            commentItems.addAll(comments)
                            commentItems.add(CommentFooterViewModel(this@PrineLorDetailViewModel))
                            items.addAll(commentItems)
                            sendAction(ArtistStoryDetailAction.UpdateItems(items))
                            // Invoked after UpdateItems so that a scroll targets the list that was
                            // just sent.
                            onLoaded?.invoke(totalCount ?: 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * For ARTIST_FEED, the header is updated only when the target is this story. For COMMENT, the
     * first StoryCommentViewModel in items with a matching uuid is updated. Other content types
     * are ignored.
     */
    override fun onEmpathyChanged(count: Int, targetUuid: String, contentType: ContentType, isEmpathy: Boolean) {
        when (contentType) {
            ContentType.ARTIST_FEED -> {
                if (storyUuid == targetUuid) {
                    header.isEmpathy.set(isEmpathy)
                    header.empathyCount = count
                    header.empathyText.set(stringProvider.getEmpathyCountText(count, header.isEmpathy.get()))
                }
            }
            ContentType.COMMENT -> {
                items.filterIsInstance<StoryCommentViewModel>()
                    .firstOrNull { it.comment.uuid == targetUuid }
                    ?.comment?.updateEmpathy(count, isEmpathy)
            }
            else -> {
            }
        }
    }

    /**
     * Sends one click event for a story like or a comment like. The action is the active-type name
     * of isEmpathy, or null when isEmpathy is null. Other content types send nothing.
     */
    override fun logEmpathyClick(contentType: ContentType, position: Int, artistUuid: String, targetUuid: String, isEmpathy: Boolean?) {
        when (contentType) {
            ContentType.ARTIST_FEED -> {
                KinesisLogger.sendEvent(
                    pageName = PageName.artist_story_detail,
                    eventName = EventName.CLICK,
                    objectName = Object.like_feed.name,
                    stringProps = mapOf(
                        Pair(
                            PropertyKey.story_uuid, logService.storyUuid
                        ),
                        Pair(PropertyKey.action, isEmpathy?.let { KinesisLogger.toActiveType(it)?.name })
                    )
                )
            }

            ContentType.COMMENT -> {
                KinesisLogger.sendEvent(
                    pageName = PageName.artist_story_detail,
                    eventName = EventName.CLICK,
                    objectName = Object.like_comment.name,
                    stringProps = mapOf(
                        Pair(
                            PropertyKey.story_uuid, logService.storyUuid
                        ),
                        Pair(
                            PropertyKey.comment_uuid, targetUuid
                        ),
                        Pair(PropertyKey.action, isEmpathy?.let { KinesisLogger.toActiveType(it)?.name })
                    )
                )
            }

            else -> {
            }
        }
    }

    /**
     * Applies only to this story's artist. Any follow change, on or off, removes the coupon from
     * the content block.
     */
    override fun onFollowChanged(uuid: String, isFollowing: Boolean) {
        if (artistUuid == uuid) {
            state.isFollowing.set(isFollowing)
            sendAction(ArtistStoryDetailAction.FollowChanged)
            findStoryContentViewModel()?.coupon?.set(null)
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ArtistStoryDetailEvent.RequestImages -> {
                // Fills the request in place with the images view model, which is null when the
                // story has no images.
                entity.images = findStoryImagesViewModel()
            }
            is ArtistStoryDetailEvent.FeedEmpathyClick -> {
                // Passes the current like state and count, and EmpathyHandler performs the toggle
                // from them.
                empathyHandler.toggleEmpathy(
                    ordinal = -1,
                    contentType = ContentType.ARTIST_FEED,
                    artistUuid = artistUuid,
                    targetUuid = storyUuid,
                    contentCount = header.empathyCount,
                    isEmpathy = (entity).isEmpathy
                )
            }
            is ArtistStoryDetailEvent.ImageDoubleTap -> {
                // A double tap only ever likes. If the story is already liked it plays the
                // animation and returns. Otherwise it toggles with isEmpathy false.
                val isEmpathy = header.isEmpathy.get()
                if (isEmpathy) {
                    empathyHandler.showEmpathyAnimation(ContentType.ARTIST_FEED)
                    return
                }
                empathyHandler.toggleEmpathy(
                    ordinal = -1,
                    contentType = ContentType.ARTIST_FEED,
                    artistUuid = artistUuid,
                    targetUuid = storyUuid,
                    contentCount = header.empathyCount,
                    isEmpathy = isEmpathy
                )
            }
            is ArtistStoryDetailEvent.FollowClick -> {
                // The click is logged before the login check, with a null action for guests and
                // "on" for signed-in users.
                val action = if (isGuest()) null else ActiveType.on.name
                KinesisLogger.sendEvent(
                    pageName = PageName.artist_story_detail,
                    section = Section.artist_coupon,
                    eventName = EventName.CLICK,
                    objectName = Object.follow_artist.name,
                    stringProps = mapOf(
                        Pair(PropertyKey.story_uuid, logService.storyUuid),
                        Pair(PropertyKey.artist_uuid, artistUuid),
                        Pair(PropertyKey.action, action)
                    )
                )
                if (isGuest()) {
                    sendAction(ArtistStoryDetailAction.MoveToLogin)
                    return
                }
                // Follows only when the artist is known and not already followed. This path never
                // unfollows.
                if (artistUuid.isNotEmpty() && !state.isFollowing.get()) {
                    followEvent.follow(artistUuid)
                }
            }
            is CommentEvent.EmpathyClick -> {
                val comment = entity.viewModel
                // Toggles the tapped comment's like using its own uuid, count and current state.
                empathyHandler.toggleEmpathy(
                    ordinal = -1,
                    contentType = ContentType.COMMENT,
                    artistUuid = artistUuid,
                    targetUuid = comment.uuid,
                    contentCount = comment.empathyCount,
                    isEmpathy = comment.isEmpathy.get()
                )
            }
            else -> {
            }
        }
    }

    /**
     * Clears the refreshing flag at once, then reloads the detail, which rebuilds items and
     * triggers a comment reload.
     */
    override fun refresh() {
        super.refresh()
        state.isRefreshing.set(false)
        fetchStoryDetail()
    }

    override fun setSuccess() {
        state.networkStatus.set(NetworkStatus.SUCCESS)
    }

    override fun setLoading() {
        state.networkStatus.set(NetworkStatus.LOADING)
    }

    override fun showError(pair: Pair<Throwable, Boolean>) {
        event.errorEvent().setValue(pair)
    }

    override fun showToast(showCustomToastMessage: String) {
        sendAction(ArtistStoryDetailAction.ShowToast(showCustomToastMessage))
    }

    /**
     * Forwards the actions one by one, in list order.
     */
    override fun sendActions(actions: List<UiAction>) { actions.forEach { sendAction(it) } }

    override fun moveToLogin() {
        sendAction(ArtistStoryDetailAction.MoveToLogin)
    }

    override fun showFollowCoupon(model: ArtistFollowCouponViewModel) {
        sendAction(ArtistStoryDetailAction.ShowFollowCoupon(model))
    }

    override fun disposeAll() {
        // Stops pending detail, comment and empathy requests and ends the comment-change
        // subscription.
        detailDisposables.dispose()
        feedDisposables.dispose()
        commentChangeSubscription.dispose()
    }

    override fun onStoryClicked() {
        throw NullPointerException("storyUuid")
    }

    /**
     * Returns the first matching entry, or null before the first load or when the story has no
     * images.
     */
    private fun findStoryImagesViewModel() = items.firstOrNull { it is StoryImagesViewModel } as? StoryImagesViewModel

    /**
     * Returns null until a detail load has populated items.
     */
    private fun findStoryContentViewModel() = items.firstOrNull { it is StoryContentViewModel } as? StoryContentViewModel

    interface Factory
}
