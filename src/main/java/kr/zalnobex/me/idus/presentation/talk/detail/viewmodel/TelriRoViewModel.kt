/*
 * Backs the talk-article detail screen: it loads the article, its linked products and its linked
 * artists over Rx, and turns favorite, follow and empathy changes into view effects and EventBus
 * posts. Each request is built from a useCase API, runs on the io scheduler and is observed on the
 * main thread. Its outcome is wrapped as a Result2 Failure, Success or Empty and handed to a
 * numbered dispatcher bound to this view model. Request disposables share compositeDisposable,
 * which loadTelriRo clears first, while the three EventBus subscriptions start at construction and
 * end only in onCleared. UI events pass through onBeforeEntityUpdated, which checks the session
 * before any wishlist or follow call.
 */
package kr.zalnobex.me.idus.presentation.talk.detail.viewmodel

import app.camera.api.ActionCallback
import adapter.CallbackAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import sale.bus.EventBus
import io.reactivex.functions.Consumer
import com.google.android.gms.internal.ads.mk1
import com.google.android.gms.internal.ads.tb0_2
import app.home.dispatch.ResultDispatcher
import app.util.Result2
import app.navigation.Effect
import entity.BaseState
import entity.UiEvent
import app.event4.ArtistFavoriteStatusChanged
import app.event4.EmpathyStatusChanged
import app.event4.FavoriteStatusChanged
import failure.ThrowableConsumer
import favorites.FavoriteAction
import app.response.ResponseHandler
import app.cart.usecase.ResponseHandler as FollowResultHandler
import app.camera.handlers.LambdaDispatcher
import handlers.OutputPrefixTypeConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.a_2
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoStringProvider
import app.logging2.AppLog
import strings.buildCountLabel
import strings.reactionLabel
import app.bridge.ViewMappers
import app.holder.BindingModel
import app.product.ui.ProductEvent
import app.result.handlers.ApiResultHandler as ProductResultDispatcher
import app.productdetail.handler.ProductEventPublisher
import app.review2.ReviewActionHandler
import session.UserSession
import app.share.event.ShareEvent
import app.presentation.state.UiState2
import api.wrapper.DispatchingLambda as SummaryDispatcher
import feed.detail.model.FeedDetailDependencies
import feed.detail.model.TelriRoResponseHandler
import app.talk.TalkArticleLogger
import app.util3.setFalse
import app.model.CallbackWrapper

/**
 * 토크 상세
 */
