/*
 * Keeps a paged list of real-time discovery products and sends it to the view as the shared items
 * list. loadData fetches the page at nextCursor and loadMore follows that cursor, while
 * applyResponse turns each reply into header, product and load-more rows and updates the
 * impression logs. The favorite bus listener and the ToggleFavorite handler keep each product's
 * favorite flag in step, and an unmatched event falls back to reset. reset clears items and
 * nextCursor, so a following loadData starts again from the first page.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.realtime.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import loading.LoadingIndicator
import com.google.android.gms.internal.ads.ul0_2
import entity.ViewEntity
import headeritem.HeaderItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.realtime.log.RealTimeDiscoveryLogService
import loadmore.LoadMoreItem
import logging.L
import result.ApiResult
import productitem.ProductItem
import realtimeui.ViewModelEntity
import realtimeui.ViewModelEvents
import realtimeusecase.RealTimeDiscoveryUseCase
import provider.StringProvider
import sale.bus.EventBus as RxBus
import busevent.FavoriteChangedEvent
import scope.ViewModelScopes
import session.UserSession

class RealTimeDiscoveryViewModel(
	private val logService: RealTimeDiscoveryLogService,
	private val useCase: RealTimeDiscoveryUseCase,
	private val stringProvider: StringProvider
) : BaseViewModel() {

	/**
	 * Holds the use-case requests so onCleared can dispose of them all at once.
	 */
	private val disposables = CompositeDisposable()
	private val uiState = ul0_2()
	private val loadMoreItem = LoadMoreItem(this)

	/**
	 * Null means the first page for loadData; in loadMore it means there is no further page.
	 */
	private var nextCursor: String? = null

	/**
	 * Set when a response is applied and zeroed when refresh nudging is hidden.
	 */
	private var lastUpdateTime: Long = 0

	private var isLoadingMore = false

	/**
	 * Holds a mix of HeaderItem, ProductItem and LoadMoreItem rows; this same list is sent in
	 * UpdateItems.
	 */
	private val items: ArrayList<Any> = arrayListOf()

	// Mirrors favorite changes published elsewhere; an unknown product triggers a reset
	private val productFavorite: Disposable = RxBus.listen(FavoriteChangedEvent::class.java)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe({ event ->
			val originalItem = items.filterIsInstance(ProductItem::class.java).find {
				// Only the first product with a matching id is updated.
				it.productId == event.productId
			}

			if (originalItem != null) {
				originalItem.favorite.set(event.isFavorite)
			} else {
				// No matching row means the list is out of step with the event, so the whole list
				// is dropped and a refresh is requested.
				reset()
			}
		}, L::e)

	init {
		logService.setLogFetcher(this)
	}

	override fun onCleared() {
		disposables.dispose()
		// This subscription is not in disposables, so it needs its own dispose.
		productFavorite.dispose()
	}

	override fun onBeforeEntityUpdated(entity: ViewEntity) {
		when (entity) {
			is ViewModelEntity.Refresh -> reset()

			is ViewModelEntity.ToggleFavorite -> {
				// Creates the session singleton on first use, so the user lookup below always has
				// a session.
				var session = UserSession.instance
				if (session == null) {
					session = UserSession()
					UserSession.instance = session
				}
				val userId = UserSession.getUserInfo(session)?.id
				// A missing, empty or this fixed id cannot toggle favorites
				val needsLogin = try {
					// Example: a null or empty id goes to the else branch and needs login; any
					// other id needs login only if it equals the fixed id.
					if (userId != null && "" != userId) {
						"6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
					} else {
						true
					}
				} catch (e: Exception) {
					true
				}

				if (needsLogin) {
					sendEvent(ViewModelEvents.RequireLogin)
				} else {
					val item = entity.item
					// The state is read before the request, so on success it flips once: false
					// becomes true, and true is sent on the bus.
					val isFavorite = item.favorite.get()

					useCase.favorite.toggle(
						disposables,
						item.productId,
						{ response ->
							if (response is ApiResult.Success) {
								item.favorite.set(!isFavorite)
								RxBus.send(FavoriteChangedEvent(!isFavorite, false, item.productId))
							}
						},
						isFavorite
					)
				}
			}

			is ViewModelEntity.ProductClick -> {
				sendEvent(ViewModelEvents.OpenProduct(entity.item.productId))
			}

			is ViewModelEntity.RetryLoadMore -> {
				// Hides the retry state that a failed loadMore showed, then tries the same cursor
				// again.
				LoadingIndicator.hide(loadMoreItem.loading)
				loadMore()
			}

			else -> Unit
		}
	}

	fun loadData() {
		LoadingIndicator.show(uiState.b as ObservableBoolean)
		useCase.discovery.getRealTimeDiscovery(nextCursor, disposables) { result ->
			LoadingIndicator.hide(uiState.b as ObservableBoolean)

			when (result) {
				is ApiResult.Success -> applyResponse(this, result.data, false)

				is ApiResult.Failure -> (uiState.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)

				else -> (uiState.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
			}
		}
	}

	fun loadMore() {
		// A null cursor means the last page was reached, so nothing is requested.
		val cursor = nextCursor ?: return

		// Drops overlapping calls; the flag is cleared in the callback whatever the result.
		if (!isLoadingMore) {
			isLoadingMore = true

			useCase.discovery.getRealTimeDiscovery(cursor, disposables) { result ->
				LoadingIndicator.hide(uiState.b as ObservableBoolean)

				when (result) {
					is ApiResult.Success -> applyResponse(this, result.data, true)

					is ApiResult.Failure -> LoadingIndicator.show(loadMoreItem.loading)

					else -> (uiState.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
				}

				isLoadingMore = false
			}
		}
	}

	/**
	 * Must run before a fresh loadData, since applyResponse with append false adds rows without
	 * clearing the list.
	 */
	fun reset() {
		LoadingIndicator.show(uiState.b as ObservableBoolean)

		(uiState.d as ObservableBoolean).set(false)
		items.clear()
		nextCursor = null

		LoadingIndicator.hide(loadMoreItem.loading)

		sendEvent(ViewModelEvents.Refresh)
	}

	fun hideRefreshNudging() {
		if ((uiState.d as ObservableBoolean).get()) {
			// Waits two seconds and then sends HideRefreshNudging only if the flag is still set;
			// either way the flag ends up false.
			ViewModelScopes.scopeOf(this).launch {
				lastUpdateTime = 0
				delay(2000)
				if ((uiState.d as ObservableBoolean).get()) {
					sendEvent(ViewModelEvents.HideRefreshNudging)
				}
				(uiState.d as ObservableBoolean).set(false)
			}
		}
	}

	fun getProductItems(): ArrayList<ProductItem> {
		return items.filterIsInstance<ProductItem>() as ArrayList<ProductItem>
	}

	companion object {
		/**
		 * Builds the rows for one reply and appends them; append decides between adding a header
		 * and adding to the impression logs.
		 */
		private fun applyResponse(viewModel: RealTimeDiscoveryViewModel, items: Items<RealTimeDiscoveryProductResponse>, append: Boolean) {
			(viewModel.uiState.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)

			// 로딩 아이템 임시 삭제 -> 삽입 단, delay 사용 X
			val backingList = viewModel.items
			val loadMoreItem = viewModel.loadMoreItem
			backingList.remove(loadMoreItem)

			// Numbering continues from the existing products: with 20 already shown, a page of 10
			// gets indices 20 to 29.
			var currentItemCount = viewModel.getProductItems().size
			val viewItems = items.items.orEmpty().map {
				ProductItem(
					currentItemCount++,
					it.id.orEmpty(),
					it.title.orEmpty(),
					it.itemOwnerName.orEmpty(),
					it.imageUrl.orEmpty(),
					it.rankDelta?.let { rank -> DecoratedStringUtil.toCharSequence(rank) },
					it.review?.count,
					it.review?.starValue?.toString(),
					it.review?.renderedSubject,
					it.isFriendsBuy.toBoolean(),
					it.itemLogMetaInfo ?: "",
					viewModel
				)
			}
			val convertedItems = arrayListOf<Any>().apply {
				if (!append) {
					val headerSubtitle = viewModel.stringProvider.getString(R.string.main_tab_realtime_purchase_subtitle)
					val currentDateTime = Date()
					val formattedDate = try {
						// Formats the time of this reply, for example "3월 5일 14:07", and falls
						// back to an empty string.
						SimpleDateFormat("M월 d일 HH:mm", Locale.KOREA).format(currentDateTime)
					} catch (e: Exception) {
						null
					} ?: ""
					add(
						HeaderItem(
							headerSubtitle,
							formattedDate
						)
					)
				}
				addAll(viewItems)
			}
			backingList.addAll(convertedItems)

			viewModel.nextCursor = items.cursor?.next
			// 다음 커서가 있을 때에만 로딩아이템 다시 추가
			items.cursor?.next?.let {
				backingList.add(loadMoreItem)
			}

			LoadingIndicator.hide(loadMoreItem.loading)
			viewModel.sendEvent(ViewModelEvents.UpdateItems(backingList))

			viewModel.lastUpdateTime = System.currentTimeMillis()

			val impressionLogList = viewModel.getProductItems()
			with(viewModel.logService) {
				// A later page adds its logs, while a first page replaces them all, starting from
				// index 0.
				if (append) {
					impressionLogger().addLogs(createImpressionLogs(viewModel.getProductItems().size, impressionLogList))
				} else {
					impressionLogger().setLogs(createImpressionLogs(0, impressionLogList))
				}
			}
		}
	}

	interface UiEvent
}
