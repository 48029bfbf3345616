/*
 * Drives a trend-keyword screen: it picks seed keywords (a given keyword or up to eight recent
 * searches), fetches keywords and products through the use cases, and publishes them to uiState
 * and as a Loaded event. Keyword and favorite clicks arrive through onBeforeEntityUpdated. A
 * keyword click re-runs the same fetch with the new currentKeyword. A favorite click flips the
 * flag at once and restores it if the request fails. keywords, products and currentKeyword are
 * rewritten on each successful load, and logService gets channel, keyword and model fields before
 * its logs fire.
 */
package kr.zalnobex.me.idus.presentation.crm.keyword.viewmodel

import action.Action
import base.BaseViewModel
import eventbus.EventBus
import favorite.FavoriteChangedEvent
import helper.EmptyResultHelper
import keywordaction.KeywordProductData
import keywordaction.TrendKeywordAction
import app.talk.trend.TrendKeywordEvent
import keyworditem.KeywordItem
import keyworditem.ProductInfo
import keyworditem.ProductItem
import text.StringUtils
import trendkeyword.TrendKeywordUiState
import trendkeyword.TrendKeywordUseCases
import user.session.UserSession as UserInfoManager
import textutils.DimenUtils
import android.text.SpannableStringBuilder
import android.text.SpannedString
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.crm.keyword.log.TrendKeywordLogService
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordStringProvider
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import resource.Resource
import java.text.NumberFormat
import java.util.Locale

/**
 * When fallbackTitle is non-null, it replaces the response title, but only when a seed keyword
 * exists. selectedKeyword being null means no keyword was given, while an empty string selects the
 * live channel.
 */
