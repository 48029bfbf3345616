/*
 * Backs the new-products tab: it loads products page by page through the use case group, turns
 * each response into list items kept in an internal list, and posts screen states. A pagination
 * cursor and that item list carry state between loadProducts calls, and refresh resets both before
 * loading again. Favorite toggles go through the favorite use case and are then broadcast on the
 * event bus. A bus subscription made at construction applies favorite events whose isInternal flag
 * is false to matching items. Both subscriptions are disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.home.newproduct.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.datastore.preferences.protobuf.c1_2
import com.google.android.gms.internal.ads.af0_2
import app.util3.setFalse
import app.util3.setTrue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.home.newproduct.log.NewTabLogService
import base.BaseViewModel
import event.FavoriteChangedEvent
import eventbus.EventBus
import productlist.ProductListItemHolder
import productitem.ProductItem
import session.UserSession
import newtab.NewTabState
import usecase.UseCaseGroup
import api.ApiResponse
import entity.ListEntity

class NewTabViewModel(
    private val logService: NewTabLogService,
    private val useCaseGroup: UseCaseGroup
) : BaseViewModel() {

    // 마지막 갱신 시각 (M월 d일 HH:mm)
    val dateText = ObservableField<String>()

    interface NewTabEvent

    interface Factory

    val viewState = af0_2()

    /**
     * Null means the next load starts from the first page; each successful load replaces it with
     * the response's nextCursor.
     */
    private var paginationCursor: PaginationCursor? = null

    /**
     * Cleared at the start of each load, which disposes subscriptions added by an earlier call.
     */
    private val disposables = CompositeDisposable()
    
    // 즐겨찾기 이벤트 구독
    private val favoriteDisposable: Disposable

    /**
     * Accumulates items across pages and is emptied only by refresh.
     */
    private val items = arrayListOf<ProductItem>()

    // 객체 생성 시에 로그 서비스 attach
    init {
        logService.attach(this)
        
        // 초기 날짜 설정
        val date = Date()
        dateText.set(
            try {
                SimpleDateFormat("M월 d일 HH:mm", Locale.KOREA).format(date)
            } catch (e: Exception) {
                ""
            }
        )
        
        // 즐겨찾기 구독
        favoriteDisposable = EventBus.ofType(FavoriteChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (!event.isInternal) {
                    // Only the first item with the matching product id is updated; events for
                    // products not in the list are ignored.
                    val item = items.find { it.product.id == event.productId }
                    item?.favorite?.set(event.isFavorite)
                }
            }
    }

    override fun onEntityClick(entity: ListEntity) {
        // 상품 즐겨찾기 처리
        if (entity is ProductListItemHolder.Item) {
            val userInfo = UserSession.userInfo
            val userId = userInfo?.id 
            // A null or empty id, or an id equal to this fixed string, is treated as not logged
            // in.
            val isLoggedIn = !userId.isNullOrEmpty() && userId != "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
            if (!isLoggedIn) {
                postState(NewTabState.LoginRequired)
            } else {
                // Read before the request, passed to the use case and inverted on success, so a
                // favorited item becomes unfavorited; on failure the item keeps its state.
                val currentFavoriteState = entity.productItem.favorite.get()
                useCaseGroup.favoriteUseCase.execute(entity.productItem.product.id, { res ->
                    if (res is ApiResponse.Success) {
                        val newFavoriteState = !currentFavoriteState
                        entity.productItem.favorite.set(newFavoriteState)
                        EventBus.subject.onNext(FavoriteChangedEvent(newFavoriteState, false, entity.productItem.product.id))
                    }
                }, currentFavoriteState)
            }
        }
    }

    fun loadProducts() {
        disposables.clear()
        // A null cursor fetches from the start; on both success and failure the callback sets the
        // network status and then clears the flags at viewState.c and viewState.b.
        useCaseGroup.newProductUseCase.execute(paginationCursor?.cursor, disposables) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    (viewState.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    val itemWrapper = response.data
                    paginationCursor = itemWrapper.nextCursor

                    // If the viewState.c flag is set, impressions are added with positions offset
                    // by the current item count (20 items already loaded puts the new products at
                    // 20 onward), since items.size is read before addAll; otherwise the logger's
                    // list is replaced starting at 0.
                    val products = itemWrapper.products.orEmpty()
                    
                    // 상품 노출 로깅
                    if ((viewState.c as ObservableBoolean).get()) {
                        logService.impressionLogger.value.addItems(
                            logService.toProductJsonList(products, items.size)
                        )
                    } else {
                        logService.impressionLogger.value.setItems(
                            logService.toProductJsonList(products, 0)
                        )
                    }

                    // 상품 응답을 목록 아이템으로 변환
                    items.addAll(itemWrapper.products.orEmpty().mapIndexed { index, productsResponse ->
                        c1_2.q(productsResponse, index, viewState.d as ObservableBoolean, null, null, false, this@NewTabViewModel, 56)
                    })

                    postState(NewTabState.Loaded(items))
                }
                else -> {
                    (viewState.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                }
            }
            (viewState.c as ObservableBoolean).setFalse()
            (viewState.b as ObservableBoolean).setFalse()
        }
    }

    fun refresh() {
        (viewState.b as ObservableBoolean).setTrue()
        postState(NewTabState.Loading)
        // Resetting the cursor and items before loadProducts makes the load start at the first
        // page and rebuild the list instead of appending.
        paginationCursor = null
        items.clear()
        
        // 날짜 업데이트
        val date = Date()
        dateText.set(
            try {
                SimpleDateFormat("M월 d일 HH:mm", Locale.KOREA).format(date)
            } catch (e: Exception) {
                ""
            }
        )
        
        loadProducts()
    }

    override fun onCleared() {
        // The composite is disposed, not cleared, so anything added to it later is disposed at
        // once.
        disposables.dispose()
        favoriteDisposable.dispose()
    }
}
