/*
 * Drives a keyword screen. On creation it either requests keyword data for a given keyword or,
 * when keyword is null, starts a call on the use case. Click events arrive through
 * onBeforeEntityUpdated. A keyword click moves the checked mark and list position, re-requests and
 * logs. A product click toggles a wishlist flag, but only for a signed-in user. prevKeyword is
 * shared by the click handler, the request and the log call. Network calls receive
 * compositeDisposable, which onDestroy disposes along with the event bus subscription.
 */
package app.search.recent

import analytics.logEvent
import app.callback3.CallbackAdapter
import app.callback3.CallbackDispatcher
import app.gift.shop.ResponseDispatcher
import addresslist.ResponseHandler as WishResponseHandler
import app.checkout.summary.CheckoutSummaryState
import app.result5.UiEvent
import app.event3.BaseEventViewModel
import app.search.log3.KeywordLogViewModel
import app.talk.trend.TrendKeywordEvent
import app.talk.trend.TrendKeywordState
import app.trial.state.TrialItem
import app.velrinor.ResponseHandler
import user.session.UserSession
import com.google.android.gms.internal.ads.RecentKeywordUseCases
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordStringProvider
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import sale.bus.EventBus
import app.event4.FavoriteStatusChanged

/**
 * Built through RecentKeywordViewModelFactory; keyword is a var, so requestRecentKeywords reads
 * whatever value it holds at call time.
 */
class RecentKeywordViewModel @AssistedInject constructor(
    @Assisted("initialKeyword") val initialKeyword: String?,
    @Assisted("keyword") var keyword: String?,
    @Assisted val logService: KeywordLogViewModel,
    val stringProvider: TrendKeywordStringProvider,
    private val useCase: RecentKeywordUseCases
) : BaseEventViewModel() {

    /**
     * Its networkStatus is set to LOADING before each request, and its position follows the
     * clicked keyword's index in recentKeywords.
     */
    val keywordList = CheckoutSummaryState(2)

    private val compositeDisposable = CompositeDisposable()

    /**
     * Items whose checked flag marks the keyword currently clicked, matched by name.
     */
    val recentKeywords = ArrayList<TrialItem>()
    val suggestKeywords = ArrayList<Any>()

    /**
     * Last clicked keyword; it starts empty, so a click on an item whose name is null or empty
     * does nothing until another keyword has been clicked.
     */
    var prevKeyword = ""

    /**
     * Sent as the request body only when keyword is null.
     */
    val recentKeywordItems = ArrayList<String>()

    private val subscription: Disposable
    init {
        // Favorite changes from the event bus are handled on the main thread; this subscription is
        // disposed in onDestroy.
        subscription = EventBus.observe(FavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackAdapter(16, CallbackDispatcher(21, this)))

        logService.attach(this)

        // 연관검색어 조회 요청
        if (keyword != null) {
            // Inside this branch keyword is non-null, so only an empty string selects
            // home_keywordlive; any other text selects home_keywordrecommend.
            logService.keywordChannel = if (keyword.isNullOrEmpty()) KeywordChannel.home_keywordlive else KeywordChannel.home_keywordrecommend
            requestRecentKeywords() // 연관 검색어 조회 요청
        } else { // 최근 검색어 조회
            // The call receives compositeDisposable, which onDestroy disposes.
            useCase.c.load(compositeDisposable, ResponseDispatcher(18, this))
        }
    }

    override fun onDestroy() {
        subscription.dispose()
        compositeDisposable.dispose()
    }

    /**
     * Any other event type falls through the when and is ignored.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
           is TrendKeywordEvent.TrendKeywordClicked -> {
               val keyword = entity.itemViewModel.name.orEmpty()

               // Clicking the keyword already selected neither re-requests nor logs.
               if (prevKeyword != keyword) {
                   // The old value is captured before the field is overwritten below, so the log
                   // gets both: clicking b after a logs b as objectName and a as keyword_name.
                   val prevKeyword = prevKeyword
                   // Every item is cleared first, so at most the items named like the click stay
                   // checked; duplicate names are all checked.
                   recentKeywords.forEach {
                       it.checked.set(false)

                       if (it.name == keyword) {
                           it.checked.set(true)
                       }
                   }

                   val position = recentKeywords.indexOfFirst { it.name == keyword }

                   // With no match the previous list position is kept.
                   if (position != -1) {
                       keywordList.position.set(position)
                   }

                   this.prevKeyword = keyword

                   postState(TrendKeywordState.Loading)
                   // The request still sends the keyword field as its body; the clicked keyword
                   // reaches it only as the prevKeyword argument.
                   requestRecentKeywords()

                   logService.logEvent(
                       keyword =  this.prevKeyword,
                       prevKeyword = prevKeyword
                   )
               }
           }

            is  TrendKeywordEvent.TrendProductClicked -> {
                with (entity.itemViewModel) {
                    val uuid = UserSession.getInstance().userInfo?.uuid

                    // uuid가 없거나 고정 uuid와 같으면 찜하기를 진행하지 않는다
                    var isGuest = true
                    // isGuest stays true for a null or empty uuid, for the fixed uuid below and if
                    // the check throws.
                    try {
                        if (uuid != null && "" != uuid) {
                            isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                        }
                    } catch (e: Exception) {
                    }
                    // Returning here exits onBeforeEntityUpdated, so a guest's enabled flag is
                    // never toggled.
                    if (isGuest) return postState(TrendKeywordState.Empty)

                    // checked holds the value from before the toggle: if enabled was true, checked
                    // is true and enabled becomes false.
                    val checked = enabled.get().also { enabled.set(!it) }

                    // A null detail or brand falls back to an empty id, which is still passed on.
                    val productId = detail?.brand.orEmpty()
                    useCase.d.addToWishlist(compositeDisposable, productId, WishResponseHandler(2, productId, checked), checked)
                }
            }
        }
    }

    /**
     * 연관 검색어 목록을 조회한다.
     */
    fun requestRecentKeywords() {
        keywordList.networkStatus.set(NetworkStatus.LOADING)

        val keyword = keyword
        // The var is copied to a local so the null check can smart-cast it.
        val body = if (keyword != null) {
            listOf(keyword)
        } else {
            recentKeywordItems
        }

        useCase.b.requestRecentKeywords(
            body,
            prevKeyword,
            ResponseHandler(2, this),
            compositeDisposable
        )
    }

    /**
     * keyword becomes the object name and prevKeyword the keyword_name property; page name,
     * channel, model type and survey flag are read from the log service.
     */
    private fun KeywordLogViewModel.logEvent(keyword: String?, prevKeyword: String) {
        logEvent(
            logLabel = LogLabel.load,
            pageName = pageName,
            eventName = EventName.CLICK,
            objectName = keyword,
            objectType = ObjectType.keyword_name,
            stringProps = mapOf(
                PropertyKey.keyword_name to prevKeyword,
                PropertyKey.keyword_channel to keywordChannel.name,
                PropertyKey.model_type to modelType,
                PropertyKey.is_survey to surveyFlag)
        )
    }

    /**
     * RecentKeywordViewModel 생성을 위한 Assisted Injection-Factory 생성
     */
    @AssistedFactory
    interface RecentKeywordViewModelFactory {
        /**
         * The two String? parameters share a type, so their qualifiers must match the
         * constructor's to reach the right fields.
         */
        fun create(
            @Assisted("initialKeyword") initialKeyword: String?,
            @Assisted("keyword") keyword: String?,
            logService: KeywordLogViewModel
        ): RecentKeywordViewModel
    }
}
