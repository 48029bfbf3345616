/*
 * Backs a home "best" screen. It loads a category list and builds a flat row list of a header, ten
 * skeleton placeholders and a title for each category. Later product responses then swap a
 * category's skeleton rows for product rows. getHomeBestCategory has to run first, because
 * replaceSkeleton only inserts where skeletons exist and loadCategoryData fills in the remaining
 * categories. The items list, the loading and loaded id sets and productsById are shared state
 * that refresh wipes. Each swap resends impression logs and posts a ContentState, and favorite
 * changes reach the rows through EventBus.
 */
package kr.zalnobex.me.idus.presentation.home.best.viewmodel

import action.Action
import base.BaseViewModel
import categorytab.CategoryItemModel
import event.FavoriteChangedEvent
import eventbus.EventBus
import category.productlist.CategoryHeaderItem
import ui.home.items.HomeItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.api.model.main.HomeBestCategoryProduct
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.home.best.log.HomeBestLogService
import resource.Resource
import org.json.JSONObject
import productitem.ProductItemViewModel
import productlist.ObjectHelper
import productmodel.ProductEvent
import skeleton.SkeletonItem
import state.LoadState
import provider.StringProvider
import title.CategoryTitleItem
import usecase.UseCases
import user.session.UserSession as UserInfoManager
import viewstate.ViewState
import androidx.databinding.ObservableField

