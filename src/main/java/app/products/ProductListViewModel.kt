/*
 * Keeps the state behind a best-products screen: category tabs, a flat item list, and bookkeeping
 * for each product request. reset clears everything and sends the first request.
 * requestProductIfAbsent fetches one product id at a time, keeping it in pendingIds until
 * BestProductHandler reports back. updateProductsFor then swaps the result into items, marks the
 * id loaded, refreshes impression logs and posts a Loaded state. Favorite changes arrive from the
 * event bus on the main thread, and item selections go to the wishlist unless the user is a guest.
 */
package app.products

import androidx.databinding.ObservableField
import app.recent.factory.FavoriteResultHandler
import ep0.AddressUseCase
import homebestitem.HomeBestItem
import app.categoryshop2.CategoryTab
import app.apiholder.TaggedLambda
import app.callbacks2.ConsumerWrapper
import app.product.ui.ProductEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import bestcategory.BestCategoryItem
import homebestitem.ProductItem2
import kr.zalnobex.me.idus.api.model.main.HomeBestCategoryProduct
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import popularproducts.PopularProductsLogger
import app.viewstate4.ViewState
import app.productselection.LambdaDispatcher
import org.json.JSONObject
import st.UserSession
import app.event3.BaseEventViewModel
import sale.bus.EventBus
import w30.UiEvent
import app.event4.FavoriteStatusChanged

class ProductListViewModel(
    val logService: PopularProductsLogger,
    val useCase: AddressUseCase
) : BaseEventViewModel() {

    interface Factory {
        fun create(logService : PopularProductsLogger) : ProductListViewModel
    }

    /**
     * Index of the selected tab; selectTab sets it and reset returns it to 0.
     */
    var pageNumber = 0
    /**
     * Category id of the selected tab. It is null when nothing is selected or when the tab code is
     * not a number.
     */
    var currentId : Long? = null

    val state = ListState(0)
    val items = arrayListOf<HomeBestItem>()

    /**
     * Category products keyed by id in insertion order, filled by BestProductHandler.
     */
    val productsById = LinkedHashMap<Long, HomeBestCategoryProduct>()

    val products = ObservableField<List<CategoryTab>>()
    /**
     * loadedIds and pendingIds together allow one request per product id. An id sits in pendingIds
     * while its request runs and moves to loadedIds once its items arrive.
     */
    val loadedIds = LinkedHashSet<Long>()
    val pendingIds = LinkedHashSet<Long>()

    /**
     * Holds every request subscription; release disposes it.
     */
    val disposables = CompositeDisposable()

    val subscription: Disposable

        init {
            // The bus subscription is kept apart from disposables, so release must dispose it
            // separately.
            subscription = EventBus
                    .observe(FavoriteStatusChanged::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            ConsumerWrapper(
                                    21,
                                    LambdaDispatcher(1, this)
                            )
                    )

            logService.observeLogs(this)
        }

        fun reset() {
            items.clear()
            loadedIds.clear()
            pendingIds.clear()
            productsById.clear()
            products.set(emptyList())
            // The logger's builders and category are cleared along with the lists, so nothing from
            // the previous load stays behind.
            logService.logBuilders.clear()
            pageNumber = 0
            logService.categoryId = null
            currentId = null
            // LOADING is posted before the request. currentId was just nulled, so the request goes
            // out with a null id.
            state.status.set(NetworkStatus.LOADING)

            useCase.requestExecutor.execute(currentId, disposables, TaggedLambda(
                    23, this
            ))
        }

        /**
         * The tab at [position] becomes the current page; its category id (the tab's code) is the current id and
         * the logger's category for the following product clicks. HomeBestFragment calls it on every tab select.
         */
        fun selectTab(position: Int) {
            pageNumber = position
            // A tab code of "12" gives 12; a missing tab or a non-numeric code gives null.
            currentId = products.get()?.getOrNull(position)?.code?.toLongOrNull()
            logService.categoryId = currentId
        }

        fun updateProductsFor(productId: Long, list: List<BestCategoryItem>) {
            // For example, with items [A, P(7), B] and productId 7, position is 1. P(7) is removed
            // and the new list is inserted at index 1, keeping A before it and B after it.
            val position = items.indexOfFirst { it is ProductItem2 && it.productId == productId }

            if (position != -1) {
                // Every match lies at or after position, because position is the first match, so
                // removing them keeps position a valid insert index.
                items.removeAll(ProductIdFilter(productId))
                items.addAll(position, list)
            }

            // The id counts as loaded even when no placeholder was found and nothing was inserted.
            pendingIds.remove(productId)
            loadedIds.add(productId)
            reportProductLogs()
            // toList posts a copy, so later edits to items do not change the posted state.
            postState(ViewState.Loaded(products.get() ?: emptyList(), items.toList()))
        }

        /**
         * Groups category items by their impression event and builds one JSON object per item with
         * its uuid, log detail and 1-based position (stored position 0 becomes 1).
         */
        fun reportProductLogs() {
            items
                .filterIsInstance<BestCategoryItem>()
                .filter { it.onBestCategoryImpression != null }
                .groupBy { it.onBestCategoryImpression!! }
                .mapValues {
                    it.value.map { item ->
                        JSONObject()
                                .apply {
                                    item.productItemState.productResponse.let { response ->
                                        put("product_uuid", response.uuid)
                                        put("product_log_detail", response.logProperty)
                                        put("position", item.productItemState.position + 1)
                                    }
                                }
                    }
                }
                .also {
                    val tracker = logService.logger.value

                    // Clearing before putAll replaces the whole map, so events for items no longer
                    // listed are dropped before the visibility check.
                    tracker.objectsByEvent.clear()
                    tracker.objectsByEvent.putAll(it)
                    tracker.checkVisibility()
                }
        }

        override fun release() {
            disposables.dispose()
            subscription.dispose()
        }

        override fun onBeforeEntityUpdated(entity: UiEvent) {
            when (entity) {
                is ProductEvent.ItemSelected -> {
                    val item = entity.item

                    val uuid = UserSession.getInstance().userInfo?.uuid
                    // A missing, empty or fixed guest account id means the user is not signed in
                    val isGuest = try {
                        uuid == null || uuid.isEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                    } catch (e: Exception) {
                        // Any exception during the check counts as a guest.
                        true
                    }

                    if (isGuest) {
                        // Guests get a Guest state and no wishlist call.
                        postState(ViewState.Guest)
                    } else {
                        with(item.isSelectedObservable) {
                            // The current selection is read once and passed both to the result
                            // handler and to the wishlist call.
                            val source = get()
                            useCase.wishlistController.addToWishlist(
                                    disposables,
                                    item.productResponse.uuid,
                                    FavoriteResultHandler(item, source, 1),
                                    source
                            )
                        }
                    }
                }
            }
        }

        fun requestProductIfAbsent(productId: Long) {
            // Loaded ids are never requested again, and a pending id is skipped too, so repeated
            // calls during one request send only one request.
            if (loadedIds.contains(productId))
                return

            if (!pendingIds.contains(productId) && !loadedIds.contains(productId)) {
                pendingIds += productId

                // The id leaves pendingIds in BestProductHandler on failure, or in
                // updateProductsFor on success.
                useCase.requestExecutor.execute(productId, disposables, BestProductHandler(this, productId))

            }
        }
    }
