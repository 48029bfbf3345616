/*
 * Loads the products of one bundle discount page by page and toggles their favorite state.
 * loadBundleDiscountProducts asks the repository for the page after the stored pagination. Its
 * callback appends the mapped items to the shared products list, fills the empty view and banner,
 * saves the new pagination, logs impressions and sends ProductsLoaded. Favorite clicks come
 * through onBeforeEntityUpdated, and a successful toggle posts a FavoriteChangedEvent. The
 * favorite subscription picks that event up to keep matching listed items in step. Both request
 * and bus subscriptions are disposed in onCleared.
 */
package kr.zalnobex.me.idus.presentation.bundlediscount.viewmodel

import base.BaseViewModel
import Di.BaseViewEvent
import emptyview.EmptyViewState
import Em.ProductEvent
import Fy.BundleDiscountUiState
import provider.StringProvider
import Ii.BundleDiscountViewAction
import user.session.UserSession as UserInfoManager
import bundle.discount.BundleDiscountRepository
import busevent.FavoriteChangedEvent
import sale.bus.EventBus
import Pd.BadgeItem
import Ab.BundleDiscountItemFactory
import Gi.ProductListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.model.joinToCharSequence
import kr.zalnobex.me.idus.presentation.bundlediscount.log.BundleDiscountLogService
import resource.Resource

class BundleDiscountViewModel(
    private val useCase: BundleDiscountRepository,
    private val stringProvider: StringProvider,
    private val bundleId: Long,
    private val logService: BundleDiscountLogService
) : BaseViewModel() {

    /**
     * Collects the repository request subscriptions so that onCleared can drop any pending
     * callbacks at once.
     */
    private val disposables = CompositeDisposable()

    val uiState = BundleDiscountUiState()
    /**
     * Holds the pagination of the last response; null makes the next load request page 1, and a
     * stored page 3 makes it request page 4.
     */
    var pagination: LegacyPagination? = null
    /**
     * Grows across pages, and this same list instance is what ProductsLoaded carries.
     */
    private val products = ArrayList<ProductListItem>()
    val productListViewModel by lazy { EmptyViewState(this) }
    /**
     * Runs on the main thread because it mutates items bound to the UI; events for products not in
     * the list are ignored, and this view model's own posts also arrive here.
     */
    private val favorite = EventBus.observe<FavoriteChangedEvent>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            products.find { product ->
                product.item.product.id == event.productId
            }?.item?.favorite?.set(event.isFavorite)
        }

    init {
        logService.attach(this)
    }

    override fun onCleared() {
        disposables.dispose()
        favorite.dispose()
    }

    override fun onBeforeEntityUpdated(entity: BaseViewEvent) {
        when (entity) {
            is ProductEvent.FavoriteClickEvent -> {
                // A missing, empty or shared guest id means the user is not logged in
                val userId = UserInfoManager.getInstance().userInfo?.userId
                // Defaults to true so that a null id, or an exception thrown while checking it,
                // still sends the user to login.
                var isGuest = true
                if (userId != null) {
                    try {
                        if ("" != userId) {
                            isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                        }
                    } catch (e: Exception) {
                    }
                }
                if (isGuest) {
                    sendAction(BundleDiscountViewAction.LoginRequired)
                } else entity.item.let { product ->
                    val isFavorite = product.favorite.get()
                    useCase.favoriteRepository.setFavorite(
                        disposables,
                        product.product.id,
                        {
                            if (it is Resource.Success) {
                                product.favorite.set(isFavorite.not())
                                // Broadcasts the new state to other listeners; the favorite
                                // subscription also receives it and sets the same value again.
                                EventBus.post(
                                    FavoriteChangedEvent(
                                        isFavorite = isFavorite.not(),
                                        false,
                                        productUuid = product.product.id
                                    )
                                )
                            }
                        },
                        isFavorite
                    )
                }
            }
        }
    }

    fun loadBundleDiscountProducts() {
        uiState.status.set(NetworkStatus.LOADING)
        val page = pagination?.page?.plus(1) ?: 1

        useCase.getBundleDiscountProductUseCase.execute(
            bundleId,
            page,
            null,
            disposables = disposables,
            callback = {
                when (it) {
                    is Resource.Success -> {
                        uiState.status.set(NetworkStatus.SUCCESS)
                        it.data.run {
                            // The !! throws if any item lacks a product; a null result or item
                            // list skips appending and the empty-state handling.
                            result?.items?.map { product ->
                                product.product!!
                            }?.let { product ->
                                products += BundleDiscountItemFactory.create(products.size, this@BundleDiscountViewModel, product)
                                productListViewModel.empty.set(products.isEmpty())
                                // Empty only when no page has produced any item so far, not when a
                                // later page comes back empty.
                                if (products.isEmpty()) {
                                    with(productListViewModel) {
                                        empty.set(true)
                                        title.set(stringProvider.getString(2132017511))
                                        subtitle.set(stringProvider.getString(2132017796))
                                        emptyViewVisible.set(true)
                                    }
                                    products.clear()
                                    pagination = null
                                }
                            }
                            with(uiState) {
                                // The banner fields change only when the response carries a
                                // banner; otherwise the previous values stay.
                                this@run.banner?.let { bannerModel ->
                                    bannerTitle.set(joinToCharSequence(separator = "", list = bannerModel.title, htmlAllow = false))
                                    val badge = bannerModel.badge
                                    this.banner.set(
                                        BadgeItem(
                                            badge?.badgeName,
                                            badge?.badgeDetailCode.orEmpty(),
                                            badge?.exposureStartPosition,
                                            badge?.exposureXgravity,
                                            badge?.exposureYposition,
                                            badge?.exposureYgravity
                                        )
                                    )
                                }
                            }
                            // Stored after the items so the next call requests the following page;
                            // a null result resets it so paging restarts at 1.
                            pagination = result?.pagination
                        }

                        // The loading flag picks the impression call, and both calls receive the
                        // whole accumulated list.
                        productListViewModel.loading.get().let { refresh ->
                            if (refresh) {
                                logService.impressionLogger.value.logImpressions(
                                    logService.toProductLogJson(products)
                                )
                            } else {
                                logService.impressionLogger.value.logImpressionsWithOptions(
                                    logService.toProductLogJson(products)
                                )
                            }
                        }
                        sendAction(BundleDiscountViewAction.ProductsLoaded(products))
                    }
                    is Resource.Error -> {
                        uiState.status.set(NetworkStatus.FAILURE)
                        showError(it.throwable, true)
                    }
                    else -> {
                        // Any other resource state is treated as finished without touching the
                        // list.
                        uiState.status.set(NetworkStatus.SUCCESS)
                    }
                }
                productListViewModel.loading.set(false)
            }
        )
    }
}
