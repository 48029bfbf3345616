package app.feed.home

import app.camera.handlers.ApisHolder
import app.camera.handlers.CartApiHolder2
import app.camera.handlers.CasualGiftApiHolder
import app.camera.handlers.FavoriteApiHolder
import app.camera.handlers.FeedApiHolder
import app.camera.handlers.GiftRecommendApiHolder
import app.camera.handlers.HomeMireTecApiHolder
import app.camera.handlers.HomeGiftBoxApiHolder
import app.camera.handlers.KeywordRecommendFetcher
import app.camera.handlers.LegacyApiHolder
import app.camera.handlers.LegacyProductApiHolder
import app.camera.handlers.MagazineApiHolder
import app.camera.handlers.OrderApiHolder
import app.camera.handlers.OrderApisHolder
import app.camera.handlers.ProductApiDependencies
import app.camera.handlers.ProductApiHolder
import app.camera.handlers.ProductApiHolder2
import app.camera.handlers.ProductDetailApiHolder
import app.camera.handlers.ProductListApiHolder
import app.camera.handlers.RecentlyViewedHolder
import app.camera.handlers.RecentlyViewedProductsHolder
import app.camera.handlers.RisingArtistApiHolder
import app.camera.handlers.SearchApiHolder
import app.camera.handlers.StoreApiHolder
import app.camera.handlers.TenByTenApiHolder
import app.camera.handlers.TumblbugApiHolder
import app.camera.handlers.UserRecommendApiHolder
import app.callbacks2.SearchKeywordLoader
import app.wiring2.WishlistController
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.main.HomeAnniversaryResponse
import kr.zalnobex.me.idus.api.model.main.HomeCasualGiftResponse
import kr.zalnobex.me.idus.api.model.main.HomeFeedRequest
import kr.zalnobex.me.idus.api.model.main.HomeFeedResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.HomeRelatedFeedProductResponse
import kr.zalnobex.me.idus.api.model.main.HomeRealTimeResponse
import kr.zalnobex.me.idus.api.model.main.HomeRisingArtistResponse
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import result.ApiResult

/**
 * Bundles every fetcher the home feed uses so they are injected as one object. Property names
 * state the use while the types are unrelated holders, such as getTemplate being an
 * OrderApisHolder, so wire each by its declared type, not by matching names.
 */
class HomeUseCases(
    val templateListUseCase: OrderApisHolder,
    val getBanners: LegacyProductApiHolder,
    val getShortCutItems: FavoriteApiHolder,
    val anniversaryUseCase: ApisHolder,
    val homeFeedUseCase: FeedApiHolder,
    val getRelatedFeedProduct: LegacyApiHolder,
    val getRelatedProduct: ProductApiDependencies,
    val getShowroom: StoreApiHolder,
    val getBradaRo: ProductApiHolder2,
    val getUserRecommend: UserRecommendApiHolder,
    val getAdSessionRecommend: ProductApiHolder,
    val getFavorite: ProductListApiHolder,
    val getMagazine: MagazineApiHolder,
    val getRecentlyKeywords: SearchKeywordLoader,
    val getAdNewProductRecommend: RecentlyViewedProductsHolder,
    val getHomeMireTec: HomeMireTecApiHolder,
    val likeUseCase: WishlistController,
    val getTumblbug: TumblbugApiHolder,
    val getTenByTen: TenByTenApiHolder,
    val keywordRecommendUseCase: KeywordRecommendFetcher,
    val adUndiscoveredRecommend: RecentlyViewedHolder,
    val getHighlightUseCase: ProductDetailApiHolder,
    val getHomeGiftBox: HomeGiftBoxApiHolder,
    val surveyGatewayUseCase: GiftRecommendApiHolder,
    val casualGiftUseCase: CasualGiftApiHolder,
    val getRisingArtistUseCase: RisingArtistApiHolder,
    val recentlyPurchasedUseCase: OrderApiHolder,
    val getRecommendVideoUseCase: CartApiHolder2,
    val getDralaZaUseCase: SearchApiHolder,
)

/**
 * Loads the home template (GET main-template/publish): the request runs on the io scheduler, and
 * [callback] gets Result2.Success with the response or Result2.Failure with the error on the main
 * thread. The subscription goes into [disposables], so clearing them drops a late answer.
 */
fun OrderApisHolder.executeLoad(disposables: CompositeDisposable, callback: (Result2<TemplateResponse>) -> Any?) {
    disposables.add(
        apis.getMainTemplate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
    )
}

/**
 * Runs a home unit request on the io scheduler; [callback] gets Result2.Success with the answer or
 * Result2.Failure with the error on the main thread. Clearing [disposables] drops a late answer.
 */
private fun <T : Any> Single<T>.loadInto(disposables: CompositeDisposable, callback: (Result2<T>) -> Any?) {
    disposables.add(
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
    )
}

/** As [loadInto], for the answers that take ApiResult.Success or ApiResult.Error. */
private fun <T : Any> Single<T>.loadAsApiResult(disposables: CompositeDisposable, callback: (ApiResult<T>) -> Any?) {
    disposables.add(
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Error(it)) })
    )
}

/** Loads an anniversary unit from its url. */
fun ApisHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (Result2<HomeAnniversaryResponse>) -> Any?) =
    apis.getHomeAnniversary(url).loadInto(disposables, callback)

