/*
 * Drives a screen of trend keywords and recommended products. It fetches a recommendation payload
 * for a keyword, which is either the one passed in or the first recent search word, and turns it
 * into a title, a greeting, keyword chips and product cards on viewState, then logs load and
 * impression events. A keyword click stores the new selection and reloads. A favorite click flips
 * the heart at once, reverts it if the request fails, and on success broadcasts the change over
 * EventBus. favoriteSubscription receives that broadcast and syncs matching products. When keyword
 * is null, init must finish fetching recent searches before the first load.
 */
package kr.zalnobex.me.idus.v2.presentation.crm.keyword.viewmodel

import android.text.SpannableStringBuilder
import android.text.SpannedString
import keyworditem.KeywordItem
import f00.ProductInfo
import productitem.ProductItem
import g00.TrendKeywordAction
import g00.TrendKeywordEntity
import g00.TrendKeywordResult
import result.ApiResult
import i00.TrendKeywordUiState
import app.callbacks2.TrendKeywordUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import java.util.Locale
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.crm.keyword.log.TrendKeywordLogService
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordStringProvider
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import org.json.JSONObject
import pk.truncate
import tj.UserSession
import vl.BaseViewModel
import xj.EventBus
import app.util3.orFalse
import yj.FavoriteChangedEvent
import ok.LogEvent

/**
 * placeholderTitle replaces the server title only when a keyword or a recent search word exists. A
 * null keyword means the recent search words are used as the request keywords.
 */
