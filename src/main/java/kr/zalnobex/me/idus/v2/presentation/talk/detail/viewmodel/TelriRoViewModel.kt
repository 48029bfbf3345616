/*
 * Drives the detail screen of one talk article, identified by articleId. loadDetail fetches the
 * article and its linked products, and falls back to linked artists when no products are shown;
 * results go into uiState, linkedState and detailState. Favorite, follow and empathy changes are
 * sent to the server through useCase and then broadcast on EventBus. The three subscriptions
 * created at construction receive those broadcasts, from this screen or any other, and update
 * linked items and the confirmed empathy count. One-off effects such as login navigation, share
 * data, dialogs and messages go to the view through postEvent, and onCleared disposes the
 * subscriptions and pending calls.
 */
package kr.zalnobex.me.idus.v2.presentation.talk.detail.viewmodel

import action.EntityAction
import action.ViewAction
import androidx.fragment.app.y0_2
import result.ApiResult
import artistfollow.ArtistEvent
import baseviewmodel.BaseViewModel
import bindingext.hide
import bindingext.show
import app.util3.orFalse
import extensions.toValue
import favorite.FavoriteEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.reaction.IReactionStringProvider
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponentType
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.v2.presentation.talk.detail.log.TelriRoLogService
import kr.zalnobex.me.idus.v2.presentation.talk.detail.view.TelriRoStringProvider
import linkedartist.LinkedArtistItem
import linkedcontent.LinkedContentState
import linkedproduct.LinkedProductItem
import app.logging2.AppLog as ErrorLogger
import productmapper.map
import rxbus.EventBus
import rxbusevent.EmpathyChangedEvent
import rxbusevent.FavoriteChangedEvent
import rxbusevent.FollowChangedEvent
import talkaction.TelriRoAction
import talkevent.TelriRoEvent
import talkobservable.TelriRoObservables
import talkstate.TelriRoState
import talkusecase.TelriRoUseCases
import usersession.UserSession

