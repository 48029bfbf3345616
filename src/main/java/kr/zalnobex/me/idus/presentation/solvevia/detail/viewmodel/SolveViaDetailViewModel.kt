/*
 * Loads one article's detail and reaction data into viewState, and keeps that state in step with
 * follow, favourite and empathy changes broadcast on EventBus. Entities posted from the screen
 * pass through onBeforeEntityAdded and onBeforeEntityUpdated, which route them to wishlist,
 * follow, copy-link and linked-product handling. Results go back as actions, events or links. The
 * bus subscriptions are made when the object is built and are disposed in onCleared. Request
 * subscriptions sit in one CompositeDisposable, and loadArticle empties it before each load.
 */
package kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel

import com.google.android.gms.internal.ads.mk1
import com.google.android.gms.internal.ads.s90_2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import app.event4.ArtistFavoriteStatusChanged
import app.event4.EmpathyStatusChanged
import app.event4.FavoriteStatusChanged
import entity.BaseState
import entity.UiEvent
import favorites.FavoriteAction
import app.feed.model.FeedItemState
import app.logging2.AppLog
import app.product.ui.ProductEvent
import sale.bus.EventBus
import app.state8.BaseScreenState
import session.UserSession
import app.share.event.ShareEvent
import strings.buildCountLabel
import strings.buildDiscountSpan
import strings.getCouponConditionString
import strings.getFollowToastMessage
import strings.reactionLabel
import app.util3.setFalse
import app.event3.BaseEventViewModel
import ui.action.ProductLink
import ui.action.UiAction
import app.scroll.ContextStringProvider
import app.solvevia.detail2.SolveViaDetailLogger
import weeklystate.SolveViaDetailState
import app.solvevia.detail.SolveViaDetailUi
import app.solvevia.view.LinkedProductItem
import app.product.ui.ProductItemStateFactory
import app.util.Result2
import app.callbacks.CallbackDispatcher
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider

