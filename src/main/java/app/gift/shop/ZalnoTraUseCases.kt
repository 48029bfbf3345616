package app.gift.shop

import app.zalnotra.api.GetOccasionShortcutUseCase
import app.zalnotra.api.GetZalvoRoUseCase
import app.zalnotra.api.GetPurchaseListUseCase
import app.zalnotra.api.GetAnniversaryUseCase
import app.zalnotra.api.GetBestCategoryUseCase
import app.zalnotra.api.GetChatbotUseCase
import app.zalnotra.api.GetLineBannerUseCase
import app.zalnotra.api.GetReviewKeywordUseCase
import app.zalnotra.api.GetSentGiftListUseCase
import app.zalnotra.api.GetStickyHeaderUseCase
import app.zalnotra.api.GetZalnoTraTemplateUseCase
import app.zalnotra.api.ZalnoTraCustomEngravingRepository
import app.zalnotra.api.ZalnoTraTemplateRepository
import app.api2.ApiSubscriber
import app.wiring2.WishlistController
import android.net.Uri
import anniversary.AnniversaryHeader
import anniversarylist.AnniversaryGroupItem
import anniversarylist.AnniversaryItem
import app.filter.TemplateState
import app.util.Result2
import functions.Callback
import giftlist.ItemViewModelSection
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import productlist.GiftShopProduct
import productlist.ItemViewModel
import productlist.ProductCategory
import productlist.ProductFilter
import resource.Resource
import zalnotra.ViewModelState

/**
 * Groups the gift shop's use cases, repositories and controllers into one object so they can be
 * passed as a single dependency.
 */
