/*
 * Drives the gift occasion screen by loading pages of themes through the repository in useCase.a.
 * onItemsResult turns each reply into theme rows, per-theme see-more rows, a banner and target
 * options, then publishes listItems with onEntityAdded. onBeforeEntityUpdated handles the screen's
 * events, and a tag change or search submit goes through resetItems, which clears both lists and
 * bumps loadGeneration so replies to older requests are dropped. items keeps one impression
 * tracker per theme, in theme order, and is indexed by theme position, so it must grow and clear
 * together with the theme rows.
 */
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
import session.UserSession
import ui.search.SearchInputEvent
import ui.search.SearchViewModel
import viewstate.ItemState
import syreno.OccasionItem as CalleRelBannerItem
import app.gift.occasion.event.CalleRelEvent
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelResponse
import zalvoro.ProductItem2 as DrataRexItem
import gift.occasion.OccasionSeeMoreItem as DrataRexMoreItem
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import viewstate.ItemState as GiftTargetItem
import app.home.action.ListImpressionData as ImpressionLogItem
import kr.zalnobex.me.idus.api.model.base.Item
import org.json.JSONArray
import helper.JsonObjects
import analytics.KinesisEvent
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import app.product.ui.ProductItemStateFactory
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.R
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.util.Result2
import callerel.SyreNoItem
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType
import app.util3.toBooleanOrFalse