/** Loads a casual gift unit from its url (with the selected filter's query appended). */
fun CasualGiftApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (ApiResult<HomeCasualGiftResponse>) -> Any?) =
    apis.getHomeCasualGifts(url).loadAsApiResult(disposables, callback)

/** Loads a page of the continuous feed; a null [cursor] asks for the first page. */
fun FeedApiHolder.executeLoad(url: String, cursor: String?, disposables: CompositeDisposable, callback: (Result2<HomeFeedResponse>) -> Any?) =
    api.getHomeFeed(url, HomeFeedRequest(next = cursor)).loadInto(disposables, callback)

/** Loads a gift survey gateway unit for the selected occasion ([themeId]; null for the default). */
fun GiftRecommendApiHolder.executeLoad(url: String, themeId: Long?, disposables: CompositeDisposable, callback: (ApiResult<HomeGiftRecommendResponse>) -> Any?) =
    apis.getHomeGiftRecommend(url, themeId).loadAsApiResult(disposables, callback)

/** Loads the products of a recently purchased products unit (the real-time products) from its url. */
fun OrderApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (Result2<HomeRealTimeResponse>) -> Any?) =
    api.getHomeRealTime(url).loadInto(disposables, callback)

/** Loads a keyword recommend unit from its url, with no keyword selected. */
fun KeywordRecommendFetcher.executeLoad(url: String, disposables: CompositeDisposable, callback: (ApiResult<KeywordRecommendResponse>) -> Any?) =
    fetchKeywordRecommendations(url, null, null, disposables) { callback(it) }

/** Loads an ad undiscovered products unit from its url. */
fun RecentlyViewedHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (ApiResult<HomeUndiscoveredResponse>) -> Any?) =
    apis.getHomeUndiscoveredByUrl(url).loadAsApiResult(disposables, callback)

/** Loads a rising artists unit from its url. */
fun RisingArtistApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (ApiResult<HomeRisingArtistResponse>) -> Any?) =
    apis.getHomeRisingArtists(url).loadAsApiResult(disposables, callback)

/** Loads the products of a favorite products unit from its url. */
fun ProductListApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (ApiResult<HomeProductsResponse>) -> Any?) =
    api.getHomeProductList(url).loadAsApiResult(disposables, callback)

/** Loads a highlight (quick menu) unit from its url. */
fun ProductDetailApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (Result2<HomeHighlightResponse>) -> Any?) =
    productApis.getHomeHighlight(url).loadInto(disposables, callback)

/** Loads the products of an ad session based recommend unit from its url. */
fun ProductApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (ApiResult<HomeProductsResponse>) -> Any?) =
    api.getHomeProducts(url).loadAsApiResult(disposables, callback)

/** Loads the products of a product list unit (its products by uuid) from its url. */
fun ProductApiDependencies.executeLoad(url: String, disposables: CompositeDisposable, callback: (ApiResult<HomeProductsResponse>) -> Any?) =
    productApis.getHomeProductsByUrl(url).loadAsApiResult(disposables, callback)

/**
 * Loads a banner unit from its url (MainApi.getHomeBanners); [callback] gets Result2.Success with the answer,
 * Result2.Empty for an answer without banners (the use case's check, SwitchLambda case 14) or Result2.Failure.
 */
fun LegacyProductApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (Result2<*>) -> Any?) {
    val onAnswer = app.trial.campaign.SwitchLambda(14, callback)
    legacyApis.getHomeBanners(url).loadInto(disposables) { result ->
        if (result is Result2.Success) onAnswer(result.value) else callback(result)
    }
}

/** Loads a shortcut unit (its shortcut buttons) from its url. */
fun FavoriteApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (Result2<ShortCutResponse>) -> Any?) =
    productApis.getShortCuts(url).loadInto(disposables, callback)

/** Loads the products of a user recommend unit from its url. */
fun UserRecommendApiHolder.executeLoad(url: String, disposables: CompositeDisposable, callback: (ApiResult<HomeProductsResponse>) -> Any?) =
    apis.getHomeProductsByUrl(url).loadAsApiResult(disposables, callback)

/**
 * Loads the products related to the feed product [productUuid]; [callback] gets Result2.Success
 * with them, Result2.Empty for an answer without data, or Result2.Failure on the main thread.
 */
fun LegacyApiHolder.execute(productUuid: String, compositeDisposable: CompositeDisposable, callback: (Result2<HomeRelatedFeedProductResponse>) -> Any?) {
    compositeDisposable.add(
        api.getRelatedFeedProducts(productUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val related = response.item
                callback(if (related != null) Result2.Success(related) else Result2.Empty())
            }, { callback(Result2.Failure(it)) })
    )
}

/**
 * Loads the user's recent search keywords, the eight newest; a failed request gives an empty
 * list, so keyword based units fall back to no keywords.
 */
fun SearchKeywordLoader.execute(disposables: CompositeDisposable, callback: (List<String>) -> Any?) {
    disposables.add(
        searchApis.getRecentKeywords()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                callback(response.items.orEmpty().take(8).map { it.keyword ?: "" })
            }, { callback(emptyList()) })
    )
}
