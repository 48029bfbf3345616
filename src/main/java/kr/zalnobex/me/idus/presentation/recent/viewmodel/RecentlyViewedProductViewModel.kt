/*
 * Loads the recently viewed products through the use case, wraps each one in a ProductItemWrapper
 * whose event handler is this view model, and publishes the list as a Loaded action. The in-memory
 * items list is shared by three paths: the load callback fills it, the favorite toggle changes
 * flags on its entries, and an EventBus subscription keeps those flags in step with every
 * FavoriteChangedEvent, including the ones this class posts. Favorite clicks arrive through
 * onBeforeEntityUpdated. A user with no uuid, or with the fixed placeholder uuid, gets a
 * LoginRequired action instead of a toggle. After a successful load, impression logs are sent for
 * the items and the first item is stored as the last viewed product.
 */
package kr.zalnobex.me.idus.presentation.recent.viewmodel

import base.BaseViewModel
import binding.FieldBinder
import emptystate.EmptyViewState
import entity.Action
import event.FavoriteChangedEvent
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.product.recent.LastViewedProduct
import kr.zalnobex.me.idus.presentation.recent.log.RecentlyViewedProductLogService
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductStringProvider
import lastviewed.LastViewedProductManager
import app.logging2.AppLog as ErrorLogger
import org.json.JSONObject
import product.ProductItemEvent.FavoriteClickEvent
import product.ProductItemMapper
import recentaction.RecentlyViewedAction
import recentitem.ProductItemWrapper
import resource.Resource
import uistate.BaseRecyclerUiState
import usecase.RecentlyViewedProductUseCase
import user.session.UserSession as UserInfoManager

