package app.dispatch8

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.event4.FavoriteStatusChanged
import app.factory2.CalleRelTracker
import app.gift.occasion.CalleRelItem
import app.resources.ResourceStringProvider
import app.response2.ObservableFlags
import app.result5.UiEvent
import app.util3.isTrue
import app.util3.setFalse
import app.util3.setTrue
import app.wiring2.WishlistController
import functions.Callback
import artist.apis.ArtistApiHolder
import artist.apis.fetchItems
import com.google.android.gms.internal.ads.wd1_2
import com.google.android.gms.internal.ads.zh2
import com.google.firebase.messaging.u_2
import app.event3.BaseEventViewModel
import home.mapper.HomeDimensions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import occasion.OccasionAction
import occasionevent.OccasionEvent
import gift.occasion.OccasionProductItem
import zalvoro.ProductItem2
import sale.bus.EventBus
import user.session.UserSession
import ui.search.SearchInputEvent
import ui.search.SearchViewModel
import viewstate.ItemState

/**
 * Loads and pages items for a gift occasion, filtered by an optional keyword tag.
 */
class PointViewModel(
    val occasionId: Long?,
    var keyword: String?,
    val logService: CalleRelTracker,
    val useCase: wd1_2,
    val itemCalculator: HomeDimensions,
    val stringProvider: ResourceStringProvider,
    val occasionManager: u_2
) : BaseEventViewModel() {

    val disposables = CompositeDisposable()
    val loadingIndicator = ObservableFlags(1)
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val bindingHandler = SearchViewModel(this)
    val buttonHandler = CalleRelItem(this)
    var pageToken: String? = null
    /**
     * Still false here, so the full loading state is shown on every fetch.
     */
    var requested = false
    val items = arrayListOf<Any>()
    val listItems = arrayListOf<Any>()
    /**
     * Favourite changes from anywhere are delivered on the main thread; disposed in onCleared.
     */
    val subscription: Disposable = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            // Was CallbackDispatcher(13, this): kind 13 there is the cart's handler of this event (another version). This list's
            // own, in the same pattern: the first product row with the uuid takes the new favourite state.
            listItems.filterIsInstance<ProductItem2>().flatMap { it.items }.filterIsInstance<OccasionProductItem>()
                .firstOrNull { it.product.productResponse.uuid == event.uuid }
                ?.product?.isSelectedObservable?.set(event.isFavorite)
        }
    val selectionHolder = zh2(2)

    fun fetchItems() {
        if (!requested) {
            loadingIndicator.isLoading.setTrue()
            networkStatus.set(NetworkStatus.LOADING)
        }

        val repository = useCase.a as ArtistApiHolder
        // A null occasionId is sent as 0; a null pageToken asks for the first page.
        repository.fetchItems(occasionId ?: 0L, keyword, pageToken, DispatchLambda(0, this), disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        subscription.dispose()
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
        logService.giftTargetId = keyword
        occasionManager.v(occasionId ?: 0L)
    }


    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is OccasionEvent.FavoriteClick -> {
                val product = entity.item.product
                var session = UserSession.instance
                // Creates and stores the shared session if none exists yet.
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userId = UserSession.getUserInfo(session)?.uuid
                // an empty id or the shared guest id means nobody is logged in
                val isGuest = try {
                    if (userId != null && "" != userId) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (isGuest) {
                    onEntityAdded(OccasionAction.RequireLogin)
                } else {
                    // The current selected state is passed so the request toggles it and the
                    // handler can flip it on success.
                    val status = product.isSelectedObservable.get()
                    val wishlist = useCase.b as WishlistController
                    wishlist.addToWishlist(disposables, product.productResponse.uuid, ResponseHandler(product, status, 0).let { handler -> object : Callback { override fun invoke(p1: Any?) = handler(p1) } }, status)
                }
            }

            is OccasionEvent.Retry -> {
                buttonHandler.isSelected.setFalse()
                fetchItems()
            }


            is OccasionEvent.TagClick -> {
                val tag = entity.tag
                val options = selectionHolder.a as ArrayList<*>
                val label = options.find { (it as ItemState).label == tag } as ItemState?
                val selectedIndex = selectionHolder.b as ObservableInt
                // Single choice: tapping the checked tag unchecks it and sets index -1, any other
                // tag becomes the only checked one.
                options.forEachIndexed { index, i ->
                    val item = i as ItemState
                    if (item == label) {
                        if (item.checked.isTrue()) {
                            item.checked.setFalse()
                            selectedIndex.set(-1)
                        } else {
                            item.checked.setTrue()
                            selectedIndex.set(index)
                        }
                    } else {
                        item.checked.setFalse()
                    }
                }
                // With no tag checked the keyword becomes null, so the next fetch is unfiltered.
                keyword = (options.find { (it as ItemState).checked.get() } as ItemState?)?.label
                logService.giftTargetId = keyword
                resetItems()
            }

            is SearchInputEvent.Submit -> {
                resetItems()
            }
        }
    }

    fun resetItems() {
        // Cleared so the next fetch starts from the first page instead of appending.
        pageToken = null

        buttonHandler.isSelected.setFalse()

        listItems.clear()
        items.clear()

        fetchItems()
        // Sent after the fetch starts so the view drops its old rows.
        onEntityAdded(OccasionAction.ResetList)
    }




    fun getSelectableItems(): ArrayList<Any> {
        val results = arrayListOf<Any>()
        listItems.forEach {
            // Only product rows are returned; other list entries are skipped.
            if (it is ProductItem2) results.add(it)
        }
        return results
    }

    interface Factory {
        fun create(
            occasionId: Long?,
            keyword: String?,
            logService: CalleRelTracker
        ): PointViewModel
    }
}