class HomeBestViewModel(
    val logService: HomeBestLogService,
    private val useCases: UseCases,
    stringProvider: StringProvider,
) : BaseViewModel() {

    var selectedIndex: Int = 0
    /**
     * Null on the first load and after refresh. It is sent to the use case and then overwritten
     * with the first category's id when the load succeeds.
     */
    var selectedCategoryId: Long? = null

    val loadState = LoadState()
    private val items = mutableListOf<HomeItem>()
    /**
     * A category id moves from loadingCategoryIds to loadedCategoryIds in replaceSkeleton.
     * loadCategoryData skips ids found in either set, so each category is requested at most once
     * until refresh.
     */
    val loadedCategoryIds = mutableSetOf<Long>()
    private val loadingCategoryIds = mutableSetOf<Long>()
    /**
     * Keyed by the product's category id, with 0 when that id is null. It holds the first
     * productList entry of each response.
     */
    private val productsById = mutableMapOf<Long, HomeBestCategoryProduct>()
    private val disposables = CompositeDisposable()
    /**
     * Subscribed as soon as the view model is constructed and disposed in onCleared. On the main
     * thread it finds the first product row with the event's uuid and sets only that row's
     * favorite flag.
     */
    private val favoriteDisposable: Disposable =
        EventBus.observe(FavoriteChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only the first matching row is updated if duplicates exist.
                val productItem = items.filterIsInstance<ProductItemViewModel>()
                    .find { itemViewModel ->
                        itemViewModel.product.info.uuid == it.productUUID
                    }

                productItem?.product?.isFavorite?.set(it.isFavorite)
            }

    val categories = ObservableField<List<CategoryItemModel>>()

    init {
        logService.attachViewModel(this)
    }

    /**
     * The request uses selectedCategoryId, so after refresh it is sent with null.
     */
    fun getHomeBestCategory() {
        loadState.status.set(NetworkStatus.LOADING)

        useCases.getHomeBestProductListUseCase(selectedCategoryId, disposables) { res ->
            when (res) {
                is Resource.Success -> {
                    val data = res.data
                    val firstProduct = data.productList?.firstOrNull()

                    firstProduct?.let { product ->
                        productsById[product.categoryId ?: 0L] = product
                    }

                    val categories =
                        data.categoryList?.map { CategoryItemModel(it.categoryId ?: 0L, it.name.orEmpty()) }
                            ?: emptyList()

                    this@HomeBestViewModel.categories.set(categories)
                    // Both the displayed and the selected category become the first category, or
                    // null when the list is empty.
                    logService.displayCategoryId = categories.firstOrNull()?.id
                    this@HomeBestViewModel.selectedCategoryId = categories.firstOrNull()?.id

                    // The list is cleared before rebuilding, so a repeated load does not duplicate
                    // rows.
                    this@HomeBestViewModel.items.clear()

                    val newItems = mutableListOf<HomeItem>()
                    // Each category adds 12 rows. For example, 3 categories give 36 rows, with
                    // skeletons tagged by the category id so replaceSkeleton can find them.
                    data.categoryList?.forEach { category ->
                        newItems.add(CategoryHeaderItem(category.name.orEmpty(), category.categoryId ?: 0L))
                        // Placeholder rows until the category's products are loaded
                        repeat(10) { index ->
                            newItems.add(SkeletonItem(index, category.categoryId ?: 0L))
                        }
                        newItems.add(CategoryTitleItem(category.name.orEmpty(), category.categoryId.toString(), this))
                    }
                    this@HomeBestViewModel.items.addAll(newItems)

                    // Only the first productList entry is turned into rows. They replace the
                    // skeletons of that product's category.
                    firstProduct?.let { product ->
                        val newProductItems = ObjectHelper.createProductItems(
                            product,
                            this@HomeBestViewModel,
                            logService::getImpressionLogger,
                        )

                        replaceSkeleton(this@HomeBestViewModel, product.categoryId ?: 0L, newProductItems)
                    }

                    loadState.status.set(NetworkStatus.SUCCESS)
                }
                is Resource.Error -> {
                    loadState.status.set(NetworkStatus.FAILURE)
                    handleError(res.throwable, false)
                }
                else -> loadState.status.set(NetworkStatus.SUCCESS)
            }

            // Runs after every branch, so isLoading is cleared on success, error and any other
            // Resource variant.
            loadState.isLoading.set(false)
        }
    }

    /**
     * On success the id stays in loadingCategoryIds until replaceSkeleton removes it. If
     * productList is empty, replaceSkeleton is never called, so the id stays marked as loading
     * until refresh. On an error or any other result the id is removed, so a later call can retry.
     */
    fun loadCategoryData(categoryId: Long) {
        if (loadedCategoryIds.contains(categoryId)) return
        if (loadingCategoryIds.contains(categoryId) || loadingCategoryIds.contains(categoryId) || loadedCategoryIds.contains(
                categoryId
            )
        ) return

        loadingCategoryIds.add(categoryId)

        useCases.getHomeBestProductListUseCase(categoryId, disposables) { res ->
            when (res) {
                is Resource.Success -> {
                    val data = res.data

                    val firstProduct = data.productList?.firstOrNull()

                    firstProduct?.let { product ->
                        productsById[product.categoryId ?: 0L] = product
                    }

                    firstProduct?.let { product ->
                        val newItems = ObjectHelper.createProductItems(
                            product,
                            this@HomeBestViewModel,
                            logService::getImpressionLogger,
                        )
                        // Skeletons are replaced using the product's categoryId, not the
                        // categoryId argument. A null category id maps to 0.
                        replaceSkeleton(this@HomeBestViewModel, product.categoryId ?: 0L, newItems)
                    }
                }
                else -> {
                    loadingCategoryIds.remove(categoryId)
                }
            }
        }
    }

    /**
     * Resets all row, selection and log state before reloading. This means the next request goes
     * out with a null category.
     */
    fun refresh() {
        items.clear()
        loadedCategoryIds.clear()
        loadingCategoryIds.clear()
        productsById.clear()
        categories.set(emptyList())
        logService.impressionHistory.clear()
        selectedIndex = 0
        logService.displayCategoryId = null
        selectedCategoryId = null
        getHomeBestCategory()
    }

    /**
     * Inserts newItems at the position of the first skeleton for categoryId, after removing all of
     * that category's skeletons. For example, with header at 0, skeletons at 1–10 and title at 11,
     * the new rows start at 1 and the title follows them. With no skeletons left, the list is
     * untouched, but the id is still marked loaded and the state is posted.
     */
    private fun replaceSkeleton(
        viewModel: HomeBestViewModel,
        categoryId: Long,
        newItems: List<HomeItem>,
    ) {
        val list = viewModel.items
        val index = list.indexOfFirst { it is SkeletonItem && it.sectionId == categoryId }

        if (index != -1) {
            list.removeAll { item -> item is SkeletonItem && item.sectionId == categoryId }
            list.addAll(index, newItems)
        }

        loadingCategoryIds.remove(categoryId)
        loadedCategoryIds.add(categoryId)
        sendProductLogs()
        // Posts a copy of the list, so later edits to items do not change the posted state.
        postState(
            ViewState.ContentState(
                sections = categories.get().orEmpty(),
                content = list.toList(),
            ),
        )
    }

    /**
     * Groups every current product row by its impression logger and builds one JSON object per
     * row. Position is 1-based, so itemPos 0 is sent as 1. Because this runs after each swap,
     * every send covers all loaded rows, not just the new ones.
     */
    fun sendProductLogs() {
        val logInfoList = items.filterIsInstance<ProductItemViewModel>()
            .filter { it.impressionLog != null }
            .groupBy { it.impressionLog!! }
            .map {
                Pair(it.key, it.value.map { item ->
                    JSONObject().apply {
                        put("product_uuid", item.product.info.uuid)
                        put("product_log_detail", item.product.info.logDetail)
                        put("position", item.product.itemPos + 1)
                    }
                })
            }.toMap()

        val impressionLogger = logService.multiEventImpressionLogger
        // The logger's map is cleared first, so it holds only the current grouping.
        impressionLogger.logEventMap.clear()
        impressionLogger.logEventMap.putAll(logInfoList)
        impressionLogger.send()
    }

    override fun onCleared() {
        disposables.dispose()
        favoriteDisposable.dispose()
    }

    /**
     * Favorite clicks with no user uuid, or with the one fixed uuid, post EmptyState and send no
     * request.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        if (entity is ProductEvent.FavoriteClickEvent) {
            val product = entity.product
            val userUuid = UserInfoManager.getInstance().getUserInfo()?.uuid
            if (userUuid.isNullOrEmpty() || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5") {
                postState(ViewState.EmptyState)
                return
            }
            // The flag is read before the request and passed to putFavorite. On success it is
            // flipped and broadcast, and this view model's own subscription also receives the
            // broadcast.
            val isFavorite = product.isFavorite.get()
            val productUUID = product.info.uuid

            useCases.favoriteRepository.putFavorite(disposables, productUUID, { res ->
                if (res is Resource.Success) {
                    product.isFavorite.set(!isFavorite)
                    EventBus.post(FavoriteChangedEvent(!isFavorite, false, product.info.uuid))
                }
            }, isFavorite)
        }
    }
}