class RecentlyViewedProductViewModel(
    private val useCase: RecentlyViewedProductUseCase,
    private val stringProvider: RecentlyViewedProductStringProvider,
    private val lastViewedProductManager: LastViewedProductManager,
    private val logService: RecentlyViewedProductLogService
) : BaseViewModel() {

    /**
     * Owns the repository subscriptions from loading and favorite toggling, so both are cancelled
     * together in onCleared.
     */
    private val disposables = CompositeDisposable()

    private val uiState = BaseRecyclerUiState()

    /**
     * Filled by successful loads and searched by product uuid when favorite changes arrive.
     */
    private val items = mutableListOf<ProductItemWrapper>()

    /**
     * Created on first access, and read through value for the empty flag and the empty-state
     * message.
     */
    private val productList by lazy { EmptyViewState(this) }

    /**
     * Subscribes when the view model is constructed and stays active until onCleared. Updates are
     * switched to the main thread before the observable favorite field is written.
     */
    private val favoriteSubscription = EventBus.observe<FavoriteChangedEvent>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // Only the first wrapper with a matching uuid is updated. An event for a product that
            // is not in the list is ignored.
            items.firstOrNull { pw ->
                pw.item.product.uuid == it.productUuid
            }?.item?.isFavorite?.set(it.isFavorite)
        }

    init {
        logService.attach(this)
    }

    override fun onCleared() {
        // Disposing both stops late repository or bus callbacks from touching items after the
        // screen is gone.
        disposables.dispose()
        favoriteSubscription.dispose()
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is FavoriteClickEvent -> {
                val uuid = UserInfoManager.instance.getUserInfo()?.uuid
                val isAnonymous = try {
                    // Counts as anonymous when the uuid is null, empty or equal to the hard-coded
                    // placeholder. Any exception during the check also counts as anonymous.
                    uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                } catch (e: Exception) {
                    true
                }

                if (isAnonymous) {
                    post(
                        RecentlyViewedAction.LoginRequired
                    )
                } else {
                    val wishItem = entity.item
                    // Captured before the request so that a later success flips from the state at
                    // click time, for example false becomes true. The same value is also handed to
                    // the repository.
                    val prevValue = wishItem.isFavorite.get().or(false)

                    useCase.favoriteRepository.toggleFavorite(
                        disposables, wishItem.product.uuid, {
                            // Only a success changes the flag. Errors and other resource states
                            // leave the item as it was.
                            if (it is Resource.Success) {
                                val newValue = !prevValue

                                wishItem.isFavorite.set(newValue)

                                // Lets other screens update the same product. This class's own
                                // subscription also receives the event and sets the same value
                                // again.
                                EventBus.post(
                                    FavoriteChangedEvent(
                                        newValue,
                                        false,
                                        productUuid = wishItem.product.uuid
                                    )
                                )
                            }
                        }, prevValue
                    )
                }
            }
        }
    }

    fun loadRecentlyViewedProducts() {
        with(uiState) {
            // Set before the request. Every branch of the callback replaces it with SUCCESS or
            // FAILURE.
            status.set(NetworkStatus.LOADING)

            useCase.repository.execute(disposables) {
                // Runs for every callback result, before the branch on its type.
                FieldBinder.hideLoading(progress)

                when {
                    it is Resource.Success -> {
                        status.set(NetworkStatus.SUCCESS)

                        // The zero-based index becomes the item's position. A null data list is
                        // treated as an empty result.
                        val data = it.data?.mapIndexed { index, item ->
                            ProductItemWrapper(
                                ProductItemMapper.map(
                                    item, index,
                                    eventHandler = this@RecentlyViewedProductViewModel
                                )
                            )
                        } ?: listOf()

                        // Mirrors whether this particular response returned any products.
                        productList.value.isEmpty.set(data.isEmpty())

                        if (data.isEmpty()) {
                            productList.value.isEmpty.set(true)
                            when (RecentlyViewedProductStringProvider.Code.EMPTY) {
                                RecentlyViewedProductStringProvider.Code.EMPTY -> {
                                    productList.value.emptyMessage.set(stringProvider.getString(R.string.recently_viewed_product_empty_message))
                                    // An empty response empties items, so the impression log and
                                    // the Loaded action that follow carry no products.
                                    items.clear()
                                }
                            }
                        } else {
                            // Appends to whatever items already holds from earlier loads.
                            items.addAll(data)
                        }

                        // Builds one JSON object per item with a one-based position, so the item
                        // at index 0 is logged as position 1.
                        val productLogs = items.map { item ->
                            JSONObject().apply {
                                put("product_uuid", item.item.product.uuid)
                                put("position", item.item.position + 1)
                                put("product_log_detail", item.item.product.productLogDetail)
                            }
                        }
                        logService.impressionLogger.value.log(productLogs)

                        // 마지막으로 본 작품 정보 저장
                        val firstProduct = items.firstOrNull()
                        // The last viewed product is only stored when at least one item exists.
                        if (firstProduct != null) {
                            val lastViewedProduct = LastViewedProduct(
                                firstProduct.item.product.uuid,
                                firstProduct.item.thumbnail
                            )
                            // Stays null if serialization throws. The exception is reported and
                            // the preference write below still runs with null.
                            var productForJson: String? = null
                            try {
                                productForJson =
                                    lastViewedProductManager.serializer.serialize(lastViewedProduct)
                            } catch (e: Exception) {
                                ErrorLogger.report(e)
                            }
                            lastViewedProductManager.preferences.put(
                                "pref_key_last_viewed_product",
                                productForJson
                            )
                        }

                        post(RecentlyViewedAction.Loaded(this@RecentlyViewedProductViewModel.items))
                    }
                    it is Resource.Error -> {
                        status.set(NetworkStatus.FAILURE)

                        // Items and the empty state are left untouched on failure.
                        post(RecentlyViewedAction.LoadFailed)
                    }
                    else -> {
                        // Any other resource state ends the loading status as SUCCESS, without
                        // posting an action.
                        status.set(NetworkStatus.SUCCESS)
                    }
                }
            }
        }
    }
}
