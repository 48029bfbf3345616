package app.provider

import android.app.Activity
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.badge2.BadgeItem
import app.model.joinToCharSequence
import badge.BadgeMapper
import app.event3.BaseEventViewModel
import app.event4.FavoriteStatusChanged
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.product.ui.ProductItemState
import app.product.ui.ProductItemStateFactory
import app.recent.factory.FavoriteResultHandler
import app.result5.UiEvent
import app.tracking.BundleBenefitTracker
import app.util.Result2
import bundle.discount.BundleDiscountRepository
import app.wiring2.WishlistController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import livedata.SingleLiveEvent
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import provider.StringProvider
import sale.bus.EventBus
import ui.search.SearchViewModel
import user.session.UserSession
import wrapper.ViewTypeWrapper

/**
 * The bundle discount screen's product list: loads the bundle's products page by page
 * ([loadNextPage]), opens a product on its card's click, toggles a product's favorite (or asks for
 * the log-in) and keeps the favorite marks in step with favorite changes made anywhere.
 */
class PagedListViewModel(
    private val repository: BundleDiscountRepository,
    private val wishlist: WishlistController,
    private val stringProvider: StringProvider,
    private val bundleId: Long,
    private val tracker: BaseLogObserver
) : BaseEventViewModel() {

    private val disposables = CompositeDisposable()

    val eventHolder = PagedListEventHolder()

    /** The bundle's banner above the list (the layout's title and badge). */
    val stateHolder = PagedListHeaderState()

    /** The list's state flags; fetchingNextPage is on while a next page is requested. */
    val lazyState = SearchViewModel(this)

    /** The last page received; null until the first page arrives. */
    var pagination: LegacyPagination? = null

    private val products = ArrayList<ProductItemState>()

    /** The screen's tracker, whose page logger logs the impressions of the loaded products. */
    private val benefitTracker = tracker as? BundleBenefitTracker

    private val favorites = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            products.filter { it.productResponse.uuid == event.uuid }.forEach { it.isSelectedObservable.set(event.isFavorite) }
        }

    /** The screen's tracker follows this view model's product clicks and favorite toggles. */
    override fun initialize() {
        super.initialize()
        tracker.attach(this)
    }

    /** Requests the page after the last one received (the first page when none came yet). */
    fun loadNextPage() {
        val page = (pagination?.currentPage ?: 0) + 1
        repository.fetchBundleDiscount(bundleId, page, emptyList(), disposables) { result ->
            lazyState.fetchingNextPage.set(false)
            when (result) {
                is Result2.Success -> {
                    val searchResult = result.data.item
                    result.data.banner?.let { banner ->
                        stateHolder.count.set(joinToCharSequence(separator = "", list = banner.message, htmlAllow = false))
                        stateHolder.badge.set(banner.badge?.let(BadgeMapper::toBadgeItem))
                    }
                    searchResult?.products.orEmpty().mapNotNull { it.product }.forEach { product ->
                        products += ProductItemStateFactory.createItemState(product, products.size, eventNotifier = this)
                    }
                    pagination = searchResult?.pagination
                    eventHolder.state.value = ArrayList(products)
                    // The first page starts the impressions afresh; a later page only adds to what was logged.
                    benefitTracker?.pageLogger?.let { logger ->
                        val logItems = BundleBenefitTracker.toProductLogJson(ArrayList(products.map(::ViewTypeWrapper)))
                        if (page == 1) logger.logImpressions(logItems) else logger.replaceObjects(logItems, clearCache = false)
                    }
                }
                is Result2.Failure -> eventHolder.toastMessage.value =
                    result.error.message ?: stringProvider.getString(R.string.idEr_Default_Error)
                else -> Unit
            }
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ProductEvent.ShowDetails -> eventHolder.viewEvent.value = PagedListNavigation.OpenProduct(entity.item.productResponse.uuid)
            is ProductEvent.ItemSelected -> {
                val item = entity.item
                if (UserSession.isGuest()) {
                    eventHolder.viewEvent.value = PagedListNavigation.LogIn
                } else {
                    val isFavorite = item.isSelectedObservable.get()
                    wishlist.addToWishlist(disposables, item.productResponse.uuid, FavoriteResultHandler(item, isFavorite, 0), isFavorite)
                }
            }
        }
    }

    override fun onClear() {
        disposables.dispose()
        favorites.dispose()
    }

    /** Builds the view model of one bundle for the screen, with the screen's tracker. */
    interface PagedListViewModelFactory {
        fun create(discountId: Long, tracker: BaseLogObserver): PagedListViewModel
    }
}

/** The bundle's banner: [count] its message, shown as the list's title, and [badge] its badge. */
class PagedListHeaderState {
    val count = ObservableField<CharSequence>()
    val badge = ObservableField<BadgeItem>()
}

/**
 * What the bundle discount screen observes: messages and where to go (each once, not again after a
 * configuration change) and the product list (kept, so a recreated screen shows it again).
 */
class PagedListEventHolder {
    val toastMessage = SingleLiveEvent<String>()
    val state = MutableLiveData<List<ProductItemState>>()
    val viewEvent = SingleLiveEvent<PagedListNavigation>()
}

/** A screen the bundle discount list opens. */
sealed class PagedListNavigation {
    abstract fun navigate(activity: Activity)

    class OpenProduct(private val productUuid: String) : PagedListNavigation() {
        override fun navigate(activity: Activity) = ProductDetailActivity.start(activity, productUuid)
    }

    object LogIn : PagedListNavigation() {
        override fun navigate(activity: Activity) = LogInActivity.start(activity, null)
    }
}
