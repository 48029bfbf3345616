package app.artist4

import analytics.logEvent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.artist.products.ArtistProductListViewModel
import artist.state.ArtistAction
import artist.state.ArtistListState
import app.callbacks.CallbackDispatcher
import app.callbacks.CompletableMapper
import category.CategoryItem
import app.dispatch.DelegatingCallback
import app.dispatch.IndexedMapper
import dispatch.SubscriberCallback
import app.camera.handlers.LambdaDispatcher
import filter.state.FilterEvent
import io.reactivex.Single
import io.reactivex.SingleSource
import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductStringProvider
import animation.ProductIdLambda
import listitems.CountViewModel
import listitems.ProductListItem
import app.util3.setFalse
import app.product.ui.ProductEvent
import app.artist.product.VideoApiHolder
import app.artist.product.ProductInfoCombiner
import filterquery.buildQuery
import filterquery.findSortValue
import filterquery.groupValuesByKey
import filterquery.parseQuery
import app.observer.DispatchCallback
import app.observer.TaggedDispatcher
import user.session.UserSession
import app.filter.presenter.ExhibitionDetailData
import app.filter.presenter.SortSharedViewModel
import artistproduct.ArtistProductFlags
import app.result5.UiEvent
import app.delegate.ProviderHolder
import app.event3.BaseEventViewModel
import app.wiring2.WishlistController
import app.observer.ActionHandler
import functions.Callback

/**
 * Loads an artist's products with filters, sort, search text and paging, and records filter and
 * search context for logging.
 */