class TrendKeywordViewModel(
    private val fallbackTitle: String?,
    private var selectedKeyword: String?,
    private val logService: TrendKeywordLogService,
    private val stringProvider: TrendKeywordStringProvider,
    private val useCase: TrendKeywordUseCases
) : BaseViewModel() {

    /**
     * Bound state for the screen: status, title, subtitle, keyword and selectedIndex, all set from
     * the load and click paths below.
     */
    val uiState = TrendKeywordUiState()

    private val disposables = CompositeDisposable()

    /**
     * Both lists are cleared and refilled on each successful load, so a favorite event only
     * reaches products from the latest response.
     */
    private val keywords = arrayListOf<KeywordItem>()
    private val products = arrayListOf<ProductItem>()
    /**
     * Sent with every fetch and then replaced by the keyword the response flags as selected. It
     * starts empty, so the first request carries no current keyword.
     */
    private var currentKeyword: String = ""

    private val recentSearchWords = arrayListOf<String>()

    /**
     * 좋아요(하트) 클릭 결과를 실시간 반영
     * product_uuid로 매칭되는 첫 상품만 갱신
     */
    private val favoriteDisposable: Disposable =
        EventBus.listen(FavoriteChangedEvent::class.java)
            .d(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val liked = event.isFavorite
                // Only the first product with a matching uuid is updated; later duplicates keep
                // their old flag.
                val item = products.firstOrNull { it.product.uuid == event.productUuid }
                if (item != null) {
                    val fav = item.isFavorite
                    // The flag is written only when it differs, so this view model's own broadcast
                    // after a successful toggle leaves the already-flipped flag untouched.
                    if (fav.get() != liked) fav.set(liked)
                }
            }

    init {
        logService.register(this)
        when {
            selectedKeyword != null -> {
                // A non-null keyword decides the channel up front, for example "" gives
                // home_keywordlive and "vase" gives home_keywordrecommend. The recent-search
                // lookup is then skipped.
                logService.channel = if (selectedKeyword!!.isEmpty()) {
                    KeywordChannel.home_keywordlive
                } else {
                    KeywordChannel.home_keywordrecommend
                }
                loadKeywordProducts()
            }
            else -> {
                // Without a given keyword, recent searches seed the request. loadKeywordProducts
                // runs in both branches, so the screen loads even when that lookup fails, with an
                // empty seed list.
                useCase.recentKeywordUseCase.execute(disposables) { result ->
                    if (result is Resource.Success<*>) {
                        recentSearchWords.clear()
                        // Null keywords become "" and only the first eight are kept, so ten recent
                        // searches yield eight seeds.
                        recentSearchWords.addAll((result.data as Iterable<RecentKeyword>).map { it.keyword ?: "" }.take(8))
                        // The most recent search becomes the seed. If that entry is "",
                        // isNullOrEmpty below still picks the live channel.
                        if (selectedKeyword == null && recentSearchWords.isNotEmpty()) {
                            selectedKeyword = recentSearchWords.first()
                        }
                        logService.channel = if (selectedKeyword.isNullOrEmpty()) {
                            KeywordChannel.home_keywordlive
                        } else {
                            KeywordChannel.home_keywordrecommend
                        }
                    } else {
                        recentSearchWords.clear()
                    }
                    loadKeywordProducts()
                }
            }
        }
    }

    /**
     * Both the favorite-event subscription and every request added to disposables are disposed
     * here.
     */
    override fun onCleared() {
        favoriteDisposable.dispose()
        disposables.dispose()
    }

    /**
     * Handles the clicks forwarded from keyword and product items.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is TrendKeywordAction.KeywordClick -> {
                val keywordStr = entity.item.keyword
                // Clicking the keyword that is already current does nothing: no reload and no
                // click log.
                if (currentKeyword == keywordStr) return

                val prevKeyword = currentKeyword
                keywords.forEach {
                    it.selected.set(false)
                    if (it.keyword == keywordStr) it.selected.set(true)
                }

                // If the keyword is not in the list, selectedIndex keeps its previous value.
                val selectedIndex = keywords.indexOfFirst { it.keyword == keywordStr }
                if (selectedIndex != -1) {
                    uiState.selectedIndex.set(selectedIndex)
                }

                // Must be set before the load, because loadKeywordProducts sends currentKeyword
                // with the request.
                currentKeyword = keywordStr

                sendEvent(TrendKeywordEvent.Loading)
                loadKeywordProducts()

                // prevKeyword was captured before currentKeyword was overwritten, so the log gets
                // the old and new keyword.
                logService.clickLog(prevKeyword, currentKeyword)
            }
            is TrendKeywordAction.FavoriteClick -> {
                // A null or empty uuid counts as a guest, and so does a match with the fixed uuid
                // below. Any exception during the check also counts as a guest, so the login
                // prompt is shown.
                val userUuid = UserInfoManager.getInstance().getUserInfo()?.uuid
                // uuid가 없거나 비로그인(게스트) 사용자 uuid이면 로그인이 필요
                val isGuest = try {
                    if (!userUuid.isNullOrEmpty()) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (!isGuest) {
                    val productInfo = entity.item
                    val isFavorite = productInfo.isFavorite
                    val wasFavorite = isFavorite.get()
                    // The heart flips before the request. The repository gets the prior state,
                    // wasFavorite.
                    isFavorite.set(!wasFavorite)
                    val productUUid = productInfo.product.uuid
                    // On success the new state is broadcast to other listeners. Any other result
                    // restores wasFavorite.
                    useCase.favoriteRepository.putFavorite(disposables, productUUid, { result ->
                        when (result) {
                            is Resource.Success -> {
                                EventBus.send(FavoriteChangedEvent(!wasFavorite, false, productUUid))
                            }
                            else -> productInfo.isFavorite.set(wasFavorite)
                        }
                    }, wasFavorite)
                } else {
                    sendEvent(TrendKeywordEvent.LoginRequired)
                }
            }
        }
    }

    /**
     * The status is set to LOADING before the request, and each branch of the result sets it
     * again.
     */
    private fun loadKeywordProducts() {
        uiState.status.set(NetworkStatus.LOADING)
        val list: List<String> = when {
            // A non-null selectedKeyword is sent as a single-item list; otherwise the recent
            // searches are sent, which may be an empty list.
            selectedKeyword != null -> DimenUtils.singletonList(selectedKeyword!!)
            else -> recentSearchWords
        }
        useCase.getTrendKeywordUseCase.execute(list, currentKeyword, disposables) { result ->
            when (result) {
                is Resource.Success -> {
                    val res = result.data as KeywordRecommendResponse
                    var title = res.title ?: ""

                    // With a seed, the title becomes "#seed " followed by the title. For example,
                    // recent ["vase"] and response title "Picks" give "#vase Picks", or "#vase "
                    // plus fallbackTitle if that is set. Without a seed, the plain response title
                    // is used and fallbackTitle is ignored.
                    uiState.title.set(
                        if (!selectedKeyword.isNullOrEmpty() || recentSearchWords.isNotEmpty()) {
                            val firstKeyword = if (selectedKeyword.isNullOrEmpty()) {
                                recentSearchWords.first()
                            } else {
                                selectedKeyword
                            }
                            if (fallbackTitle != null) {
                                title = fallbackTitle
                            }
                            SpannableStringBuilder().let { markSpan ->
                                if (firstKeyword != null) {
                                    markSpan.append("#${firstKeyword} ")
                                }
                                markSpan.append(title)
                                SpannedString(markSpan)
                            }
                        } else {
                            title
                        }
                    )
                    // A logged-out session gives null. A logged-in user without a nickname gives
                    // "". Both fall back to the customer string below.
                    val nickName = if (UserInfoManager.SessionHolder.isLoggedOut()) {
                        null
                    } else {
                        UserInfoManager.SessionHolder.currentUserInfo()?.nickname ?: ""
                    }
                    val customCode = if (nickName.isNullOrEmpty()) {
                        stringProvider.getString(TrendKeywordStringProvider.Code.TREND_KEYWORD_CUSTOMER)
                    } else {
                        // Nicknames longer than six characters are shortened with
                        // StringUtils.ellipsize(6, …).
                        if (nickName.length > 6) StringUtils.ellipsize(6, nickName) else nickName
                    }
                    uiState.subtitle.set(
                        EmptyResultHelper.concat(
                            customCode,
                            stringProvider.getString(TrendKeywordStringProvider.Code.TREND_KEYWORD_SIR)
                        )
                    )
                    // The selected flags come from the response, and each item holds this view
                    // model so it can send its clicks back.
                    keywords.apply {
                        clear()
                        addAll(
                            res.keywords?.map {
                                KeywordItem(it.name ?: "", it.isSelected ?: false, this@TrendKeywordViewModel)
                            } ?: emptyList()
                        )
                    }
                    // The keyword flagged selected becomes currentKeyword for the next request; it
                    // is empty when the response has no keywords or none is flagged selected.
                    currentKeyword = keywords.firstOrNull { it.selected.get() }?.keyword.orEmpty()
                    uiState.keyword.set(currentKeyword)

                    // isSurvey and modelType are passed to every product as strings and also go to
                    // the log fields.
                    val recommendType = res.isSurvey
                    val modelType = res.modelType
                    // The index records each product's position. The price is formatted with US
                    // grouping, so 12000 becomes "12,000". Missing fields default to "", 0 or 0f.
                    products.apply {
                        clear()
                        addAll(
                            res.products?.mapIndexed { index, it ->
                                ProductItem(
                                    index,
                                    res.sectionName ?: "",
                                    ProductInfo(
                                        it.imageUrl ?: "",
                                        it.uuid ?: "",
                                        it.name ?: "",
                                        it.artistName ?: "",
                                        it.reviewCount ?: 0,
                                        it.rating ?: 0f,
                                        NumberFormat.getInstance(Locale.US).format((it.price ?: 0f).toDouble())
                                    ),
                                    modelType.toString(),
                                    recommendType.toString(),
                                    it.isFavorite == true,
                                    this@TrendKeywordViewModel
                                )
                            } ?: emptyList()
                        )
                    }
                    val data = KeywordProductData(keywords, products)
                    sendEvent(TrendKeywordEvent.Loaded(data))
                    // These fields must be set before bgLog and impressionLog, which run right
                    // after.
                    logService.keyword = currentKeyword
                    logService.modelType = modelType ?: ""
                    logService.isSurvey = recommendType ?: ""
                    logService.bgLog()
                    logService.impressionLog(products)

                    uiState.status.set(NetworkStatus.SUCCESS)
                }
                is Resource.Error -> {
                    // On failure, status becomes FAILURE and the error is passed to handleError
                    // with false. The lists, title and event are left unchanged.
                    uiState.status.set(NetworkStatus.FAILURE)
                    handleError(result.error, false)
                }
                else -> {
                    // Any other result only resets status to SUCCESS; the lists and title stay
                    // unchanged.
                    uiState.status.set(NetworkStatus.SUCCESS)
                }
            }
        }
    }
}
