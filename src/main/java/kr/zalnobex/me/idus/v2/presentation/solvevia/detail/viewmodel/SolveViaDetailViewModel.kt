/*
 * Runs the detail screen for one weekly-artist article, identified by articleId. loadData starts
 * two independent requests, one for the article and one for its products, and fills the shared
 * SolveViaDetailUiState and productList from them. onUiAction checks whether the user is a member,
 * then calls the follow, favorite or empathy use cases. Their results are published on the RxBus
 * rather than applied directly. Three bus subscriptions, created when the view model is
 * constructed, filter those events by artist UUID, product UUID or article id and then update the
 * state, so changes made on other screens also appear here.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.detail.viewmodel

import account.UserManager

import action.ArtistAction
import action.ArtistEvent

import androidx.fragment.app.y0_2

import article.ArticleDetailState

import artistevent.ArtistEvents

import base.BaseViewModel

import sale.bus.EventBus as RxBus

import busevent.RxBusEvent

import coupon.CouponEvents

import event.EntityAction
import event.LogEvent

import extension.orFalse
import extension.toLogValue

import followcoupon.FollowCouponEvents
import followcoupon.FollowCouponItem

import image.ImageUrlBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object as LogObject
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.reaction.IReactionStringProvider
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.v2.api.model.artist.solvevia.SolveVia
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponentType
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.v2.presentation.solvevia.detail.log.SolveViaDetailLogService

import log.L

import mapper.FilterItemMapper

import result.ApiResult

import observable.setFalse
import observable.setTrue

import product.FavoriteEvents

import productlist.WeeklyArtistProductList

import strings.WeeklyArtistStringProvider

import solvevia.SolveViaDetailUiState
import solvevia.SolveViaDetailUseCase

import weeklyproduct.WeeklyProductItem

/**
 * 주간 작가 상세(SolveViaDetail) UI 로직 관장
 *
 */