class SolveViaDetailViewModel(
    private val useCase: s90_2,
    internal val stringProvider: ContextStringProvider,
    internal val articleId: String,
    private val logService: SolveViaDetailLogger
) : BaseEventViewModel() {

    /**
     * The copy-link branch and the FeedItemLabel branch both read this, and each turns null into
     * an empty string.
     */
    var selectedItemId: String? = null
    var pendingDisposable: Disposable? = null
    /**
     * Empathy count: loadArticle seeds it from the response, and each EmpathyStatusChanged event
     * moves it by one.
     */
    var count = 0
    var progressState: ShareEvent? = null

    val viewState = SolveViaDetailState()

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the bus
     * subscriptions below. It sets a label without a count until loadArticle delivers one.
     */
    init {
        logService.attach(this)

        viewState.empathyLabel.set(reactionLabel(stringProvider, IReactionStringProvider.Code.EMPATHY))
    }

    private val artistFollow: Disposable = EventBus.observe(ArtistFavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // A followed artist hides the follow button; for example, isFollow true sets
            // showFollowButton to false.
            viewState.showFollowButton = !it.isFollow
        }, AppLog::e)

    /**
     * The linked-product subscription below also listens for FavoriteStatusChanged, so every such
     * event reaches both handlers.
     */
    private val productFavorite: Disposable = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            viewState.updateFavorite(event.uuid, event.isFavorite)
        }, AppLog::e)

    /** The sheet's linked products follow a wishlist change: CallbackDispatcher kind 14 sets their favourite marks. */
    private val linkedProductFavorite: Disposable = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ CallbackDispatcher(14, this).invoke(it) }, AppLog::e)

    private val empathyStatus: Disposable = EventBus.observe(EmpathyStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // The count is changed before the label is rebuilt. For example, count 5 and isEmpathy
            // true gives 6, labelled as liked.
            if (it.isEmpathy) count++ else count--
            viewState.isLiked.set(it.isEmpathy)
            updateEmpathyCount(count)
        }, AppLog::e)

    private val disposables = CompositeDisposable()

    /**
     * Holds the linked-product items that the activity's bottom sheet is built with.
     */
    internal val eventTracker = SolveViaDetailUi(this)

    /**
     * A follow with a coupon shows the coupon, a follow without one shows the add-follow toast,
     * and an unfollow shows the remove-follow toast.
     */
    fun showFollowCoupon(isFollow: Boolean, couponItem: FavoriteArtistCouponItem?) {
        with(stringProvider) {
            if (isFollow) {
                couponItem?.let {
                    // Null amounts become 0f. For example, a percentage coupon with discountAmount
                    // 10, no requirement and a maximum of 5000 yields span (true, 10f) and
                    // condition (true, 0f, 5000f).
                    val discountSpan =
                        buildDiscountSpan(it.discountType == DiscountType.PERCENTAGE, it.discountAmount?.toFloat() ?: 0f)
                    val conditionString = getCouponConditionString(
                        it.discountType == DiscountType.PERCENTAGE,
                        it.requirementAmount?.toFloat() ?: 0f,
                        it.maxDiscountAmount?.toFloat() ?: 0f
                    )
                    sendAction(UiAction.ShowAd(mk1(discountSpan, conditionString)))
                } ?: sendAction(UiAction.ShowError(getFollowToastMessage(IFollowCouponStringProvider.Code.ADD_FOLLOW)))
            } else {
                sendAction(UiAction.ShowError(getFollowToastMessage(IFollowCouponStringProvider.Code.REMOVE_FOLLOW)))
            }
        }
    }

    /**
     * The parameter shadows the count field, and isLiked must already hold the new state because
     * the label reads it.
     */
    fun updateEmpathyCount(count: Int) {
        viewState.empathyLabel.set(buildCountLabel(stringProvider, count, viewState.isLiked.get()))
    }

    /**
     * Disposes the request container, each bus subscription and any pending disposable.
     */
    override fun onCleared() {
        disposables.dispose()
        empathyStatus.dispose()
        artistFollow.dispose()
        productFavorite.dispose()
        linkedProductFavorite.dispose()
        pendingDisposable?.dispose()
    }

    /**
     * The ArtistFavoriteStatusChanged posted here also reaches this object's own artistFollow
     * subscription, which updates the follow button.
     */
    override fun onBeforeEntityAdded(entity: BaseState) {
        when (entity) {
            is FavoriteAction.CouponChange.CouponShown -> {
                val isFavorite = entity.favorite
                showFollowCoupon(isFavorite, entity.coupon)
                EventBus.post(ArtistFavoriteStatusChanged(entity.uuid.orEmpty(), isFavorite))
            }
            is FavoriteAction.CouponChange.CouponHidden -> {
                val follow = entity.favorite
                // A null uuid is posted as an empty string.
                EventBus.post(FavoriteStatusChanged(entity.uuid.orEmpty(), follow, false))
            }
        }
    }

    /**
     * Three branches repeat the same signed-in check; a guest gets UiAction.Retry and no request
     * is made.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ProductEvent.ItemSelected -> {
                val item = entity.item
                val userId = UserSession.getInstance().userInfo?.userId
                // A missing user id or this fixed id counts as not signed in
                var isGuest = true
                try {
                    if (userId != null && "" != userId) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    }
                } catch (exception: Exception) {
                }
                if (isGuest) {
                    sendAction(UiAction.Retry)
                } else {
                    val isFavorite = item.isSelectedObservable.get()
                    val productId = item.productResponse.uuid
                    // After the wishlist call, the inverted flag is posted, so a product that was
                    // a favourite is posted as false and both favourite subscriptions apply it.
                    useCase.c.addToWishlist(disposables, productId, {
                        EventBus.post(FavoriteStatusChanged(productId, !isFavorite, false))
                    }, isFavorite)
                }
            }
            // The floating bar's tap: the article's linked products are loaded into the sheet's items, then the tap
            // goes back to the screen, which opens the sheet with them.
            is ProductLink.LinkedProduct -> disposables.add(useCase.a.solveViaProducts(articleId) { result ->
                eventTracker.items.clear()
                ((result as? Result2.Success<*>)?.value as List<ProductsResponse>?)?.forEach { product ->
                    eventTracker.items.add(LinkedProductItem(ProductItemStateFactory.createItemState(product, eventNotifier = this), this))
                }
                // The event is sent only after the items are refilled, so the activity opens the
                // sheet with the new list. A non-success result leaves the list empty, but the
                // event is still sent.
                sendEvent(entity)
            })
            is BaseScreenState.DefaultState -> {
                // A null selectedItemId is copied as an empty link.
                val shareUrl = selectedItemId ?: ""
                sendLink(ProductLink.StringLink.CopyLink(shareUrl))
            }
            is ProductLink.ArtistLink.ArtistFollowLink -> {
                val userId = UserSession.getInstance().userInfo?.userId
                var isGuest = true
                try {
                    if (userId != null && "" != userId) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    }
                } catch (e: Exception) {
                }
                if (isGuest) {
                    // A guest still gets a profile link, with a null follow state, before the
                    // retry action.
                    sendLink(ProductLink.ArtistLink.ArtistProfileLink(entity.artistId.orEmpty(), null))
                    sendAction(UiAction.Retry)
                    return
                }
                val isFollow = entity.following
                val artistId = entity.artistId.orEmpty()
                // The link carries the requested follow state and is sent before the request runs.
                sendLink(ProductLink.ArtistLink.ArtistProfileLink(artistId, isFollow))

                if (isFollow) {
                    // Following goes through manageFavorite, whose callback gets the coupon;
                    // unfollowing goes through updateFavorite and shows no coupon.
                    useCase.d.manageFavorite(artistId) { couponItem ->
                        showFollowCoupon(true, couponItem)
                        EventBus.post(ArtistFavoriteStatusChanged(artistId, true))
                    }
                } else {
                    useCase.e.updateFavorite(artistId) {
                        showFollowCoupon(false, null)
                        EventBus.post(ArtistFavoriteStatusChanged(artistId, false))
                    }
                }
            }
            is FeedItemState.FeedItemLabel -> {
                val userId = UserSession.getInstance().userInfo?.userId
                var isGuest = true
                try {
                    if (userId != null && "" != userId) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    }
                } catch (e: Exception) {
                }
                if (isGuest) {
                    sendAction(UiAction.Retry)
                    return
                }

                // This branch only ever follows, passing true to showFollowCoupon and the bus
                // event.
                val artistId = selectedItemId ?: ""
                useCase.d.manageFavorite(artistId) { couponItem ->
                    showFollowCoupon(true, couponItem)
                    EventBus.post(ArtistFavoriteStatusChanged(artistId, true))
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Clears the processing flag each time the screen's onCreate calls this.
        viewState.isProcessing.setFalse()
    }

    fun loadArticle() {
        // Clearing first drops earlier load subscriptions, so a reload cannot receive two
        // responses. It also drops any wishlist or linked-product request still held in the same
        // container.
        disposables.clear()
        viewState.networkStatus.set(NetworkStatus.LOADING)

        disposables.add(useCase.a.solveViaDetail(articleId) { response ->
            viewState.networkStatus.set(if (response != null) NetworkStatus.SUCCESS else NetworkStatus.FAILURE)
            viewState.title.set(response?.title)
            viewState.detailUrl.set(response?.detailUrl)
        })

        disposables.add(useCase.b.getReviewEmpathy(articleId) { empathy ->
            count = empathy.count
            viewState.isLiked.set(empathy.isEmpathy)
            updateEmpathyCount(count)
        })
    }

    /** Posts [link] as an updated entity, so the attached log service logs it. */
    private fun sendLink(link: ProductLink) = onEntityUpdated(link)

    /**
     * The activity's lazy viewModel calls this with the article id and logger, and wraps the
     * returned view model with viewModelFactoryOf.
     */
    interface Factory {
        fun createViewModelFactory(articleId: String, logService: SolveViaDetailLogger): SolveViaDetailViewModel
    }
}