class ArtistProductViewModel(
    val sortSharedViewModel: SortSharedViewModel,
    val artistUuid: String,
    val logService: ArtistProductListViewModel,
    val couponList: List<String>,
    val isMember: Boolean,
    val useCaseGroup: ProviderHolder,
    val stringProvider: ArtistProductStringProvider
) : BaseEventViewModel() {

    // The screen's flags (ArtistHomeProductsBinding reads item.flags; LambdaDispatcher kind 11 sets them).
    @JvmField val flags = ArtistProductFlags()
    val disposables = CompositeDisposable()
    /**
     * Filters are key/value pairs in insertion order, so the rebuilt query keeps the order in
     * which they were added.
     */
    val selectedFilters = LinkedHashSet<Pair<String, String>>()
    var currentPosition = -1
    var page = 1
    val adapter = CountViewModel()
    val items = mutableListOf<Any?>()
    val sortOption = ObservableField<ExhibitionDetailData>()
    val searchText = ObservableField<String>()
    val selectedCategory = ObservableField<CategoryItem>()
    var pending = false

    init {
        logService.attach(this)
    }

    val productitems: ArrayList<ProductListItem>
        get() = items.filterIsInstanceTo(ArrayList<ProductListItem>())

    interface Factory {
        fun create(
            sortViewModel: SortSharedViewModel,
            artistUuid: String,
            logService: ArtistProductListViewModel,
            couponList: List<String>,
            isMember: Boolean
        ): ArtistProductViewModel
    }

    fun loadProducts() {
        val disposables = this.disposables
        // Clearing first cancels any request still in flight, so an older page cannot arrive after
        // a newer one.
        disposables.clear()

        val byStrategy = useCaseGroup.first as VideoApiHolder
        val filters = selectedFilters
        val request = ProductListRequest(
            filters = filters.groupValuesByKey(),
            sort = filters.findSortValue(),
            searchWord = searchText.get(),
            page = page
        )
        val callback = LambdaDispatcher(11, this)
        val id = artistUuid
        val api = byStrategy.api
        val call = api.searchArtistProducts(id, request)
        val clipsSingle = api.fetchArtistClips(id)
        val clipsAdapter = CompletableMapper(8)
        val mappedClips = DispatchCallback(19, clipsAdapter)
        // Clip and bundle discount failures resume through their handlers, so only a failure of
        // the product search fails the combined load.
        // The merged handlers are untyped Rx functions; the casts give them the resume types the operator asks for.
        @Suppress("UNCHECKED_CAST")
        val clipsResume = SingleResumeNext(clipsSingle, mappedClips as io.reactivex.functions.Function<Throwable, SingleSource<ArtistVideoResponse>>)
        val discountsSingle = api.fetchArtistBundleDiscount(id)
        val discountsAdapter = ProductIdLambda(7)
        val mappedDiscounts = TaggedDispatcher(21, discountsAdapter)
        @Suppress("UNCHECKED_CAST")
        val discountsResume = SingleResumeNext(discountsSingle, mappedDiscounts as io.reactivex.functions.Function<Throwable, SingleSource<BundleDiscountResponse>>)
        val combiner = ProductInfoCombiner(0)
        // All three requests run together on the io scheduler, and results are delivered on the
        // main thread.
        val ioScheduled = Single.zip(
            call,
            clipsResume,
            discountsResume,
            DelegatingCallback(21, combiner)
        ).subscribeOn(Schedulers.io())
        val mainThread = AndroidSchedulers.mainThread()
        val mainScheduled = SingleObserveOn(ioScheduled, mainThread)
        val mapper = CallbackDispatcher(25, callback)
        val onSubscribeHandler = IndexedMapper(18, mapper)
        val started = mainScheduled.doOnSubscribe(onSubscribeHandler)
        val onResultHandler = ActionHandler(23, callback)
        val consumer = SubscriberCallback(21, onResultHandler)
        val subscription = started.subscribe(consumer)

        disposables.add(subscription)
    }

    fun applyFilterQuery(queryString: String) {
        val filters = selectedFilters
        filters.clear()
        filters.addAll(queryString.parseQuery())

        // When the query carries a sort, it is dropped if it equals the default; when it carries
        // none, the default filters are added.
        val hasSort = filters.find { it.first == "sort" } != null
        val sortManager = sortSharedViewModel

        if (hasSort) {
            // The default sort is not kept as an explicit filter.
            if (filters.find { it.first == "sort" }?.second == sortManager.defaultSort) {
                filters.remove(filters.find { it.first == "sort" })
            }
        } else {
            val defaults = sortManager.defaultSortFilters()
            filters.addAll(defaults)
        }

        // These keys are removed from the selected filters and never sent with product requests.
        filters.remove(filters.find { it.first == "value" })
        filters.remove(filters.find { it.first == "value2" })
        filters.remove(filters.find { it.first == "affiliate_code" })

        flags.isImageSelected.set(filters.find { it.second == "IMAGE" } != null)

        val query = filters.buildQuery()
        logService.filter = query
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(event: UiEvent) {
        val self = this

        if (event is ProductEvent.ItemSelected) {
            val item = event.item
            // A shared session is created on first use if none exists yet.
            val session = UserSession.instance ?: run {
                val newSession = UserSession()
                UserSession.instance = newSession
                newSession
            }
            val info: UserInfo? = session.userInfo
            val role = info?.uuid
            // A missing, empty or guest user id counts as not logged in.
            val isGuest = try {
                // A missing or empty user id, this fixed id, or any exception while checking all
                // count as a guest.
                if (role != null && "" != role) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == role
                } else {
                    true
                }
            } catch (e: Exception) {
                true
            }
            if (isGuest) {
                // Guests get the Loading state instead of a wishlist change.
                self.emitState(ArtistListState.Loading)
            } else {
                val selected = item.isSelectedObservable.get()
                val wishlist = self.useCaseGroup.second as WishlistController
                val product = item.productResponse.uuid
                // The handler receives the selection as it was before the request, and on success
                // it sets the opposite value.
                val handler = ResponseHandler(item, selected, 0)
                wishlist.addToWishlist(self.disposables, product, object : Callback { override fun invoke(p1: Any?): Any? = handler(p1) }, selected)
            }
        } else if (event is FilterEvent.Toggle) {
            val filter = event.filter
            val title = filter.displayName
            val isSelected = filter.selected.get()
            val log = self.logService
            val logParams = mapOf(
                PropertyKey.action to if (isSelected) "on" else "off",
                PropertyKey.filter to (log.filter ?: ""),
                PropertyKey.artist_uuid to log.artistUuid,
                PropertyKey.search_word to (log.searchWord ?: ""),
                PropertyKey.deeplink_uri to log.deeplinkUri
            )

            logEvent(
                pageName = PageName.artist_product_list,
                section = Section.list_navigation,
                eventName = EventName.CLICK,
                objectName = title,
                objectType = ObjectType.quick_filter,
                stringProps = logParams
            )

            val subtitle = filter.subtitle
            val query = subtitle.parseQuery()
            val filters = self.selectedFilters
            // A quick filter's subtitle holds its query pairs; selecting adds them and deselecting
            // removes them, so pairs shared with other filters are removed as well.
            val isSelectedFilter = filter.selected.get()
            if (isSelectedFilter) {
                filters.addAll(query)
            } else {
                filters.removeAll(query)
            }
            val word = filters.buildQuery()
            log.filter = word
            self.emitState(ArtistListState.Empty)
        }
    }

    fun search(searchText: String) {
        val self = this
        // A new search resets filters, sort filters, paging, position and items before loading the
        // first page again.
        self.pending = false
        self.flags.isImageSelected.setFalse()
        val previousText = self.searchText.get() ?: ""
        self.searchText.set(searchText)
        self.logService.searchWord = self.searchText.get()
        self.selectedFilters.clear()
        self.sortSharedViewModel.selectedFilters.clear()
        self.page = 1
        self.currentPosition = -1
        self.items.clear()
        self.loadProducts()
        // The action carries the previous search text, or an empty string when there was none.
        self.sendAction(ArtistAction.Search2(previousText))
    }
}
