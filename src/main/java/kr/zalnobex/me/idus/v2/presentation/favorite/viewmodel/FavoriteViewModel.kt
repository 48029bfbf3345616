/*
 * Loads the user's favorite products page by page through the use case group, turns each response
 * into list items, and keeps loading, empty, error and header state in FavoriteUiState for data
 * binding. The pagination of each response decides which page is requested next, and items is a
 * mutable list that the fragment also clears and reads. A bus subscription copies favorite changes
 * into the matching listed product, and a FavoriteClick entity calls the put use case, then
 * republishes the new state on success. Requests run in disposables, which is cleared before each
 * load and disposed in onCleared with the bus subscription.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.viewmodel

import androidx.activity.s_2
import androidx.databinding.ObservableField
import androidx.datastore.preferences.protobuf.c1_2
import base.BaseViewModel
import sale.bus.EventBus as RxBus
import busevent.ProductFavoriteEvent
import event.ViewEntity
import ext.BooleanUtils
import favoriteitem.FavoriteEmptyItem
import favoriteevent.FavoriteEvent
import favoriteheader.HeaderItem
import favoriteitem.FavoriteProductItem
import favoritestate.FavoriteUiState
import favoritestate.FavoriteUseCaseGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.myinfo.favorite.FavoriteResponse
import kr.zalnobex.me.idus.v2.presentation.favorite.log.FavoriteLogService
import kr.zalnobex.me.idus.v2.presentation.favorite.log.sendFavoriteFilterLog
import kr.zalnobex.me.idus.v2.presentation.favorite.view.FavoriteStringProvider
import kr.zalnobex.me.idus.v2.presentation.favorite.view.FavoriteStringProvider.Code
import app.logging2.AppLog as L
import api.ApiResponse
import org.json.JSONObject
import product.ProductListItemHolder
import query.UrlBuilder
import querystring.QueryFormatter

class FavoriteViewModel(
    private val logService: FavoriteLogService,
    private val useCaseGroup: FavoriteUseCaseGroup,
    private val stringProvider: FavoriteStringProvider
) : BaseViewModel() {

    // Keeps the favorite state of listed products in sync with changes made elsewhere
    val productFavoriteSubscription: Disposable = RxBus.listen(ProductFavoriteEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            val productUuid = event.productUuid
            // Only the first product with that uuid is updated. An error is logged and, as usual
            // in Rx, ends the subscription.
            items.filterIsInstance<FavoriteProductItem>().firstOrNull {
                it.product.data.uuid == productUuid
            }?.apply { product.isFavorite.set(event.isFavorite) }
        }, L::e)

    init {
        // Kotlin runs initializers in declaration order, so uiState, filters, pagination, items
        // and selectedItem are still unassigned while bindViewModel runs.
        logService.bindViewModel(this)
    }

    val uiState = FavoriteUiState()

    /**
     * LinkedHashSet keeps the query pairs in insertion order and drops duplicates.
     */
    private val filters = LinkedHashSet<Pair<String, String>>()

    /**
     * Null means the next load sends no page parameter; each success replaces it, and the fragment
     * also reads and resets it.
     */
    var pagination: Pagination? = null

    val disposables = CompositeDisposable()

    /**
     * Holds FavoriteEmptyItem or FavoriteProductItem entries; paging appends to it.
     */
    val items = arrayListOf<Any>()

    val selectedItem = ObservableField<HeaderItem>()

    interface Factory

    override fun onBeforeEntityUpdated(entity: ViewEntity) {
        if (entity is ProductListItemHolder.FavoriteClick) {
            val productItem = entity.item
            // The state before the toggle: it goes to putFavorite, and on success the event
            // carries its negation, so an item that was favorited publishes false, which the bus
            // subscription then applies to this list.
            val selected = productItem.isFavorite.get()

            useCaseGroup.putFavorite.invoke(productItem.data.uuid, {
                if (it is ApiResponse.Success) {
                    RxBus.publisher.onNext(ProductFavoriteEvent(!selected, false, productItem.data.uuid))
                }
            }, selected)
        }
    }

    fun setSelectedItemChecked(checked: Boolean) {
        // Does nothing when no header item is selected.
        selectedItem.get()?.isChecked?.set(checked)
    }

    fun loadProducts(isRefresh: Boolean) {
        // Drops any pending request so that only the latest response updates state.
        disposables.clear()

        useCaseGroup.getFavoriteProducts.invoke(UrlBuilder.build(
            "api/v1/favorite/products?",
            filters.toMutableSet().apply {
                addAll(filters)
                pagination?.currentPage?.plus(1)?.let {
                    add("page" to "$it")
                }
            }), disposables, { response ->
            when (response) {
                is ApiResponse.Success -> {
                    val model = response.data as FavoriteResponse

                    uiState.isEmpty.set(BooleanUtils.valueOrDefault(model.products?.isEmpty()))

                    // Replaced on every success, so the next load-more asks for one past this
                    // response's currentPage.
                    pagination = model.pagination

                    // The header selection is reset only when not appending, so the current choice
                    // survives paging.
                    if (!uiState.isLoadingMore.get()) {
                        selectedItem.apply {
                            set(s_2.s(model.header, this@FavoriteViewModel))
                            uiState.hasSelectedItem.set(get() != null)
                        }
                    }

                    if (uiState.isLoadingMore.get()) {
                        // Positions continue from items.size before this page is added, so with 20
                        // items the new ones start at 20; this must run before the addAll below.
                        logService.impressionLogger.addItems(
                            FavoriteLogService.productsToJson(model.products, items.size)
                        )
                    } else {
                        logService.impressionLogger.setItems(
                            ArrayList<JSONObject>().apply {
                                // An empty result still yields one impression entry, at position
                                // 0.
                                if (model.products.isNullOrEmpty()) {
                                    add(JSONObject().apply {
                                        put(
                                            PropertyKey.position.name,
                                            0
                                        )
                                    })
                                } else {
                                    addAll(FavoriteLogService.productsToJson(model.products, 0))
                                }
                            },
                            FavoriteLogService.buildImpressionEvent(
                                QueryFormatter.format(filters)
                            ),
                            isRefresh
                        )
                        (model.totalCount ?: 0).sendFavoriteFilterLog(logService.querySet)
                    }

                    // Items are cleared whenever the page has no products, including a load-more
                    // page.
                    if (model.products.isNullOrEmpty()) {
                        items.clear()
                        // Code has one constant, so the when always takes the FAVORITE_EMPTY
                        // branch.
                        Code.FAVORITE_EMPTY.run {
                            when (this) {
                                Code.FAVORITE_EMPTY ->
                                    stringProvider.getString(R.string.favorite_empty_title)
                                        .let { title ->
                                            items.add(FavoriteEmptyItem(title))
                                            // networkStatus is set to SUCCESS only in this empty
                                            // branch.
                                            uiState.networkStatus.set(NetworkStatus.SUCCESS)
                                        }
                            }
                        }
                    } else {
                        // Products are appended and not cleared here, so the caller must clear
                        // items before a fresh load; the index restarts at 0 for each page.
                        items.addAll(model.products.mapIndexed { index, data ->
                            c1_2.q(data, index, null, null, null, false, this@FavoriteViewModel, 60).run {
                                FavoriteProductItem(this)
                            }
                        })
                    }

                    // The event carries the items list itself, not a copy.
                    sendEvent(FavoriteEvent.Loaded(items))
                }
                is ApiResponse.Error -> {
                    // On error, items and pagination are left as they were.
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                    baseEvents.errorEvent().l(response.throwable to false)
                }
                else -> Unit
            }

            // Runs for every response type, so both loading flags always end false.
            uiState.isLoading.set(false)
            uiState.isLoadingMore.set(false)
        })
    }

    override fun onCleared() {
        // After dispose, anything later added to disposables is disposed at once, so no request
        // started after this can deliver.
        disposables.dispose()
        productFavoriteSubscription.dispose()
    }

}