class SolveViaDetailViewModel(
    val useCase: SolveViaDetailUseCase,
    val stringProvider: WeeklyArtistStringProvider,
    val articleId: String,
    val logService: SolveViaDetailLogService,
) : BaseViewModel() {

    /**
     * Observable fields the view binds to. The methods below only write to them.
     */
    val uiState = SolveViaDetailUiState()

    /**
     * Set only by loadData, from solveVia.uuid, so it stays null until the article has loaded.
     * Every caller that needs a String substitutes "" while it is null.
     */
    var artistUuid: String? = null
    /**
     * The in-flight add or remove empathy call. While it is non-null and not yet disposed, further
     * empathy clicks are ignored.
     */
    var empathyRequest: Disposable? = null
    /**
     * The last confirmed count, set by loadData or by an EmpathyStatus event. Optimistic updates
     * display this count plus or minus one without changing the field itself.
     */
    var empathyCount: Int = 0 // uiState.empathyText로 바인딩하고 있어서 따로 UI에 바인딩하지는 않음.
    /**
     * Share data for the article, built after the article request succeeds. It stays null until
     * then.
     */
    var articleContent: ArticleDetailState? = null

    init {
        logService.bind(this)
        // Shows the plain reaction label until loadData supplies a real count.
        uiState.empathyText.set(stringProvider.getReactionString(IReactionStringProvider.Code.EMPATHY))
    }

    fun updateEmpathyText(count: Int) {
        // The text depends on the current isEmpathy value as well as the count, so callers set
        // isEmpathy before calling this.
        uiState.empathyText.set(stringProvider.getReactionCountText(count, uiState.isEmpathy.get()))
    }

    /**
     * Keeps the follow state in sync for this artist only. When a follow happens, it also clears
     * the coupon header's isRegistered flag, if a header exists.
     */
    val artistFollow: Disposable =
        RxBus.listen(RxBusEvent.ArtistFollow::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    val uuid = event.artistUuid
                    // While artistUuid is still null, any event that carries a non-null UUID is
                    // ignored.
                    if (artistUuid != uuid) return@subscribe
                    val isFollowing = event.isFollowing
                    uiState.isFollowing.set(isFollowing)
                    if (isFollowing) productList.header?.isRegistered?.set(false)
                    emit(ArtistEvents.Ui.FollowChanged(uuid, isFollowing))
                },
                L::e,
            )

    val productFavorite: Disposable =
        RxBus.listen(RxBusEvent.ProductFavorite::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    val uuid = event.productUuid
                    // Several list items can share one product UUID. All of them are updated, but
                    // FavoriteChanged is emitted only once and only when at least one item
                    // matches.
                    val filtered = productList.items.filter { product -> product.productItem.productInfo.uuid == uuid }
                    val filterAnyItem = filtered.isNotEmpty()
                    val isFavorite = event.isFavorite
                    if (filterAnyItem) {
                        emit(ArtistEvents.Ui.FavoriteChanged(uuid, isFavorite))
                    }
                    filtered.forEach { product -> product.productItem.isFavorite.set(isFavorite) }
                },
                L::e,
            )

    /**
     * This is where empathyCount is committed, including for events this view model publishes
     * itself. For example, with a count of 5, a successful add publishes 6, and this handler
     * stores 6 and redraws the text.
     */
    val empathyStatus: Disposable =
        RxBus.listen(RxBusEvent.EmpathyStatus::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    if (event.contentType != ContentType.WEEKLY_ARTIST) return@subscribe
                    // Events for the same content type but a different article are dropped.
                    if (event.contentId != articleId) return@subscribe

                    uiState.isEmpathy.set(event.isEmpathy)
                    empathyCount = event.count
                    updateEmpathyText(empathyCount)
                },
                L::e,
            )

    /**
     * Holds the two loadData requests and the favorite calls. It is cleared at the start of each
     * loadData and disposed in clearSubscriptions.
     */
    val disposables = CompositeDisposable()

    val productList: WeeklyArtistProductList = WeeklyArtistProductList(this)

    override fun onBusEvent(entity: EntityAction) {
        // Converts an internal follow entity into an RxBus event and publishes it. Any other
        // entity returns before anything is published.
        val event: Any = when (entity) {
            is ArtistEvents.Follow.Changed -> {
                val isRegistered = false
                // Always reports isRegistered as false, whatever the entity says.
                RxBusEvent.ProductFavorite(entity.isFavorite, isRegistered, entity.productUuid)
            }

            is ArtistEvents.Follow.Toggled -> {
                val coupon = entity.coupon
                val isFollowing = entity.isFollowing
                // Shows the result to the user before the follow change is broadcast.
                showFollowResult(isFollowing, coupon)
                RxBusEvent.ArtistFollow(entity.artistUuid, isFollowing)
            }

            else -> return
        }
        RxBus.publish(event)
    }

    override fun onUiAction(entity: LogEvent) {
        when (entity) {
            is FavoriteEvents.FavoriteClick -> {
                if (isNonMember()) {
                    emit(ArtistEvent.LoginRequired)
                } else {
                    val product = entity.product
                    // This is the state before the toggle. updateFavorite publishes its negation
                    // once the call succeeds.
                    val isFavorite = product.isFavorite.get()
                    val uuid = product.productInfo.uuid
                    updateFavorite(uuid, isFavorite)
                }
            }

            is CouponEvents.Confirm -> {
                val uuid = artistUuid ?: ""
                // Sends Pending with "" if the article has not loaded yet.
                emitAction(ArtistAction.Artist.Pending(uuid))
            }

            is ArtistAction.Follow.FollowRequest -> {
                if (isNonMember()) {
                    // For a non-member, FollowResult carries a null state and is sent before the
                    // login prompt.
                    emitAction(ArtistAction.Follow.FollowResult(entity.artistUuid, null))
                    emit(ArtistEvent.LoginRequired)
                } else {
                    val isFollowing = entity.isFollow
                    val uuid = entity.artistUuid
                    // FollowResult reports the requested state before the network call starts. The
                    // confirmed change arrives later through the RxBus.
                    emitAction(ArtistAction.Follow.FollowResult(uuid, isFollowing))
                    updateFollow(uuid, isFollowing)
                }
            }

            is FollowCouponEvents.Clicked -> {
                if (isNonMember()) {
                    emit(ArtistEvent.LoginRequired)
                } else {
                    val uuid = artistUuid ?: ""
                    // A follow-coupon click can only follow, never unfollow.
                    updateFollow(uuid, true)
                }
            }
            else -> return
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Leaves the loading flag false in the state once the view model is gone.
        uiState.empathyLoading.setFalse()
    }

    override fun clearSubscriptions() {
        disposables.dispose()
        artistFollow.dispose()
        productFavorite.dispose()
        empathyStatus.dispose()
        // The pending empathy request may be null, so it is disposed only if present.
        empathyRequest?.dispose()
    }

    fun onEmpathyClick() {
        val isEmpathy = uiState.isEmpathy.get()
        val uuid = artistUuid ?: ""
        // Non-members log a null action. Members log the state the click would switch to, so a
        // click while isEmpathy is false logs the value for true.
        val action = if (isNonMember()) null else (!isEmpathy).toLogValue()
        // The click is logged for every user, before the membership check.
        KinesisLogger.log(
            pageName = PageName.weekly_artist_detail,
            section = Section.cta_section,
            eventName = EventName.CLICK,
            objectName = LogObject.like_article.name,
            stringProps = mapOf(
                PropertyKey.weekly_artist_id to logService.solveViaId,
                PropertyKey.artist_uuid to uuid,
                PropertyKey.action to action,
            ),
        )

        if (isNonMember()) {
            emit(ArtistEvent.LoginRequired)
        } else if (isEmpathy) {
            removeEmpathy()
        } else {
            addEmpathy()
        }
    }

    private fun addEmpathy() {
        // 진행 중인 공감 요청이 있으면 무시
        val request = empathyRequest
        // A new add is started only if no empathy request is pending.
        if (request != null && !request.isDisposed) return

        if (uiState.empathyLoading.get()) {
            uiState.empathyLoading.setFalse()
        }
        uiState.empathyLoading.setTrue()
        emit(ArtistEvent.EmpathyAdded)
        uiState.isEmpathy.setTrue()
        // Optimistic display: with empathyCount at 5, the screen shows 6 while the field stays 5
        // until the bus event confirms it.
        updateEmpathyText(empathyCount + 1)
        empathyRequest = useCase.addEmpathyUseCase.add(ContentType.WEEKLY_ARTIST, articleId) { response ->
            empathyRequest?.dispose()
            if (response is ApiResult.Success) {
                // On success, empathyCount is not changed here. The published event is picked up
                // by the empathyStatus subscription, which applies it.
                RxBus.publish(RxBusEvent.EmpathyStatus(empathyCount + 1, articleId, ContentType.WEEKLY_ARTIST, true))
            } else if (response is ApiResult.Failure) {
                uiState.isEmpathy.setFalse()
                // On failure, both the flag and the text roll back to the last confirmed count.
                updateEmpathyText(empathyCount)
                errorReporter.errorEvent().setValue(Pair(response.throwable, false))
            }
        }
    }

    private fun removeEmpathy() {
        // 진행 중인 공감 요청이 있으면 무시
        val request = empathyRequest
        if (request != null && !request.isDisposed) return

        uiState.empathyLoading.setFalse()
        uiState.isEmpathy.setFalse()
        // Optimistic display: with a count of 5, the screen shows 4 until the request succeeds or
        // fails.
        updateEmpathyText(empathyCount - 1)
        empathyRequest = useCase.removeEmpathyUseCase.remove(ContentType.WEEKLY_ARTIST, articleId) { response ->
            empathyRequest?.dispose()
            if (response is ApiResult.Success) {
                RxBus.publish(RxBusEvent.EmpathyStatus(empathyCount - 1, articleId, ContentType.WEEKLY_ARTIST, false))
            } else if (response is ApiResult.Failure) {
                // A failed removal restores the empathy flag and the confirmed count text.
                uiState.isEmpathy.setTrue()
                updateEmpathyText(empathyCount)
                errorReporter.errorEvent().setValue(Pair(response.throwable, false))
            }
        }
    }

    fun loadData() {
        // Cancels requests still running from an earlier load, so stale results cannot overwrite
        // this load.
        disposables.clear()
        uiState.apply { networkStatus.set(NetworkStatus.LOADING) }

        // 글 정보
        useCase.solveViaRepository.getSolveVia(articleId, disposables) { networkResult ->
            when (networkResult) {
                is ApiResult.Success -> {
                    val artistItem: SolveViaItem = networkResult.data

                    uiState.apply {
                        networkStatus.set(NetworkStatus.SUCCESS)

                        val solveVia: SolveVia? = artistItem.solveVia
                        // This assigns the view model's own property, even though the code sits
                        // inside uiState.apply.
                        artistUuid = solveVia?.uuid

                        isFollowing.set(solveVia?.isFollow.orFalse())
                        title.set(solveVia?.name.orEmpty())
                        thumbnail.set(ImageUrlBuilder.build(solveVia?.thumbnailUrl, ImageResolution.LOW).orEmpty())

                        // The header is built from the first coupon whose type is "FOLLOW".
                        // Without one, the header becomes null. Missing amounts default to 0f.
                        productList.header = artistItem.coupons?.firstOrNull { it.type == "FOLLOW" }?.let { coupon ->
                            FollowCouponItem(
                                coupon.id,
                                artistUuid.orEmpty(),
                                stringProvider.getDiscountText(coupon.discountType, coupon.discountAmount ?: 0f),
                                stringProvider.getConditionText(
                                    coupon.discountType,
                                    coupon.maxDiscountAmount ?: 0f,
                                    coupon.requirementAmount ?: 0f
                                ),
                                this@SolveViaDetailViewModel
                            )
                        }
                        val isLiked = artistItem.isEmpathy.orFalse()
                        val likeCount = artistItem.empathyCount ?: 0
                        isEmpathy.set(isLiked)
                        empathyCount = likeCount
                        updateEmpathyText(empathyCount)
                    }
                    // Article content is emitted only when it is present.
                    artistItem.content?.let { content -> emit(ArtistEvent.Content(content)) }

                    articleContent = ArticleDetailState.Factory.create(
                        ShareType.WEEKLY_ARTIST,
                        articleId,
                        artistItem.solveVia?.name.orEmpty(),
                        artistItem.solveVia?.thumbnailUrl.orEmpty(),
                        artistItem.description.orEmpty(),
                        artistItem.components?.firstOrNull {
                            // Only the value of the first TEXT component becomes the share text.
                            it.type == ArticleComponentType.TEXT
                        }?.value.orEmpty(),
                        mutableListOf<String>().apply {
                            // A non-empty main image goes first, followed by every IMAGE_URL
                            // component in order.
                            val mainImageUrl = artistItem.mainImageUrl
                            if (mainImageUrl != null && mainImageUrl.isNotEmpty()) {
                                add(mainImageUrl)
                            }
                            addAll(
                                artistItem.components?.filter { it.type == ArticleComponentType.IMAGE_URL }
                                    ?.mapNotNull { it.value.orEmpty() } ?: emptyList()
                            )
                        }
                    )
                }

                is ApiResult.Loading -> {
                    uiState.apply {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                }

                is ApiResult.Failure -> {
                    uiState.apply {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }

                    // The article failure reports its error with true. Empathy failures report
                    // with false.
                    errorReporter.errorEvent().setValue(Pair(networkResult.throwable, true))
                }
            }
        }

        // 상품 리스트
        useCase.productRepository.getProducts(articleId, disposables) { networkResult ->
            if (networkResult is ApiResult.Success) {
                val item = networkResult.data
                uiState.apply {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    with(productList.items) {
                        // Each successful response replaces the whole list rather than appending
                        // to it.
                        clear()
                        addAll(
                            item.map {
                                WeeklyProductItem(
                                    FilterItemMapper.toProductItem(it, listener = this@SolveViaDetailViewModel),
                                    this@SolveViaDetailViewModel
                                )
                            }
                        )
                    }
                    hasProducts.set(productList.items.isNotEmpty())

                    // Holds the first product's thumbnail URL at low resolution, or "" when there
                    // are no products.
                    val productsTitle = ImageUrlBuilder.build(
                        productList.items.firstOrNull()?.productItem?.thumbnailUrl,
                        ImageResolution.LOW
                    ).orEmpty()
                    this.productsTitle.set(productsTitle)

                    val count = productList.items.size
                    // Caps the label: 150 items shows "99+", while 99 items shows "99".
                    val countText = if (count > 99) "99+" else count.toString()
                    productCount.set(countText)
                }
            }
        }
    }

    fun showFollowResult(isFollow: Boolean, coupon: FavoriteArtistCouponItem?) {
        // Following with a coupon shows the coupon. Following without one shows the add toast, and
        // unfollowing shows the remove toast.
        val event: ArtistEvent = if (isFollow) {
            if (coupon != null) {
                ArtistEvent.FollowCoupon(y0_2.l(coupon, stringProvider))
            } else {
                ArtistEvent.Toast(stringProvider.getFollowCouponString(IFollowCouponStringProvider.Code.ADD_FOLLOW))
            }
        } else {
            ArtistEvent.Toast(stringProvider.getFollowCouponString(IFollowCouponStringProvider.Code.REMOVE_FOLLOW))
        }
        emit(event)
    }

    private fun updateFavorite(productUuid: String, isFavorite: Boolean) {
        // isFavorite is the current state. On success, the negated state is published and the
        // productFavorite subscription applies it to matching items. On failure, the error is only
        // logged and the UI stays as it was.
        useCase.favoriteUseCase.changeFavorite(
            disposables,
            productUuid,
            { response ->
                if (response is ApiResult.Success) {
                    RxBus.publish(RxBusEvent.ProductFavorite(!isFavorite, false, productUuid))
                } else if (response is ApiResult.Failure) {
                    L.e(response.throwable)
                }
            },
            isFavorite,
        )
    }

    private fun updateFollow(artistUuid: String, isFollow: Boolean) {
        if (isFollow) {
            // Follow acts only on Success: it shows the result with the coupon from the response,
            // then publishes. Nothing happens on failure.
            useCase.followUseCase.follow(artistUuid) { response ->
                if (response is ApiResult.Success) {
                    showFollowResult(true, response.data.coupon)
                    RxBus.publish(RxBusEvent.ArtistFollow(artistUuid, true))
                }
            }
        } else {
            useCase.unfollowUseCase.unfollow(artistUuid) { response ->
                if (response is ApiResult.Success || response is ApiResult.Loading) {
                    RxBus.publish(RxBusEvent.ArtistFollow(artistUuid, false))
                    showFollowResult(false, null)
                }
            }
        }
    }

    // 로그인 정보가 없거나 비회원 UUID이면 비회원으로 본다
    private fun isNonMember(): Boolean {
        // A null or empty UUID counts as non-member, and so does a UUID equal to the fixed
        // literal. Any exception also yields true.
        val userUuid = UserManager.getInstance().getUserInfo()?.uuid
        return try {
            if (userUuid != null && userUuid != "") {
                userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    interface Marker
}
