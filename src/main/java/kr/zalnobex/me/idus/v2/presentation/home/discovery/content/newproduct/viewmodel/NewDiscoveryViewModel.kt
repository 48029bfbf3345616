/*
 * Loads a cursor-paged product list through the use case's repository and turns each response into
 * one shared list of a subtitle header, product rows and a trailing load-more row, which it emits
 * to the view as actions. loadData fetches from the stored cursor, and loadMore fetches the next
 * page while a cursor exists, guarded against overlapping calls. Favorite clicks toggle through
 * the favorite use case and are broadcast on the event bus. The view model's own bus subscription
 * then updates the matching row, or clears the list when no row matches. Impression logging is
 * refreshed after every applied page, and all subscriptions are disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.newproduct.viewmodel

import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.newproduct.log.NewDiscoveryLogService
import ok.LogEvent
import loading.LoadingIndicator
import q80.LoadMoreItem
import r80.NewDiscoveryProductItem
import provider.StringProvider
import s80.NewDiscoverySubtitle
import t80.NewDiscoveryAction
import t80.NewDiscoveryEvent
import tj.UserSession
import app.logging2.AppLog as ErrorLogger
import v7.NetworkStatusHolder
import v80.NewDiscoveryUseCase
import vl.BaseViewModel
import sale.bus.EventBus as RxBus
import y8.BooleanExt
import yj.FavoriteChangedEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewDiscoveryViewModel(
    private val logService: NewDiscoveryLogService,
    private val useCase: NewDiscoveryUseCase,
    private val stringProvider: StringProvider,
) : BaseViewModel() {
    /**
     * Cursor from the last response. While it is null, loadMore does nothing and the load-more row
     * is not re-added to the list.
     */
    private var nextCursor: String? = null
    /**
     * Set only by loadMore, so a second call during a request returns early. It is cleared in the
     * callback whatever the result.
     */
    private var isLoading: Boolean = false
    private val disposables = CompositeDisposable()
    private val statusHolder = NetworkStatusHolder(4)
    private val loadMoreItem = LoadMoreItem(this)

    /**
     * The same list instance is mutated in place and handed to the view in ShowItems.
     */
    val items: ArrayList<Any> = arrayListOf()
    /**
     * Recomputed by filtering items on every read, so after items.clear() it is empty.
     */
    private val productItems: List<NewDiscoveryProductItem>
        get() = items.filterIsInstance<NewDiscoveryProductItem>()

    /**
     * Created with the view model and delivered on the main thread. The row is matched by uuid.
     */
    private val productFavoriteSubscription = RxBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            val productId = event.productId
            val productItem = productItems.firstOrNull { it.uuid == productId }

            if (productItem != null) {
                productItem.favorite.set(event.isFavorite)
            } else {
                // Clears the list and emits Reset. It does not start a fetch itself.
                reset()
            }
        }, ErrorLogger::e)

    init {
        // Registers this view model as the receiver of log events, which arrive in onEntity.
        this.logService.observeLogs(this)
    }

    fun loadData() {
        LoadingIndicator.hide(statusHolder.loadingView())

        // On the first load the cursor is still null.
        val nextCursor = this.nextCursor
        this.useCase.discoveryRepository.fetchProducts(nextCursor, disposables) { response ->
            LoadingIndicator.show(statusHolder.loadingView())
            when (response) {
                is ApiResult.Success -> {
                    // append = false adds the subtitle header and restarts impression logging. It
                    // does not clear items; only reset does that.
                    applyItems(response.value, append = false)
                }
                is ApiResult.Failure -> {
                    statusHolder.status.set(NetworkStatus.FAILURE)
                }
                else -> {
                    statusHolder.status.set(NetworkStatus.SUCCESS)
                }
            }
        }
    }

    fun loadMore() {
        // No request is made when the cursor is null, meaning the last page was already reached.
        nextCursor?.let { nextCursor ->
            if (isLoading) {
                return
            }
            isLoading = true
            useCase.discoveryRepository.fetchProducts(nextCursor, disposables) { response ->
                LoadingIndicator.show(statusHolder.loadingView())
                when (response) {
                    is ApiResult.Success -> {
                        applyItems(response.value, append = true)
                    }
                    is ApiResult.Failure -> {
                        LoadingIndicator.hide(loadMoreItem.view)
                    }
                    else -> {
                        statusHolder.status.set(NetworkStatus.SUCCESS)
                    }
                }
                isLoading = false
            }
        }
    }

    private fun reset() {
        LoadingIndicator.hide(statusHolder.loadingView())
        items.clear()
        nextCursor = null
        LoadingIndicator.show(loadMoreItem.view)
        emit(NewDiscoveryAction.Reset)
    }

    override fun onEntity(entity: LogEvent) {
        when (entity) {
            is NewDiscoveryEvent.FavoriteClick -> {
                // When the session's isSpecialUser flag is set, the view is asked to log in and
                // the favorite is left unchanged.
                if (UserSession.getInstance().isSpecialUser) {
                    emit(NewDiscoveryAction.LoginRequired)
                    return
                }

                with(entity.item) {
                    // The value before the request is sent as isFavorite. On success the row takes
                    // its negation, so false becomes true, and the new value is posted on the bus.
                    val oldValue = favorite.get()

                    useCase.favoriteUseCase.setFavorite(
                        compositeDisposable = disposables,
                        targetUuid = uuid,
                        favoriteSetResult = { response ->
                            if (response is ApiResult.Success) {
                                with(favorite) {
                                    val newValue = !oldValue
                                    set(newValue)
                                    RxBus.post(FavoriteChangedEvent(newValue, false, uuid))
                                }
                            }
                        },
                        isFavorite = oldValue
                    )
                }
            }
            is NewDiscoveryEvent.ProductClick -> {
                emit(NewDiscoveryAction.OpenProduct(entity.item.uuid))
            }
            is NewDiscoveryEvent.ThumbnailClick -> {
                emit(NewDiscoveryAction.ShowThumbnail(entity.item.thumbImageUrl))
            }
            is NewDiscoveryEvent.Refresh -> {
                // Refresh shows the load-more indicator and fetches the next page rather than
                // reloading from the start.
                LoadingIndicator.show(loadMoreItem.view)
                loadMore()
            }
        }
    }

    override fun onCleared() {
        // Stops pending request callbacks and the bus listener so they no longer touch this view
        // model.
        this.disposables.dispose()
        this.productFavoriteSubscription.dispose()
    }

    private fun applyItems(items: Items, append: Boolean) {
        this.statusHolder.status.set(NetworkStatus.SUCCESS)
        // Taken out so new rows land before it. It is appended again only when a next cursor
        // exists.
        this.items.remove(loadMoreItem)

        // Positions continue from the rows already shown: with 20 products present, ten new ones
        // get positions 20 to 29. A null item list adds no rows.
        val offset = productItems.size
        val productItems = items.items?.mapIndexed { index, item ->
            NewDiscoveryProductItem(
                offset + index,
                item.uuid.orEmpty(),
                item.thumbImageUrl.orEmpty(),
                item.artistUuid.orEmpty(),
                item.artistName.orEmpty(),
                item.artistImage.orEmpty(),
                item.lanbeTecRate?.toString(),
                (item.lanbeTecRate ?: 0.0) > 0.0,
                item.newArtistBadge?.let { DecoratedStringUtil.decorate(it) },
                item.name.orEmpty(),
                BooleanExt.orFalse(item.isFavorite),
                item.logProperty.orEmpty(),
                this
            )
        }.orEmpty()

        // Only non-append loads get the header, made of the title and the current time formatted
        // for the Korean locale. A formatting exception leaves the time empty.
        val subtitle = if (!append) {
            val title = stringProvider.getString(R.string.new_discovery_subtitle)
            val subtitle = try {
                SimpleDateFormat("M\uc6d4 d\uc77c HH:mm", Locale.KOREA).format(Date())
            } catch (e: Exception) {
                ""
            }

            listOf(NewDiscoverySubtitle(title, subtitle))
        } else {
            emptyList()
        }

        this.items.addAll(subtitle + productItems)
        // A null next cursor ends paging.
        this.nextCursor = items.cursor?.next

        if (nextCursor != null) {
            this.items.add(loadMoreItem)
        }
        LoadingIndicator.show(loadMoreItem.view)
        emit(NewDiscoveryAction.ShowItems(this.items))

        // When appending, the impression logger gets the rows added, with a start index equal to
        // the current product count. A first load replaces the logger's rows, indexed from 0.
        val currentProductItems = this.productItems
        logService.let { logManager ->
            if (append) {
                logManager.impressionLogger.addItems(logManager.buildProductJsonList(this.productItems.size, currentProductItems))
            } else {
                logManager.impressionLogger.setItems(logManager.buildProductJsonList(0, currentProductItems))
            }
        }
    }
}
