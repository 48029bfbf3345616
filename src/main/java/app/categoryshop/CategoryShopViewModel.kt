package app.categoryshop

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import banner.CategoryBanner
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse
import app.dispatch.DispatchLambda
import app.categoryshop2.CategoryShopViewModel as CategoryHeader
import app.categoryshop2.CategoryTab
import app.categoryshop.viewmodel.CategoryShopUseCases
import com.google.android.gms.internal.ads.wt_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import entity.UiEvent
import erroritem.ErrorItem
import app.util.Result2
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import category.shop2.CategoryShopItem
import category.shop2.ItemCalculator
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler as AutoScrollHandler
import kr.zalnobex.me.idus.domain.home.GetHomeAdNewProductRecommendUseCase
import kr.zalnobex.me.idus.domain.home.ProductUuidUrlBuilder
import kr.zalnobex.me.idus.domain.home.RecentlyViewedProductsMapper
import app.callbacks.ActionHandler
import message.MessageEvent
import resource.StringProvider
import session.UserSession
import app.categoryshop.log.CategoryShopTracker
import app.apirequests.HomeApisHolder
import app.apirequests.CategoryFetcher
import shoptemplate.CategoryShopAction
import shoptemplate.CategoryShopEvent
import category.shop.action.ShopStateHolder
import category.shop.action.ShopCategoryInfo
import category.shop.action.ShopEvent
import viewmodel.BaseViewModel

/**
 * Drives the category shop screen. dataSet holds the adapter rows, and UpdateList events always
 * send that same list instance.
 */