class TrendKeywordViewModel(
    private val placeholderTitle: String?,
    private var keyword: String?,
    private val logService: TrendKeywordLogService,
    private val stringProvider: TrendKeywordStringProvider,
    private val useCase: TrendKeywordUseCase
) : BaseViewModel() {

    val viewState: TrendKeywordUiState = TrendKeywordUiState()
    private val disposables = CompositeDisposable()
    /**
     * The same two list instances are cleared and refilled on each successful load, and they are
     * passed inside Loaded, so the receiver holds live references.
     */
    private val keywordItems = arrayListOf<KeywordItem>()
    private val productItems = arrayListOf<ProductItem>()
    /**
     * Sent with every request. It stays empty until a response marks a keyword as selected or the
     * user clicks one.
     */
    private var selectedKeyword = ""
    private val recentlySearchWords = arrayListOf<String>()
    /**
     * Created with the view model and run on the main thread. The flag is only written when it
     * differs from the event, so an event this view model published itself changes nothing.
     */
    private val favoriteSubscription = EventBus.observe(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            val item = productItems.firstOrNull { it.productInfo.uuid == event.productUuid }
            if (item != null && item.isFavorite.get() != event.isFavorite) {
                item.isFavorite.set(event.isFavorite)
            }
        }

    init {
        logService.observeLogs(this)
        // With no keyword, loading waits for the recent-search callback. loadTrendKeywords runs
        // whether that call succeeds or not, and on failure it runs with an empty recent list.
        if (keyword == null) {
            useCase.recentlySearchWordUseCase.getRecentlySearchWord { response ->
                if (response is ApiResult.Success) {
                    recentlySearchWords.clear()
                    recentlySearchWords.addAll(
                        response.data.map { it.searchWord.orEmpty() }.take(8)
                    )
                    if (keyword == null && recentlySearchWords.isNotEmpty()) {
                        keyword = recentlySearchWords.first()
                    }
                    // For example, recents ["candle"] make keyword "candle" and pick
                    // home_keywordrecommend. With no recents the keyword stays null and
                    // home_keywordlive is chosen.
                    logService.keywordChannel = if (keyword.isNullOrEmpty()) {
                        KeywordChannel.home_keywordlive
                    } else {
                        KeywordChannel.home_keywordrecommend
                    }
                } else {
                    recentlySearchWords.clear()
                }
                loadTrendKeywords()
            }
        } else {
            // An empty, non-null keyword counts as the live channel, and any other text counts as
            // recommend.
            logService.keywordChannel = if (keyword?.isEmpty() == true) {
                KeywordChannel.home_keywordlive
            } else {
                KeywordChannel.home_keywordrecommend
            }
            loadTrendKeywords()
        }
    }

    fun loadTrendKeywords() {
        viewState.networkStatus.set(NetworkStatus.LOADING)
        // A non-null keyword, even an empty one, is sent as a one-element list. Otherwise the
        // recent list itself is passed.
        val packageKeywords = keyword?.let { listOf(it) } ?: recentlySearchWords
        useCase.getTrendKeywordUseCase.getKeywordRecommendProducts(packageKeywords, selectedKeyword, disposables) { response ->
            if (response is ApiResult.Success) {
                var title: CharSequence = response.data.title.orEmpty()
                // This local copy falls back to the first recent word for the title prefix without
                // changing the property.
                var keyword = keyword
                // For example, keyword "candle" and title "Picks" give "#candle Picks". With no
                // keyword and no recents, the server title is shown unchanged.
                if (!keyword.isNullOrEmpty() || recentlySearchWords.isNotEmpty()) {
                    if (keyword.isNullOrEmpty()) {
                        keyword = recentlySearchWords.first()
                    }
                    val customTitle = placeholderTitle
                    if (customTitle != null) {
                        title = customTitle
                    }
                    val builder = SpannableStringBuilder()
                    if (keyword != null) {
                        builder.append("#$keyword ")
                    }
                    builder.append(title)
                    title = SpannedString(builder)
                }
                viewState.title.set(title)

                // A logged-out user or a blank name leaves this null, so the customer label is
                // used instead.
                val userName = if (UserSession.isLoggedOut()) null else {
                    val name = UserSession.getUserInfo()?.name.orEmpty()
                    if (name.isEmpty()) null else name
                }
                val userNameLabel = userName?.let {
                    it.run {
                        // Names longer than 6 characters are handed to truncate with a limit of 6,
                        // and shorter names are used as they are.
                        if (length > 6) {
                            truncate(6, it)
                        } else {
                            this
                        }
                    }
                } ?: stringProvider.getLabel(TrendKeywordStringProvider.Code.TREND_KEYWORD_CUSTOMER)

                viewState.greeting.set("$userNameLabel${stringProvider.getLabel(TrendKeywordStringProvider.Code.TREND_KEYWORD_SIR)}")

                // A null keyword list gives no chips, and a null isSelected counts as unselected.
                val keywords = response.data.keywords?.map { model ->
                    KeywordItem(model.label.orEmpty(), this, model.isSelected.orFalse())
                }.orEmpty()

                keywordItems.clear()
                keywordItems.addAll(keywords)

                // The selected keyword is empty when none comes back marked selected, including
                // an empty or null keyword list.
                selectedKeyword = keywordItems.firstOrNull { it.isSelected.get() }?.label.orEmpty()
                viewState.keyword.set(selectedKeyword)

                val ranking = response.data.isSurvey
                val modelType = response.data.modelType
                // Cards are indexed from 0. A missing sale rate or sale price becomes 0. The
                // original price is formatted with US grouping, so 12500 becomes "12,500". A null
                // modelType or isSurvey becomes the text "null" here through toString, while the
                // log fields below use an empty string.
                val products = response.data.items?.mapIndexed { index, product ->
                    ProductItem(
                        index,
                        response.data.query.orEmpty(),
                        ProductInfo(
                            product.artistName.orEmpty(),
                            product.uuid.orEmpty(),
                            product.name.orEmpty(),
                            product.imageUrl.orEmpty(),
                            product.saleRate ?: 0,
                            product.priceSale ?: 0f,
                            NumberFormat.getInstance(Locale.US).format((product.priceOrigin ?: 0f).toDouble())
                        ),
                        modelType.toString(),
                        ranking.toString(),
                        product.isFavorite.orFalse(),
                        this
                    )
                }.orEmpty()

                productItems.clear()
                productItems.addAll(products)
                // Dispatched only after both lists are refilled, so the receiver sees the new
                // data.
                dispatch(TrendKeywordAction.Loaded(TrendKeywordResult(keywordItems, productItems)))

                // These fields are set before both log calls below, because both calls read them
                // back from logService.
                logService.keyword = selectedKeyword
                logService.modelType = modelType.orEmpty()
                logService.isSurvey = ranking.orEmpty()
                KinesisLogger.log(
                    LogLabel.load,
                    pageName = logService.pageName,
                    eventName = EventName.BG,
                    stringProps = mapOf(
                        PropertyKey.keyword_name to logService.keyword,
                        PropertyKey.keyword_channel to logService.keywordChannel.name,
                        PropertyKey.model_type to logService.modelType,
                        PropertyKey.is_survey to logService.isSurvey
                    )
                )

                // The impression log uses 1-based positions, so the first card is logged as
                // position 1.
                logService.impressionLogger.value.log(
                    productItems.mapIndexed { index, product ->
                        JSONObject().apply {
                            put(PropertyKey.product_uuid.name, product.productInfo.uuid)
                            put(PropertyKey.position.name, index + 1)
                        }
                    },
                    KinesisEvent.Builder().apply {
                        pageName(logService.pageName)
                        eventName(EventName.IMPRESSION)
                        label = LogLabel.load
                        property(PropertyKey.keyword_name, logService.keyword)
                        property(PropertyKey.keyword_channel, logService.keywordChannel.name)
                        property(PropertyKey.model_type, logService.modelType)
                        property(PropertyKey.is_survey, logService.isSurvey)
                    }.build()
                )
                viewState.networkStatus.set(NetworkStatus.SUCCESS)
            } else if (response is ApiResult.Failure) {
                viewState.networkStatus.set(NetworkStatus.FAILURE)
                errorReporterProvider.get().report(response.throwable to false)
            } else {
                viewState.networkStatus.set(NetworkStatus.SUCCESS)
            }
        }
    }

    /**
     * Entities that are not LogEvent are ignored before the type checks below.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is TrendKeywordEntity.KeywordClick -> {
                val item = entity.item
                val selectedKeyword = item.label
                // Clicking the keyword that is already selected does nothing and avoids a reload.
                if (selectedKeyword == this.selectedKeyword) {
                    return
                }
                // The previous keyword is captured before it is overwritten, so the click log
                // sends the old keyword as keyword_name and the new one as objectName.
                val previousKeyword = this@TrendKeywordViewModel.selectedKeyword
                // Every chip is cleared first, and then each chip whose label matches is selected,
                // so duplicate labels all end up selected.
                for (keywordItem in keywordItems) {
                    keywordItem.isSelected.set(false)
                    if (keywordItem.label == selectedKeyword) {
                        keywordItem.isSelected.set(true)
                    }
                }
                // If no chip has that label, selectedPosition keeps its old value.
                val indexOfFirst = keywordItems.indexOfFirst { it.label == selectedKeyword }
                if (indexOfFirst != -1) {
                    viewState.selectedPosition.set(indexOfFirst)
                }
                // Must be set before loadTrendKeywords so the request carries the new selection.
                this.selectedKeyword = selectedKeyword

                dispatch(TrendKeywordAction.RefreshProducts)
                loadTrendKeywords()
                KinesisLogger.log(
                    logLabel = LogLabel.load,
                    pageName = logService.pageName,
                    eventName = EventName.CLICK,
                    objectName = this.selectedKeyword,
                    objectType = ObjectType.keyword_name,
                    stringProps = mapOf(
                        PropertyKey.keyword_name to previousKeyword,
                        PropertyKey.keyword_channel to logService.keywordChannel.name,
                        PropertyKey.model_type to logService.modelType,
                        PropertyKey.is_survey to logService.isSurvey
                    )
                )
            }
            is TrendKeywordEntity.FavoriteClick -> {
                // A logged-out user gets a login prompt, and the favorite state is left unchanged.
                if (UserSession.isLoggedOut()) {
                    dispatch(TrendKeywordAction.LoginRequired)
                } else {
                    val item = entity.item
                    // The heart flips before the request is sent. putFavorite receives the
                    // previous state so it can decide between adding and removing.
                    val selected = item.isFavorite.get()
                    item.isFavorite.set(selected.not())
                    val productUuid = item.productInfo.uuid
                    useCase.favoriteUseCase.putFavorite(disposables, productUuid, { response ->
                        if (response is ApiResult.Success) {
                            EventBus.publish(FavoriteChangedEvent(selected.not(), false, productUuid = productUuid))
                        } else {
                            // Any non-success result restores the previous favorite state.
                            item.isFavorite.set(selected)
                        }
                    }, selected)
                }
            }
        }
    }

    /**
     * Stops the EventBus subscription and any pending requests, so callbacks stop reaching this
     * cleared view model.
     */
    override fun onCleared() {
        favoriteSubscription.dispose()
        disposables.dispose()
    }

    sealed interface Action
}