class ZalnoTraUseCases constructor(
     val getZalnoTraTemplate: GetZalnoTraTemplateUseCase,
     val getStickyHeader: GetStickyHeaderUseCase,
     val getChatbot: GetChatbotUseCase,
     val updateFavoriteUseCase: WishlistController,
     val getAnniversary: GetAnniversaryUseCase,
     val getShowroom: ZalnoTraTemplateRepository,
     val getLineBanner: GetLineBannerUseCase,
     val getPurchaseList: GetPurchaseListUseCase,
     val getSentGiftList: GetSentGiftListUseCase,
     val getOccasionShortcut: GetOccasionShortcutUseCase,
     val getReviewKeyword: GetReviewKeywordUseCase,
     val getCustomEngraving: ZalnoTraCustomEngravingRepository,
     val getZalvoRo: GetZalvoRoUseCase,
     val getBestCategory: GetBestCategoryUseCase,
     val getChatbotStatus: ApiSubscriber,
) {

    /**
     * When the last template response expires ("expired_date"), null when it had none; after this
     * the gift shop reloads on resume.
     */
    var expiredDate: Date? = null
        private set

    /** Checks the user's anniversaries before the first display (see [CheckAnniversaryUseCase]). */
    val checkAnniversary = CheckAnniversaryUseCase(getStickyHeader)

    /**
     * Loads the gift shop's templates for the occasion and reference; each unit becomes a
     * [TemplateState] at its place in the response, loading from the unit's URL.
     */
    fun getTemplates(
        occasionId: Long?,
        referenceType: String?,
        referenceId: Long?,
        disposables: CompositeDisposable,
        callback: (List<TemplateState>) -> Unit
    ) {
        getZalnoTraTemplate.execute(occasionId, referenceType, referenceId, disposables) { result ->
            if (result is Resource.Success) {
                val response = result.data
                expiredDate = parseDate(response.expiredDate)
                val templates = response.items.orEmpty().mapIndexed { index, unit ->
                    TemplateState(unit.extraInfo?.showroomId, unit.title, unit.templateType, index, 0, null).also {
                        it.apiUrl = unit.urls?.list.orEmpty()
                    }
                }
                callback(templates)
            } else {
                callback(emptyList())
            }
        }
    }

    /** Loads [template]'s content with the use case of its type; other types keep loading. */
    fun getTemplate(template: TemplateState, disposables: CompositeDisposable, callback: (ViewModelState) -> Unit) {
        when (template.type) {
            ZalnoTraTemplateType.ANNIVERSARY -> getAnniversaries(template, disposables, callback)
            ZalnoTraTemplateType.SENT_GIFT_BOX -> getStickyItems(template, disposables, callback)
            ZalnoTraTemplateType.OCCASION_BEST_CATEGORY ->
                getProducts(template, template.apiUrl, null, disposables, callback)
            ZalnoTraTemplateType.OCCASION_TARGET_GIFT,
            ZalnoTraTemplateType.RECENT_PURCHASES,
            ZalnoTraTemplateType.DEAR_RECOMMEND -> getProductList(template, disposables, callback)
            ZalnoTraTemplateType.SHOWROOM_CAROUSEL -> getShowroomProducts(template, disposables, callback)
            else -> {}
        }
    }

    /** The coming-anniversary unit of [template]. */
    fun getAnniversaries(template: TemplateState, disposables: CompositeDisposable, callback: (ViewModelState) -> Unit) {
        getAnniversary.execute(template.apiUrl, disposables) { result ->
            if (result is Resource.Success) {
                val response = result.data
                val anniversaries = response.items.orEmpty().map {
                    AnniversaryItem(it.referenceId, it.referenceType, it.title, it.date, it.occasionId)
                }
                callback(AnniversaryGroupItem(template, response.title, anniversaries))
            }
        }
    }

    /**
     * The best gifts unit of [template] from [url] (the template's URL with the selected filter's
     * query), for [categoryId]; null loads the unit's default category.
     */
    fun getProducts(
        template: TemplateState,
        url: String,
        categoryId: Long?,
        disposables: CompositeDisposable,
        callback: (ViewModelState) -> Unit
    ) {
        getBestCategory.execute(url, categoryId, disposables) { result ->
            if (result is Resource.Success) {
                val response = result.data
                callback(
                    ItemViewModel(
                        template,
                        response.title ?: template.templateTitle,
                        response.products.orEmpty().map { it.toGiftShopProduct() },
                        response.categories.orEmpty().map { ProductCategory(it.id, it.name, it.selected == true) },
                        response.quickFilter.orEmpty().map { ProductFilter(it.label, it.query, it.selected == true) },
                        response.hasNext == true
                    )
                )
            }
        }
    }

    /**
     * The showroom unit of [template] (its showroom id is the template's uuid): the products that [getShowroom] loads
     * from the unit's URL for its type; a tap on one goes to the view model as the showroom's ShowroomSelected.
     */
    fun getShowroomProducts(template: TemplateState, disposables: CompositeDisposable, callback: (ViewModelState) -> Unit) {
        getShowroom.fetchTemplate(template.apiUrl, template.type, disposables) { result ->
            val response = (result as? Result2.Success<*>)?.value as? ZalnoTraProductListResponse
            if (response != null) {
                val products = response.products.orEmpty().mapNotNull { product ->
                    product.uuid?.let {
                        GiftShopProduct(it, product.name, product.imageUrl, product.logProperty, product.isFavorite == true)
                    }
                }
                callback(ItemViewModel(template, template.templateTitle, products, emptyList(), emptyList(), response.isShowMore == true))
            }
            Unit
        }
    }

    /** A plain product unit of [template] (recent purchases, target gifts, recommendations). */
    fun getProductList(template: TemplateState, disposables: CompositeDisposable, callback: (ViewModelState) -> Unit) {
        getPurchaseList.execute(template.apiUrl, disposables) { result ->
            if (result is Resource.Success) {
                val response = result.data
                val products = response.products.orEmpty().mapNotNull { product ->
                    product.uuid?.let {
                        GiftShopProduct(it, product.name, product.imageUrl, product.logProperty, product.isFavorite == true)
                    }
                }
                callback(ItemViewModel(template, template.templateTitle, products, emptyList(), emptyList(), response.isShowMore == true))
            }
        }
    }

    /**
     * A page of the sent gift box unit of [template]: [cursor] is the page after which to load
     * (null for the first), and the other values are added to the query when given.
     */
    fun getGiftList(
        template: TemplateState,
        cursor: Long?,
        occasionId: Long?,
        referenceId: Long?,
        referenceType: String?,
        page: Int?,
        pageSize: Int?,
        disposables: CompositeDisposable,
        callback: (ViewModelState) -> Unit
    ) {
        val builder = Uri.parse(template.apiUrl).buildUpon()
        cursor?.let { builder.appendQueryParameter("cursor", it.toString()) }
        occasionId?.let { builder.appendQueryParameter("occasion_id", it.toString()) }
        referenceId?.let { builder.appendQueryParameter("reference_id", it.toString()) }
        referenceType?.let { builder.appendQueryParameter("reference_type", it) }
        page?.let { builder.appendQueryParameter("page", it.toString()) }
        pageSize?.let { builder.appendQueryParameter("page_size", it.toString()) }
        loadSentGifts(template, builder.build().toString(), disposables, callback)
    }

    /** The first page of the sent gift box unit of [template]; its gifts also go to the template. */
    fun getStickyItems(template: TemplateState, disposables: CompositeDisposable, callback: (ViewModelState) -> Unit) {
        loadSentGifts(template, template.apiUrl, disposables, callback)
    }

    private fun loadSentGifts(
        template: TemplateState,
        url: String,
        disposables: CompositeDisposable,
        callback: (ViewModelState) -> Unit
    ) {
        getSentGiftList.execute(url, disposables) { result ->
            if (result is Resource.Success) {
                val gifts = result.data.items.orEmpty()
                template.products = gifts.mapNotNull { it.product }
                callback(ItemViewModelSection(template, template.templateTitle, gifts, null))
            }
        }
    }

    /** The sticky header for the occasion and reference. */
    fun getOccasion(
        occasionId: Long?,
        referenceId: Long?,
        referenceType: String?,
        disposables: CompositeDisposable,
        callback: (AnniversaryHeader) -> Unit
    ) {
        getStickyHeader.execute(occasionId, referenceId, referenceType, disposables) { result ->
            if (result is Resource.Success) {
                val response = result.data
                callback(
                    AnniversaryHeader(
                        response.title,
                        response.stickies.orEmpty(),
                        response.anniversaries.orEmpty(),
                        response.selectedAnniversary
                    )
                )
            }
        }
    }

    /**
     * Adds the product to the favourites, or removes it when [wasLiked]; [callback] gets whether
     * the request succeeded.
     */
    fun toggleLike(disposables: CompositeDisposable, productUuid: String, callback: (Boolean) -> Unit, wasLiked: Boolean) {
        updateFavoriteUseCase.addToWishlist(disposables, productUuid, object : Callback {
            override fun invoke(result: Any?): Any? {
                callback(result is Result2.Success<*>)
                return null
            }
        }, wasLiked)
    }

    private fun ProductsResponse.toGiftShopProduct() =
        GiftShopProduct(uuid, name, thumbImageUrl, logProperty, isFavorite == true, priceSale?.toLong())

    private fun parseDate(value: String?): Date? = value?.let {
        try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(it)
        } catch (e: Exception) {
            null
        }
    }
}