class CategoryShopViewModel @AssistedInject constructor(
    @Assisted val autoScrollHandler: AutoScrollHandler,
    val itemCalculator: ItemCalculator,
    val useCase: CategoryShopUseCases,
    @Assisted val impressionLogger: ShopStateHolder,
    @Assisted @JvmField val logService: CategoryShopTracker,
    @Assisted @JvmField val categoryShopId: String,
    val stringProvider: StringProvider
) : BaseViewModel() {

    // region UiState
    val uiState = wt_2(4)

    /** The same holder under the name the generated CategoryShopBinding and the fragment read. */
    @JvmField val loadState = uiState

    var bindingModel: CategoryShopTemplateResponse? = null

    val header = ObservableField<CategoryHeader>()

    /** The tab row (the CATEGORY_LIST row) under the name the generated CategoryShopBinding reads. */
    @JvmField val categoryTabState = header
    // endregion

    // region Event
    var messageEvent: MessageEvent? = null

    var isCalledBindError = false
    var hasItem = false
    var banner: CategoryBanner? = null
    val showLoading = ObservableBoolean(false)

    /** Whether the sticky category tabs show, under the name the generated CategoryShopBinding reads. */
    @JvmField val showCategoryTab = showLoading
    // endregion

    // region RxJava
    val disposables = CompositeDisposable()
    // endregion

    // region Adapter
    val dataSet = ArrayList<Any>()
    // endregion

    init {
        // Registers this view model with the log service as soon as it is constructed.
        logService.attach(this)
    }

    /**
     * Marks the screen LOADING and drops the previous binding model before reloading. The result
     * reaches ShopResponseCallback on the main thread.
     */
    fun refresh(categoryShopId: String) {
        (uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        bindingModel = null
        // Requests still pending from an earlier load are dropped, so they can't fill the new rows.
        disposables.clear()

        val shopUseCase = useCase.a as HomeApisHolder
        val callback = DispatchLambda(25, this)
        val compositeDisposable = disposables
        // The request runs on the io scheduler and is observed on the main thread.
        val subscribeOn = shopUseCase.apis.fetchCategoryShopTemplate(categoryShopId).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, Consumer { callback(Result2.Failure<Any>(it)) })
        val disposable = single.subscribe { response, _ -> if (response != null) callback(Result2.Success(response)) }
        // Held in disposables so onCleared cancels a request still in flight.
        compositeDisposable.add(disposable)
    }

    /**
     * The load that the screen and the generated CategoryShopBinding start (first resume, pull to refresh, retry):
     * the shop they name, or this view model's own.
     */
    fun loadCategoryShop(categoryShopId: String?) = refresh(categoryShopId ?: this.categoryShopId)

    /**
     * Loads the products of one template. A guest is served from the local source and a signed-in
     * user from the remote source.
     */
    fun fetchTemplate(template: ShopCategoryInfo, isLoadMore: Boolean) {
        val productUseCase = useCase.d as GetHomeAdNewProductRecommendUseCase
        // The unit's new-product url (the template's list url).
        val templateId = template.helper?.list
        val callback = RecommendProductsLoader(0, template, this, isLoadMore)
        val compositeDisposable = disposables

        // Creates the session singleton lazily, so getUserInfo always receives a non-null session.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val userId = UserSession.getUserInfo(session)?.uuid

        // An empty id or the shared guest id counts as a guest
        val isGuest = try {
            // A null id, an empty id, the shared guest id or any exception all count as a guest.
            if (userId != null && "" != userId) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }

        val source: Single<*> = if (isGuest) {
            // A guest asks with no viewed products.
            Single.just(emptyList<String>())
        } else {
            productUseCase.api.getRecentlyViewedProducts().map(RecentlyViewedProductsMapper)
        }

        // Filled by the flat map and handed to ResultCollector, which sees the same list.
        val products = ArrayList<String>()
        val flatMapper = ProductUuidUrlBuilder(products, productUseCase, templateId.orEmpty())
        @Suppress("UNCHECKED_CAST")
        val subscribeOn = (source as Single<List<String>>).flatMap(flatMapper).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, Consumer { callback.invoke(Result2.Failure<Any>(it)) })
        val disposable = single.subscribe { response, _ -> if (response != null) callback.invoke(Result2.Success(Pair(response, products))) }
        compositeDisposable.add(disposable)
    }

    fun bindModels(models: List<CategoryShopItem>) {
        // Drops entries matched by the predicate before appending, so repeated calls do not pile
        // up sections. The banner, if any, always ends up last.
        dataSet.removeAll { it is CategoryShopItem }
        dataSet.addAll(models)
        banner?.also { dataSet += it }

        dispatchBind()
    }

    fun bindModel(categoryShop: ShopCategoryInfo) = bindModel(categoryShop = ErrorItem(categoryShop))

    fun bindModel(categoryShop: CategoryShopItem) {
        val categoryShopViewEntity = categoryShop.template() ?: return

        // A position past the last index is ignored and nothing is dispatched. Otherwise the row
        // is replaced in place, so the list size never changes.
        dataSet.takeIf { (categoryShopViewEntity.position <= dataSet.lastIndex) }?.also { list ->
            dataSet.removeAt(categoryShopViewEntity.position)
            dataSet.add(categoryShopViewEntity.position, categoryShop)
            dispatchBind()
        }
    }

    fun recommendProduct(item: CategoryTab) {
        // Only the first CATEGORY_PRODUCT template receives recommendations.
        val productItem = dataSet.firstOrNull {
            (it as CategoryShopItem).template()?.templateType == CategoryShopTemplateType.CATEGORY_PRODUCT
        } as CategoryShopItem?

        if (productItem != null) {
            val template = productItem.template()
            if (template != null) {
                val recommendUseCase = useCase.f as CategoryFetcher
                // The unit's product url (the template's list url), for the selected category's code.
                val templateId = template.helper?.list
                val callback = ActionHandler(1, template, item, this)
                recommendUseCase.loadCategory(templateId, item.code, disposables) { callback(it) }
            }
        }
    }

    /**
     * Works in two phases. The first list is sent once the first four rows have templates. For
     * example, with 6 rows where rows 0 to 3 are loaded and row 4 is pending, the list is shown
     * with SUCCESS. With fewer than four rows all of them must be loaded, and an empty list passes
     * at once.
     */
    fun dispatchBind() {
        // The list is shown once the first four templates have loaded
        if (!isCalledBindError) {
            val pending = dataSet.take(4).firstOrNull { (it as CategoryShopItem).template() == null }
            if (pending == null) {
                // After this point, every call sends the list.
                isCalledBindError = true
                sendEvent(CategoryShopEvent.UpdateList(dataSet))
                (uiState.c as ObservableBoolean).set(false)
                (uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }
            // Nothing is sent while any of the first four rows is still pending.
            return
        }

        sendEvent(CategoryShopEvent.UpdateList(dataSet))

        // hasItem becomes true once every row has a template and never resets.
        if (!hasItem) {
            val pending = dataSet.firstOrNull { (it as CategoryShopItem).template() == null }
            if (pending == null) {
                hasItem = true
            }
        }

        if (hasItem) {
            // SUCCESS if at least one row is not an ErrorItem. If every row is an ErrorItem, or
            // the list is empty, the status is FAILURE.
            if (dataSet.firstOrNull { it !is ErrorItem } != null) {
                (uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                return
            }
            (uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
        }
    }

    override fun onCleared() {
        // After dispose, any disposable added to this CompositeDisposable is disposed immediately.
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ShopEvent.ShopCategorySelectEvent -> {
                val item = entity.category

                recommendProduct(item = item)

                banner?.selectedCategory?.set(item)
            }
            is CategoryShopAction.ShowMessage -> {
                messageEvent?.show()
            }
            is CategoryShopAction.Refresh -> {
                // Refresh reloads recommendations for the category currently selected in the
                // header, if one is selected.
                val item = header.get()?.selectedCategoryField?.get() as CategoryTab?

                if (item != null) recommendProduct(item = item)
            }
            else -> Unit
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            autoScrollHandler: AutoScrollHandler,
            impressionLogger: ShopStateHolder,
            logService: CategoryShopTracker,
            categoryShopId: String
        ): CategoryShopViewModel
    }
}

/** The row's unit (the template it shows); rows of other kinds have none. */
private fun Any.template(): ShopCategoryInfo? = (this as? CategoryShopItem)?.getEventNotifier()

private val ShopCategoryInfo.templateType get() = type

/** The unit's place on the screen (the template's index, which the loader keeps as columnCount). */
private val ShopCategoryInfo.position get() = columnCount