class TelriRoViewModel(
    private val articleId: String,
    private val useCase: TelriRoUseCases,
    private val stringProvider: TelriRoStringProvider,
    private val logService: TelriRoLogService
) : BaseViewModel() {

    val uiState = TelriRoObservables()

    init {
        // Kotlin runs initializers in declaration order, so this runs during construction after
        // uiState is set but before every field declared below this block is initialized.
        logService.observeLogs(this)
    }

    /**
     * Holds the in-flight add or remove empathy call. toggleEmpathy starts a new call only while
     * this is null or disposed, so taps during a pending call are ignored.
     */
    private var empathyRequest: Disposable? = null
    /**
     * Last confirmed count, set by loadDetail and by EmpathyChangedEvent. toggleEmpathy shows the
     * count plus or minus one without changing this field, so a failure can rebuild the label from
     * it. Example: with 5 confirmed, tapping add shows 6 while this stays 5 until the success
     * event carries 6.
     */
    private var empathyCount = 0

    /**
     * Null until the article loads successfully; it is then built from the title, the first text
     * component and the collected image list.
     */
    var detailState: TelriRoState? = null

    /**
     * Subscribed at construction and reacts to follow changes from any publisher, including this
     * class. It updates every linked artist with the same uuid and forwards the change to the
     * view.
     */
    private val artistFollowDisposable: Disposable = EventBus.listen(FollowChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { event ->
                val (uuid, follow) = event
                linkedState.artists.forEach { if (it.uuid == uuid) it.followState.set(follow) }
                postEvent(TelriRoAction.Changed.FollowChanged(uuid, follow))
            },
            ErrorLogger::e
        )

    /**
     * Same pattern for favorites: the event's articleId is matched against each linked product's
     * uuid, so a product favorited on another screen also updates here.
     */
    private val productFavoriteDisposable: Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { event ->
                val articleId = event.articleId
                val favorite = event.isFavorite
                linkedState.products.forEach {
                    if (it.item.product.uuid == articleId) it.item.isFavorite.set(favorite)
                }
                postEvent(TelriRoAction.Changed.FavoriteChanged(articleId, favorite))
            },
            ErrorLogger::e
        )

    /**
     * Applies only events for this article with the talk content type. The checked state is set
     * before the count because setEmpathyCount reads it to build the label.
     */
    private val empathyStatusDisposable: Disposable = EventBus.listen(EmpathyChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { event ->
                if (event.type == ContentType.IDUS_TALK && event.articleId == articleId) {
                    uiState.isEmpathized.set(event.isEmpathized)
                    empathyCount = event.count
                    setEmpathyCount(empathyCount)
                }
            },
            ErrorLogger::e
        )

    /**
     * Holds the detail, product and artist loads and the favorite updates. loadDetail clears it to
     * cancel earlier loads, which also drops any favorite update still pending.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the linked product and artist lists and the bottom sheet title. loadDetail fills it
     * and the bus subscriptions patch its items.
     */
    private val linkedState = LinkedContentState(this)

    /**
     * Builds the label from the given count and the current checked state, so when both change,
     * isEmpathized must be set first.
     */
    private fun setEmpathyCount(count: Int) {
        with(uiState) {
            empathyLabel.set(
                stringProvider.getEmpathyCountText(count, isEmpathized.get())
            )
        }
    }

    /**
     * Handles entity actions that already carry their outcome. A favorite is only broadcast, while
     * a follow also shows the coupon dialog or message before broadcasting; other actions are
     * ignored here.
     */
    private fun onEvent(entity: EntityAction) {
        when (entity) {
            is TelriRoAction.Entity.Favorite -> {
                // The favorite subscription above applies this to matching linked products.
                EventBus.publish(FavoriteChangedEvent(entity.isFavorite, false, entity.articleId))
            }
            is TelriRoAction.Entity.Follow -> {
                val coupon = entity.couponItem
                val follow = entity.follow
                updateFollowCoupon(follow, coupon)
                EventBus.publish(FollowChangedEvent(entity.artistId, follow))
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Runs onEvent first, then handles clicks that need a server call; guests are sent to login
     * instead.
     */
    override fun onBeforeEntityUpdated(entity: ViewAction) {
        onEvent(entity)
        when (entity) {
            is FavoriteEvents.FavoriteClick -> {
                val userInfo = UserSession.userInfo
                // A missing or default user id means the user is not logged in
                val isGuest = userInfo?.uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo?.uuid

                val target = entity.target

                val dependencies = useCase
                if (isGuest) {
                    postEvent(TelriRoEvent.Navigation.Login)
                } else {
                    // The request is sent with the state before the click. On success the inverted
                    // value is broadcast, so the item changes only after the server accepts; for
                    // example, prevState false broadcasts true.
                    val prevState = target.isFavorite.get()
                    val id = target.product.uuid
                    dependencies.favorite.update(
                        compositeDisposable,
                        id,
                        { result ->
                            when (result) {
                                is ApiResult.Success -> {
                                    EventBus.publish(
                                        FavoriteChangedEvent(
                                            !prevState,
                                            false,
                                            id
                                        )
                                    )
                                }
                                is ApiResult.Failure -> {
                                    // Failures are only logged, and the item keeps its previous
                                    // state because nothing is published.
                                    ErrorLogger.e(result.throwable)
                                }
                                else -> Unit
                            }
                        },
                        prevState
                    )
                }
            }
            is ArtistEvent.FollowClick -> {
                val userInfo = UserSession.userInfo
                // Same guest check as the favorite branch; here it returns early.
                val isGuest = userInfo?.uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo?.uuid

                if (isGuest) {
                    postEvent(TelriRoEvent.Navigation.Login)
                    return
                }

                val followAction = entity.follow
                val artistId = entity.artistId
                val dependencies = useCase
                // A true follow flag calls the follow use case, and false calls unfollow.
                if (followAction) {
                    dependencies.follow.follow(artistId) { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                // A coupon in the response is shown as a dialog; otherwise a plain
                                // follow message is shown.
                                updateFollowCoupon(true, result.data.couponItem)
                                EventBus.publish(FollowChangedEvent(artistId, true))
                            }
                            is ApiResult.Failure -> {
                                // Reported with false, unlike the detail load failure, which
                                // passes true.
                                errorReporter().report(Pair(result.throwable, false))
                            }
                            else -> Unit
                        }
                    }
                } else {
                    // Unlike follow, unfollow treats a NoContent result as success too.
                    dependencies.unfollow.unfollow(artistId) { result ->
                        when (result) {
                            is ApiResult.Success, is ApiResult.NoContent -> {
                                EventBus.publish(FollowChangedEvent(artistId, false))
                                updateFollowCoupon(false, null)
                            }
                            is ApiResult.Failure -> {
                                errorReporter().report(Pair(result.throwable, false))
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        with(uiState) {

            // Each start hides loading and resets the label to the generic empathy text. The count
            // label comes back once loadDetail or an empathy event calls setEmpathyCount.
            empathyLoading.hide()
            empathyLabel.set(
                stringProvider.getCodeText(IReactionStringProvider.Code.EMPATHY)
            )
        }
    }

    /**
     * Logs the click and sends guests to login. Otherwise it flips the checked state and the label
     * at once and calls add or remove. A failure reverts both, and a success publishes
     * EmpathyChangedEvent, which the subscription above uses to store the new count.
     */
    fun toggleEmpathy() {
        val checked = uiState.isEmpathized.get()
        val newChecked = !checked

        val userInfo = UserSession.userInfo

        val isGuest = userInfo?.uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo?.uuid

        // isOn is null for guests because nothing will change. The click is logged before the
        // guest branch, so guest taps are recorded too.
        logService.logClickEvent(
            objectName = Object.like_article,
            isOn = if (isGuest) null else newChecked.toValue(),
            sectionName = Section.cta_section
        )

        val userInfo1 = UserSession.userInfo

        val isGuest1 = userInfo1?.uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo1?.uuid

        if (isGuest1) {
            postEvent(TelriRoEvent.Navigation.Login)
        } else {
            val empathized = uiState.isEmpathized
            val loading = uiState.empathyLoading
            val articleId = this@TelriRoViewModel.articleId

            val dependencies = useCase
            // checked is the state before the tap, so true means remove and false means add.
            if (checked) {
                if (empathyRequest == null || empathyRequest?.isDisposed == true) {
                    // request remove empathy
                    loading.hide()
                    empathized.hide()
                    // The label shows one less while empathyCount keeps the confirmed value for
                    // rollback.
                    setEmpathyCount(empathyCount - 1)

                    // The callback first disposes this request, marking it finished so the next
                    // tap passes the guard above.
                    empathyRequest = dependencies.removeEmpathy.remove(
                        ContentType.IDUS_TALK,
                        articleId
                    ) { result ->
                        empathyRequest?.dispose()
                        when (result) {
                            is ApiResult.Success -> {
                                // The count is computed from the still-unchanged field, so 5 is
                                // published as 4 and the subscriber then stores 4.
                                EventBus.publish(
                                    EmpathyChangedEvent(
                                        count = empathyCount - 1,
                                        type = ContentType.IDUS_TALK,
                                        articleId = articleId,
                                        isEmpathized = false
                                    )
                                )
                            }
                            is ApiResult.Failure -> {
                                // Revert: the checked state comes back and the label is rebuilt
                                // from the unchanged confirmed count.
                                uiState.isEmpathized.show()
                                setEmpathyCount(empathyCount)
                                errorReporter().report(Pair(result.throwable, false))
                            }
                            else -> Unit
                        }
                    }
                }
            } else {
                if (empathyRequest == null || empathyRequest?.isDisposed == true) {
                    // request add empathy
                    if (loading.get()) {
                        loading.hide()
                    }
                    loading.show()
                    // The animation event is posted before the server answers.
                    postEvent(TelriRoEvent.Empathy.Animate)
                    empathized.show()
                    setEmpathyCount(empathyCount + 1)

                    empathyRequest = dependencies.addEmpathy.add(
                        ContentType.IDUS_TALK,
                        articleId
                    ) { result ->
                        empathyRequest?.dispose()
                        when (result) {
                            is ApiResult.Success -> {
                                // Example: with 5 confirmed, the published count is 6, which the
                                // subscription then stores.
                                EventBus.publish(
                                    EmpathyChangedEvent(
                                        count = empathyCount + 1,
                                        type = ContentType.IDUS_TALK,
                                        articleId = articleId,
                                        isEmpathized = true
                                    )
                                )
                            }
                            is ApiResult.Failure -> {
                                // Revert: the checked state is cleared and the label is rebuilt
                                // from the unchanged confirmed count.
                                uiState.isEmpathized.hide()
                                setEmpathyCount(empathyCount)
                                errorReporter().report(Pair(result.throwable, false))
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts two loads into compositeDisposable: the article itself and its linked products. When
     * the products result is not a non-empty success, the products callback starts a third load
     * for linked artists.
     */
    fun loadDetail() {
        compositeDisposable.clear()

        uiState.detailStatus.set(NetworkStatus.LOADING)
        val dependencies = useCase

        compositeDisposable.add(
            dependencies.detail.loadTelriRo(articleId) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Destructures by position and skips the first component; reaction and
                        // count may be null and default to false and 0.
                        val (_, title, thumbnail, content, share, reaction, count) = result.data

                        with(uiState) {
                            detailStatus.set(NetworkStatus.SUCCESS)

                            // Line breaks in the title become spaces, so "A\nB" becomes "A B", and
                            // a null title becomes empty.
                            uiState.title.set(title?.replace("\n", " ") ?: "")
                            // Share data, when present, is passed to the view as an event.
                            share?.let { shared -> postEvent(TelriRoEvent.Share(shared)) }

                            val empathized = reaction.orFalse()
                            val empathyCount = count ?: 0

                            isEmpathized.set(empathized)
                            this@TelriRoViewModel.empathyCount = empathyCount
                            setEmpathyCount(empathyCount)
                        }

                        // nextId and prevId are always empty here; logContent is the value of the
                        // first TEXT component, or empty.
                        detailState = TelriRoState.Content.create(
                            shareType = ShareType.TALK_DETAIL,
                            id = articleId,
                            nextId = "",
                            prevId = "",
                            title = title.orEmpty(),
                            logContent = content?.firstOrNull { it.type === ArticleComponentType.TEXT }?.value
                                .orEmpty(),
                            images = arrayListOf<String>().apply {
                                // Adds the thumbnail first if it is non-empty, then each IMAGE_URL
                                // component in order, keeping a null value as an empty string.
                                // Example: thumbnail "t" with components TEXT, IMAGE_URL "a" and
                                // IMAGE_URL null gives ["t", "a", ""].
                                thumbnail?.let { th ->
                                    if (th.isNotEmpty()) add(th)
                                }
                                addAll(content?.mapNotNull { component ->
                                    if (component.type === ArticleComponentType.IMAGE_URL) {
                                        component.value ?: ""
                                    } else {
                                        null
                                    }
                                }.orEmpty())
                            }
                        )
                    }
                    is ApiResult.NoContent -> {
                        // NoContent counts as a failed load but is not reported.
                        uiState.detailStatus.set(NetworkStatus.FAILURE)
                    }
                    is ApiResult.Failure -> {
                        uiState.detailStatus.set(NetworkStatus.FAILURE)
                        errorReporter().report(Pair(result.throwable, true))
                    }
                    else -> Unit
                }
            }
        )

        // Resets the linked section before the products load runs. Both loads write detailStatus,
        // so the shown value comes from whichever callback ran last.
        with(uiState) {
            hasLinkedItems.set(false)
            detailStatus.set(NetworkStatus.LOADING)
        }
        compositeDisposable.add(
            dependencies.products.loadProducts(articleId) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        uiState.apply {
                            detailStatus.set(NetworkStatus.SUCCESS)
                            // Replaces the product list rather than merging it; each result is
                            // mapped with this view model.
                            linkedState.products.run {
                                clear()
                                addAll(result.data.map { LinkedProductItem(it.map(this@TelriRoViewModel)) })
                            }

                            hasLinkedItems.set(linkedState.products.isNotEmpty())
                            if (hasLinkedItems.get()) {
                                linkedTitle.set(
                                    stringProvider.getStringForCode(TelriRoStringProvider.Code.SHOW_LINKED_PRODUCT)
                                )
                                linkedState.bottomSheetTitle = stringProvider.getStringForCode(
                                    TelriRoStringProvider.Code.LINKED_PRODUCT_BOTTOM_SHEET_TITLE
                                )
                                // Leaves the callback early, so linked artists are not loaded when
                                // products exist.
                                return@loadProducts
                            }
                        }
                    }
                    else -> Unit
                }
                // Without linked products, fall back to the linked artists
                compositeDisposable.add(
                    useCase.artists.loadArtists(articleId) { groupResult ->
                        if (groupResult is ApiResult.Success) {
                            uiState.apply {
                                detailStatus.set(NetworkStatus.SUCCESS)
                                linkedState.artists.run {
                                    clear()
                                    // Missing fields become empty strings and a missing follow
                                    // flag becomes false; each item also receives this view model.
                                    addAll(
                                        groupResult.data.map { topArtist ->
                                            LinkedArtistItem(
                                                topArtist.uuid.orEmpty(),
                                                topArtist.name.orEmpty(),
                                                topArtist.thumbnailUrl.orEmpty(),
                                                this@TelriRoViewModel,
                                                topArtist.isFollow.orFalse()
                                            )
                                        }
                                    )
                                }

                                hasLinkedItems.set(linkedState.artists.isNotEmpty())
                                if (hasLinkedItems.get()) {
                                    linkedTitle.set(
                                        stringProvider.getStringForCode(
                                            TelriRoStringProvider.Code.SHOW_LINKED_ARTIST
                                        )
                                    )
                                    linkedState.bottomSheetTitle =
                                        stringProvider.getStringForCode(
                                            TelriRoStringProvider.Code.LINKED_ARTIST_BOTTOM_SHEET_TITLE
                                        )
                                }
                            }
                        }
                    }
                )
            }
        )
    }

    /**
     * Posts one event per call: a coupon dialog when following with a coupon, an add-follow
     * message when following without one, and a remove-follow message when unfollowing, where any
     * coupon is ignored.
     */
    private fun updateFollowCoupon(follow: Boolean, couponItem: FavoriteArtistCouponItem?) {
        postEvent(
            when {
                follow -> {
                    if (couponItem != null) {
                        TelriRoEvent.ShowCouponDialog(
                            y0_2.l(
                                couponItem,
                                stringProvider
                            )
                        )
                    } else {
                        TelriRoEvent.ShowMessage(
                            stringProvider.getFollowCouponText(IFollowCouponStringProvider.Code.ADD_FOLLOW)
                        )
                    }
                }
                else -> {
                    TelriRoEvent.ShowMessage(
                        stringProvider.getFollowCouponText(IFollowCouponStringProvider.Code.REMOVE_FOLLOW)
                    )
                }
            }
        )
    }

    /**
     * Disposes the loads, the three bus subscriptions and any pending empathy call, so their
     * callbacks stop once the screen's view model is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        artistFollowDisposable.dispose()
        productFavoriteDisposable.dispose()
        empathyStatusDisposable.dispose()
        empathyRequest?.dispose()
    }

    interface Marker
}