class TelriRoViewModel(
        val articleId: String,
        val useCase: FeedDetailDependencies,
        val stringProvider: TelriRoStringProvider,
        val logService: TalkArticleLogger,
) : BaseEventViewModel() {

    /**
     * Takes only articleId and the logger, so an implementation must supply useCase and
     * stringProvider itself.
     */
    interface Factory {
        fun create(articleId: String, logService: TalkArticleLogger): TelriRoViewModel
    }

    /**
     * Bindable fields that the methods cast before setting: a receives the network status, d is
     * set false once the detail request is subscribed, e and f are reset in observeEvents, and g
     * is read when the count label is built.
     */
    val observables = tb0_2()

    var counter = 0

    lateinit var listener: ShareEvent
    lateinit var disposable: Disposable

    init {
        // Runs before the EventBus subscriptions below, because Kotlin runs init blocks and
        // property initializers in declaration order.
        logService.attach(this)
    }

    /**
     * Subscribed as soon as the instance is built, so artist follow changes are delivered on the
     * main thread for the whole life of the view model; errors are only logged.
     */
    private val artistFollow: Disposable = EventBus.observe(ArtistFavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    CallbackWrapper(
                            15,
                            TelriRoResponseHandler(this, 1),
                    ),
                    ActionCallback(3) { AppLog.e(it as Throwable) },
            )

    /**
     * Product favorite changes, the same event type that the CouponHidden branch of
     * onBeforeEntityAdded posts; errors are only logged.
     */
    private val productFavorite: Disposable = EventBus.observe(FavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    CallbackAdapter(
                            22,
                            ReviewActionHandler(20, this),
                    ),
                    Consumer<Throwable> { AppLog.e(it) },
            )

    /**
     * Empathy status changes, delivered on the main thread until onCleared; errors are only
     * logged.
     */
    private val empathyStatus: Disposable = EventBus.observe(EmpathyStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    OutputPrefixTypeConverter(
                            19,
                            ResultDispatcher(7, this),
                    ),
                    ThrowableConsumer(2, AppLog::e),
            )

    /**
     * Holds every API request; once it is disposed in onCleared, RxJava disposes anything added
     * later at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts with an empty title and empty lists, so bindings have non-null values before any
     * response arrives.
     */
    val state = BindingModel().apply {
        bottomSheetTitle = ""
        items = ArrayList()
        linkedArtists = ArrayList()
    }

    fun loadTelriRo() {
        // Cancels detail, product and summary requests from earlier calls, so their stale
        // responses never reach the dispatchers.
        compositeDisposable.clear()

        with(observables) {
            (a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)

            // 응답 Dispatcher
            val responseDispatcher = LambdaDispatcher(20, this@TelriRoViewModel)

            // Talk 상세 불러오기 API 호출
            val disposable =
                a_2(
                    useCase
                        .detail
                        .apis
                        .fetchTelriRo(articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    // The one-use R8 error/success wrappers are RxJava Consumers that hand the dispatcher a Result2
                    // (Failure; Success of the item, Empty without one - LambdaDispatcher 20 reads `value as TelriRo`).
                    Consumer<Throwable> { responseDispatcher(Result2.Failure<Any?>(it)) },
                )
                    .subscribe(
                        Consumer { responseDispatcher(it.data?.let { data -> Result2.Success(data) } ?: Result2.Empty<Any?>()) },
                    )

            // Registered in compositeDisposable so the next loadTelriRo or onCleared can cancel
            // it.
            compositeDisposable.add(disposable)

            (d as ObservableBoolean).set(false)
        }

        // Linked products: a null item list becomes an empty one, so the dispatcher receives
        // Success([]) rather than a failure.
        with(observables) {
            (a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)

            // 연결된 상품 로드
            val responseDispatcher = ProductResultDispatcher(15, this@TelriRoViewModel)

            // Talk 와 연결된 상품을 불러오기 API 호출
            val disposable =
                a_2(
                    useCase
                        .linkedProducts
                        .apis
                        .fetchTalkProducts(articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    Consumer<Throwable> { responseDispatcher(Result2.Failure<Any?>(it)) },
                )
                    // ApiResultHandler 15 reads the Success value as the product list.
                    .subscribe(Consumer { responseDispatcher(Result2.Success(it.items.orEmpty())) })

            // Added to the same container, so the next loadTelriRo or onCleared cancels both
            // requests together.
            compositeDisposable.add(disposable)
        }
    }

    /**
     * 팔로우 상태에 따른 메시지를 노출한다.
     *
     * @param isFollowing   팔로잉 중인지 여부
     * @param coupon        쿠폰 정보
     */
    fun updateFollowCoupon(
        isFollowing: Boolean,
        coupon: FavoriteArtistCouponItem?,
    ) {
        // The provider is the receiver, so every `this` passed to ViewMappers in this block is
        // stringProvider.
        with(stringProvider) {
            // 팔로우 중인 경우
            if (isFollowing) {
                // 쿠폰 정보가 있는 경우, 팔로우 성공 및 쿠폰 메시지 노출
                coupon?.let { newCoupon ->
                    val title =
                            ViewMappers.buildDiscountSpan(
                                    this,
                                    newCoupon.discountType == DiscountType.PERCENTAGE,
                                    newCoupon.discountAmount ?: 0f,
                            )
                    // Uses the same percentage flag as the title, with missing amounts as 0f; a
                    // PERCENTAGE coupon with a null requirementAmount passes true and 0f.
                    val description =
                            ViewMappers.getCouponConditionString(
                                    this,
                                    newCoupon.discountType == DiscountType.PERCENTAGE,
                                    newCoupon.requirementAmount ?: 0f,
                                    newCoupon.maxDiscountAmount ?: 0f,
                            )
                    // The coupon case emits ShowError with the title and description; ShowMessage
                    // is used only without a coupon or after an unfollow.
                    emitEffect(Effect.ShowError(mk1(title, description)))
                    // 쿠폰 정보가 없는 경우, 일반 메시지 노출
                } ?: run {
                    // Reached only when isFollowing is true and coupon is null.
                    emitEffect(
                        Effect.ShowMessage(
                            ViewMappers.getFollowToastMessage(
                                this,
                                IFollowCouponStringProvider.Code.ADD_FOLLOW,
                            ),
                        ),
                    )
                }
                // 팔로우 취소한 경우
            } else {
                // 팔로우 취소 메시지 노출
                emitEffect(
                    Effect.ShowMessage(
                        ViewMappers.getFollowToastMessage(
                            this,
                            IFollowCouponStringProvider.Code.REMOVE_FOLLOW,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * 가장 최신의 Empathy 카운트를 라벨에 설정한다.
     */
    /**
     * The generated TelriRoBinding2's clicks post through these two: commands (UiEvents - the sheet's Show/Dismiss, the
     * share request) on the action channel that the activity's onViewAction handles, effects (BaseStates) as added
     * entities on stateEvent.
     */
    fun emitCommand(command: UiEvent) = sendAction(command)

    fun emitEffect(effect: Effect) = onEntityAdded(effect)

    /**
     * Builds the label from the provider, newCount and g's value at call time; a later change to g
     * does not relabel until the next call.
     */
    fun updateEmpathyCount(newCount: Int) {
        // f is the same field that observeEvents first fills with the plain empathy label.
        with(observables) {
            (f as ObservableField<Any?>).set(
                    buildCountLabel(stringProvider, newCount, (g as ObservableBoolean).get())
            )
        }
    }

    /**
     * Linked artists: a null item list becomes Success([]) for the dispatcher.
     */
    fun loadTalkSummary() {
        val summaryDispatcher = SummaryDispatcher(22, this)
        // Not cleared beforehand, so calling this twice keeps both requests alive until the next
        // loadTelriRo or onCleared.
        compositeDisposable.add(
            a_2(
                useCase
                    .linkedArtists
                    .apis
                    .fetchTalkArtists(articleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                Consumer<Throwable> { summaryDispatcher(Result2.Failure<Any?>(it)) },
            )
                .subscribe(
                    // DispatchingLambda 22 reads the Success value as the linked artists (List<SolveVia>).
                    Consumer { summaryDispatcher(Result2.Success(it.items.orEmpty())) }
                ),
        )

    }

    /**
     * The three EventBus subscriptions are held outside compositeDisposable because loadTelriRo
     * clears that container; they must be disposed here one by one or they outlive the view model.
     */
    override fun onCleared() {
        // dispose rather than clear, so a request added after this point is cancelled at once.
        compositeDisposable.dispose()
        artistFollow.dispose()
        productFavorite.dispose()
        empathyStatus.dispose()
    }

    /**
     * Acts only on the two coupon-change cases; any other entity passes through untouched.
     */
    override fun onBeforeEntityAdded(entity: BaseState) {
        with(entity) {
            when (this) {
                is FavoriteAction.CouponChange.CouponHidden -> {
                    val uuid = this.uuid; val favorite = this.favorite
                    // A null uuid is posted as an empty string, with false as the third argument.
                    EventBus.post(FavoriteStatusChanged(uuid.orEmpty(), favorite, false))
                }

                is FavoriteAction.CouponChange.CouponShown -> {
                    val uuid = this.uuid; val favorite = this.favorite; val coupon = this.coupon

                    // The follow toast is emitted before the artist event is posted.
                    updateFollowCoupon(favorite, coupon)

                    EventBus.post(ArtistFavoriteStatusChanged(uuid.orEmpty(), favorite))
                }
            }
        }
    }

    /**
     * Only ItemSelected and TextWithFlag are handled; other events fall through.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        with(entity) {
            when (entity) {
                is ProductEvent.ItemSelected -> {
                    val item = entity.item

                    val userInfo = UserSession.getInstance().userInfo

                    // 로그인 필요 여부 (비로그인 또는 게스트 계정)
                    val uuid = try {
                        // Yields true, blocking the action, when the uuid is null or empty, equals
                        // the fixed constant, or reading it throws; for example a uuid of "" gives
                        // true and then Effect.Back.
                        if (!(userInfo?.uuid.isNullOrEmpty())) {
                            "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo?.uuid
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        true
                    }

                    if (uuid) {
                        // Emits Back instead of calling the wishlist API.
                        emitEffect(Effect.Back)
                    } else {
                        val productId = item.productResponse.uuid
                        // Read once and passed both as isWished and to the publisher, so the
                        // callback reports the selection as it was when the request was made.
                        val isSelected = item.isSelectedObservable.get()

                        useCase.updateFavoriteUseCase.addToWishlist(
                            compositeDisposable = compositeDisposable,
                            productUuid = productId,
                            // WishlistController takes a functions.Callback; the publisher is a plain (Any?) -> Unit.
                            callback = object : functions.Callback {
                                // A new publisher is built for each callback from the product id,
                                // 1 and the captured selection.
                                override fun invoke(p1: Any?): Any? = ProductEventPublisher(productId, 1, isSelected)(p1)
                            },
                            isWished = isSelected,
                        )
                    }
                }

                is UiState2.TextWithFlag -> {

                    // Same session check as for ItemSelected, repeated for follow toggles.
                    val userInfo = UserSession.getInstance().userInfo

                    // 로그인 필요 여부 (비로그인 또는 게스트 계정)
                    val uuid = try {
                        if (!(userInfo?.uuid.isNullOrEmpty())) {
                            "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userInfo?.uuid
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        true
                    }

                    // A blocked session emits Back and makes no follow call.
                    if (uuid) {
                        emitEffect(Effect.Back)
                    } else {

                        // Shadows the boolean above; from here on, uuid is the first component of
                        // the entity and is passed as the follow target.
                        val (uuid, isFollowing) = entity

                        // true calls addFollow with handler code 14 and the uuid; false calls
                        // removeFollow.
                        if (isFollowing) {
                            useCase.addFollow.execute(uuid) { FollowResultHandler(this@TelriRoViewModel, 14, uuid)(it) }
                        } else {
                            useCase.removeFollow.execute(uuid) { ResponseHandler(uuid, this@TelriRoViewModel)(it) }
                        }
                    }
                }
            }
        }
    }

    override fun observeEvents() {
        // The base setup runs first, then the empathy button is disabled and its label reset.
        super.observeEvents()
        // 초기에는 empathy 버튼을 사용할 수 없도록 disable
        with(observables) {
            (e as ObservableBoolean).setFalse()
            // Empathy 라벨 초기화
            (f as ObservableField<Any?>).set(
                reactionLabel(
                    stringProvider,
                    IReactionStringProvider.Code.EMPATHY,
                )
            )
        }
    }
}