class PointViewModel(
    val occasionId: Long?,
    var keyword: String?,
    val logService: CalleRelTracker,
    val useCase: wd1_2,
    val itemCalculator: HomeDimensions,
    val stringProvider: ResourceStringProvider,
    val occasionManager: u_2
) : BaseEventViewModel() {

    /**
     * Passed to every fetch and wishlist request and disposed in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Its flags carry loading, refresh, retry, error text, icon, title and empty state;
     * onItemsResult casts several of them to ObservableField<String?>.
     */
    val loadingIndicator = ObservableFlags(1)
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val bindingHandler = SearchViewModel(this)
    /**
     * Row kept at the end of listItems while another page exists; its isSelected flag marks a
     * failed load of that page.
     */
    val buttonHandler = CalleRelItem(this)
    /**
     * Cursor for the next page; null asks for the first page, and after a reply it means no more
     * pages.
     */
    var pageToken: String? = null
    /**
     * False means the next reply is handled as a first load: full loading state, full-screen error
     * and banner placement.
     */
    var requested = false
    /**
     * Impression trackers, one per theme added, read by theme position in onItemsResult.
     */
    val items = arrayListOf<Any>()
    /**
     * Rows shown on screen: theme rows, an optional banner and the trailing buttonHandler row.
     */
    val listItems = arrayListOf<Any>()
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
    /**
     * Bumped by resetItems; each fetch captures it, and its reply is handled only if the value is
     * unchanged.
     */
    private var loadGeneration = 0

    fun fetchItems() {
        // While requested is false, the load shows the full loading indicator and LOADING status.
        if (!requested) {
            loadingIndicator.isLoading.setTrue()
            networkStatus.set(NetworkStatus.LOADING)
        }

        // useCase.a has to be an ArtistApiHolder, or this cast throws ClassCastException.
        val repository = useCase.a as ArtistApiHolder
        val generation = loadGeneration
        // A null occasionId is sent as 0. A reply whose captured generation is stale returns null
        // and leaves the state untouched, so a reset during a page-2 load makes that page's reply
        // be ignored.
        repository.fetchItems(occasionId ?: 0L, keyword, pageToken, { p: Any? ->
            if (generation == loadGeneration) onItemsResult(p) else null
        }, disposables)
    }

    override fun onCleared() {
        // Also ends the FavoriteStatusChanged subscription, so the bus no longer reaches
        // listItems.
        disposables.dispose()
        subscription.dispose()
    }

    override fun observeEvents() {
        super.observeEvents()
        // The tracker's giftTargetId comes from the current keyword so impression events carry it;
        // a null occasionId reaches occasionManager as 0.
        logService.attach(this)
        logService.giftTargetId = keyword
        occasionManager.v(occasionId ?: 0L)
    }


    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is OccasionEvent.FavoriteClick -> {
                val product = entity.item.product
                // A missing UserSession.instance is created and stored before the user info is
                // read.
                var session = UserSession.instance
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
                    // status is the favourite state before the click; the request is sent with it,
                    // and ResponseHandler mode 0 stores its inverse once the call succeeds.
                    val status = product.isSelectedObservable.get()
                    val wishlist = useCase.b as WishlistController
                    wishlist.addToWishlist(disposables, product.productResponse.uuid, ResponseHandler(product, status, 0).let { handler -> object : Callback { override fun invoke(p1: Any?) = handler(p1) } }, status)
                }
            }

            is OccasionEvent.Retry -> {
                // Clears the load-more error and fetches again with the unchanged pageToken, so
                // the failed page is requested again.
                buttonHandler.isSelected.setFalse()
                fetchItems()
            }


            is OccasionEvent.TagClick -> {
                val tag = entity.tag
                // Tags act as one optional choice: clicking the checked tag unchecks all and sets
                // the index to -1, and clicking another checks it alone and stores its index. With
                // tags A, B, C and B checked, clicking C gives index 2 and keyword C; clicking C
                // again gives -1 and a null keyword.
                val options = selectionHolder.a as ArrayList<*>
                // Only the first tag with a matching label is toggled; an unknown tag leaves label
                // null, so every tag ends up unchecked.
                val label = options.find { (it as ItemState).label == tag } as ItemState?
                val selectedIndex = selectionHolder.b as ObservableInt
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
                // The keyword becomes the checked tag's label, or null when none is checked, and
                // the list restarts from page one with it.
                keyword = (options.find { (it as ItemState).checked.get() } as ItemState?)?.label
                logService.giftTargetId = keyword
                resetItems()
            }

            is SearchInputEvent.Submit -> {
                // A submitted search restarts the list with the current keyword.
                resetItems()
            }
        }
    }

    fun resetItems() {
        // Clearing items together with listItems puts startIndex and tracker indexes back at 0 for
        // the new first page; fetchItems runs before ResetList is posted.
        pageToken = null
        // Results of loads started before this reset are ignored.
        loadGeneration++

        buttonHandler.isSelected.setFalse()

        listItems.clear()
        items.clear()

        fetchItems()
        onEntityAdded(OccasionAction.ResetList)
    }




    /**
     * Theme rows only, in list order, with the banner and trailing row skipped. Its size is the
     * number of themes loaded so far.
     */
    fun getSelectableItems(): ArrayList<Any> {
        val results = arrayListOf<Any>()
        listItems.forEach {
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

    /**
     * Moved here from app.dispatch8.DispatchLambda kind 0 (built only in this class).
     */
    private fun onItemsResult(p: Any?): Any? = run {
        // Handles one reply, whether success, failure or other, and returns Unit; a stale reply
        // never gets here because fetchItems' callback turns it into null.
        val vm = this
        val result = p as Result2<*>
        val flags = vm.loadingIndicator
        val search = vm.bindingHandler
        val tracker = vm.logService
        val logList = vm.items
        val item = vm.buttonHandler
        val networkState = vm.networkStatus
        val listItems = vm.listItems

        flags.isLoading.setFalse()
        val v1 = flags.isRefreshing
        val showRetry = flags.isMoreLoading
        val errorMsg = flags.isSelected as ObservableField<String?>
        v1.setFalse()

        if (result is Result2.Success) {
            networkState.set(NetworkStatus.SUCCESS)
            // The trailing row is taken out so new themes are appended before it; it comes back at
            // the end if another page exists.
            listItems.remove(item)

            // Number of themes from earlier pages: with ten themes on screen, the first theme of
            // this page gets position 10.
            val startIndex = vm.getSelectableItems().size
            val root = (result.value as Item<*>).item as CalleRelResponse
            val themes = root.brireNor
            // One impression tracker per theme, looked up later by list position
            themes?.forEach { _ ->
                val lifecycle = (tracker.owner as LifecycleOwner).lifecycle
                // Each tracker is tied to the lifecycle of tracker.owner and logs IMPRESSION on
                // the gift_occasion page with the target and occasion ids.
                val builder = KinesisEvent.Builder()
                builder.setPageName(PageName.gift_occasion)
                builder.setEventName(EventName.IMPRESSION)
                builder.putString(PropertyKey.gift_target_id, tracker.giftTargetId)
                builder.putNumber(PropertyKey.gift_occasion_id, tracker.calleRelId)
                logList.add(RecyclerImpressionTracker(lifecycle, KinesisEvent(builder)))
            }

            val pCursor = root.paginationCursor
            // A null cursor ends paging, and the trailing row is then not re-added.
            vm.pageToken = if (pCursor != null) pCursor.next else null
            (flags.isChecked as ObservableField<String?>).set(root.icon)
            (flags.isVisible as ObservableField<String?>).set(root.title)

            val targets = root.targets?.map { target ->
                val id = target.id ?: ""
                val label = target.label ?: ""
                val active = target.isActive.toBooleanOrFalse()
                GiftTargetItem(id, label, active, vm)
            } ?: emptyList()

            val selection: zh2 = vm.selectionHolder
            val selItems = selection.a as ArrayList<Any?>
            // Target options are replaced on every successful reply and are shown only when the
            // list is not empty.
            selItems.clear()
            selItems.addAll(targets)
            (selection.c as ObservableBoolean).set(!targets.isEmpty())
            vm.onEntityAdded(CalleRelEvent.Targets(targets))

            val occasionId = vm.occasionId ?: 0L
            val themeKeyword = vm.keyword
            val itemCalculator = vm.itemCalculator

            // Each theme becomes a ProductItem2 row whose position, themeImpIdx, also indexes its
            // tracker in logList.
            val themeItems = themes?.mapIndexed { position, drataRex ->
                val themeImpIdx = position + startIndex
                val products = drataRex.products
                val themeId = drataRex.id ?: ""
                val themeTitle = drataRex.title ?: ""
                // Index into logList is the theme's position plus startIndex, which assumes
                // logList already held exactly one tracker per item counted in vm.getSelectableItems()
                // before this page, in the same order. If the two drift apart, this either
                // throws IndexOutOfBoundsException or attaches the wrong tracker.
                val impression = logList[themeImpIdx] as RecyclerImpressionTracker
                val productsForTheme = products?.mapIndexed { pIndex, resp ->
                    val productLog = JsonObjects.create(pIndex + 1, "position")
                    productLog.put("product_uuid", resp.uuid)
                    productLog.put("product_log_detail", resp.logProperty)
                    productLog
                } ?: emptyList()

                val tItem = ImpressionLogItem(impression, productsForTheme, null, false)
                val hasNextVal = drataRex.hasNext.toBooleanOrFalse()
                val items = ArrayList<Any>()
                val prodList = products?.mapIndexed { pIndex, resp ->
                    val state = ProductItemStateFactory.createItemState(
                        response = resp,
                        position = pIndex,
                        eventNotifier = vm,
                    )
                    gift.occasion.OccasionProductItem(themeId, themeTitle, themeImpIdx, state, vm)
                } ?: emptyList()
                items.addAll(prodList)
                // A see-more row follows the products only when the theme reports hasNext as true;
                // a null keyword is passed as an empty string.
                if (hasNextVal) {
                    items.add(DrataRexMoreItem(itemCalculator.gridProductWidth, themeImpIdx, occasionId, themeId, themeTitle, themeKeyword ?: "", vm))
                }
                DrataRexItem(occasionId, themeId, themeTitle, themeKeyword,
                    themeImpIdx, items, themeTitle, tItem, vm)
            } ?: emptyList()

            listItems.addAll(themeItems)

            val bannerOpt = root.banner
            // The banner is placed only on replies handled while requested is false; any earlier
            // banner row is removed first, so at most one is listed.
            if (!vm.requested && bannerOpt != null) {
                val existingBanner = listItems.firstOrNull {
                    (it as SyreNoItem).listViewType() == SyreNoViewType.BANNER
                }
                if (existingBanner != null) {
                    listItems.remove(existingBanner)
                }
                val imgUrl = bannerOpt.imageUrl ?: ""
                val scheme = bannerOpt.landingScheme ?: ""
                val newBanner = CalleRelBannerItem(imgUrl, scheme, vm)
                // The banner goes right after the fifth theme, if that theme is shown
                val target4 = vm.getSelectableItems().getOrNull(4) as DrataRexItem?
                if (target4 != null) {
                    val idx = listItems.indexOf(target4)
                    if (idx > 0) {
                        listItems.add(idx + 1, newBanner)
                    }
                }
            }
            if (vm.pageToken != null) {
                listItems.add(item)
            }
            // The load-more error is cleared, and the next reply again counts as a first load.
            item.isSelected.setFalse()
            vm.requested = false
            // Walk themes again for per-group tracking
            themeItems.forEach { mapped ->
                vm.onEntityAdded(CalleRelEvent.Impression(mapped.impressionHolder.listImpressionLogger))
                // Each theme's logger goes out in an Impression event and then gets a second
                // IMPRESSION event with the theme id, keyword, 1-based unit_position and product
                // list; themeImpIdx 10 is logged as 11.
                val ti = mapped.impressionHolder
                val productStates = mapped.items
                    .filterIsInstance<gift.occasion.OccasionProductItem>()
                    .map { it.product }

                val builder2 = KinesisEvent.Builder()
                builder2.setPageName(PageName.gift_occasion)
                builder2.setEventName(EventName.IMPRESSION)
                builder2.putString(PropertyKey.gift_target_id, tracker.giftTargetId)
                builder2.putNumber(PropertyKey.gift_occasion_id, tracker.calleRelId)
                builder2.putString(PropertyKey.gift_theme_id, mapped.themeId)
                builder2.putString(PropertyKey.theme_keyword, mapped.keyword)
                builder2.putNumber(PropertyKey.unit_position, mapped.position + 1)
                val impressionsJson = JSONArray()
                productStates.forEachIndexed { idx, state ->
                    val productLog = JsonObjects.create(idx + 1, "position")
                    productLog.put("product_uuid", state.productResponse.uuid)
                    productLog.put("product_log_detail", state.productResponse.logProperty)
                    impressionsJson.put(productLog)
                }
                builder2.productList = impressionsJson
                ti.listImpressionLogger.trackImpressions(ti.impressionLogData, KinesisEvent(builder2))
            }
        } else if (result is Result2.Failure) {
            // A failed later page only marks the trailing row, and the list stays on screen.
            if (vm.requested) {
                item.isSelected.setTrue()
            } else {
                // Full-screen error: the message is emptied and retry shown, except for a
                // NewInternalServerException with code 404, whose own message is shown without
                // retry.
                errorMsg.set("")
                showRetry.setTrue()
                val err = result.error
                val intError = err as? NewInternalServerException
                if (intError != null && intError.errorCode == 404) {
                    errorMsg.set(intError.message)
                    showRetry.setFalse()
                }
                networkState.set(NetworkStatus.FAILURE)
            }
        } else {
            // A reply that is neither Success nor Failure counts as an empty success, and the
            // trailing row is removed.
            vm.requested = false
            networkState.set(NetworkStatus.SUCCESS)
            listItems.remove(item)
        }

        if (networkState.get() != NetworkStatus.FAILURE) {
            // After any non-failure with no themes, the hint and button texts ask the user to
            // retry.
            if (vm.getSelectableItems().isEmpty()) {
                search.isLoading.set(true)
                search.hint.set(vm.stringProvider.getString(R.string.fail_load_data_and_retry))
                search.isLoading.set(true)
                search.errorMessage.set(vm.stringProvider.getString(R.string.retry))
            }
            search.isFocused.set(vm.getSelectableItems().isEmpty()) // the empty-state section CalleRelBinding shows by isFocused (isEnabled is the top button the screen sets)
        }
        // isEmpty is true when there are no themes or after a failure, such as a failed first
        // load.
        flags.isEmpty.set(vm.getSelectableItems().isEmpty() || networkState.get() == NetworkStatus.FAILURE)
        vm.onEntityAdded(CalleRelEvent.Items(listItems))
        Unit

    }
}
