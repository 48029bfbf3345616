/*
 * Backs a cart screen's coupon selection: it reacts to tab and coupon actions, keeps the manually
 * chosen coupon state, and reloads the coupon master list through the use case held by the web
 * bridge adapter. A coupon tap updates selectedIds or the manual idus-coupon fields and marks the
 * matching coupon in its group. It then calls fetchCartList, which builds a CartListRequest from
 * initCartCondition plus that state and passes the result, with this view model, to a
 * CouponResponseHandler. observeEvents seeds the manual-coupon state from the initial request, so
 * it must run before the first buildRequest for that state to be included.
 */
package app.cart

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.cart.state2.CartAction
import app.cart.state2.CartScreenState
import app.compose.form.StringProvider
import app.coupon.list.CouponMasterListItem
import app.coupon.master.CouponMasterLogger
import app.coupon2.CouponResponseHandler
import app.list.item.ItemStateHolder
import app.util3.isTrue
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toggle
import com.google.android.gms.internal.ads.tz0_2
import app.coupon.item.CouponItemUi
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.result5.BaseState
import app.result5.UiEvent
import app.coupon.GetCouponMasterUseCase
import app.util.Result2
import result.UseCaseResult
import webbridge.WebBridgeAdapter

class CartListViewModel(
    private val initCartCondition: CartListRequest,
    initSelectedArtistId: String,
    val stringProvider: StringProvider,
    val logService: CouponMasterLogger,
    private val useCase: WebBridgeAdapter
) : BaseEventViewModel() {

    /**
     * The handlers below cast the a, b, c and d slots to ObservableBoolean or ObservableInt, so
     * those slots must hold those types or the casts throw.
     */
    @JvmField
    val uiState = tz0_2()

    /**
     * fetchCartList declares its own local of the same name from the enabled tab, so that call
     * does not read this field.
     */
    var selectedArtistId = initSelectedArtistId

    val status = ObservableField(NetworkStatus.SUCCESS)

    private val compositeDisposable = CompositeDisposable()

    /**
     * Artist tabs; selectArtist matches them by name and publishes the matching one's id.
     */
    val artists = ArrayList<ItemStateHolder>()

    /**
     * Coupon master groups: coupon taps find them by title, and buildRequest and findCheckedItem
     * scan them in order.
     */
    val items = ArrayList<CouponMasterListItem>()

    /**
     * Artist uuids with a manually applied coupon, seeded in observeEvents and sent as
     * manualCouponArtistUuids.
     */
    private val selectedIds = ArrayList<String>()

    override fun onCleared() {
        // Clearing disposes every pending use case subscription, so no callback reaches this view
        // model after it is cleared.
        compositeDisposable.clear()
    }

    override fun onBeforeEntityAdded(entity: BaseState) {
        // Only EmptyTabs has an effect, toggling c; any other state changes nothing here.
        when (entity) {
            is CartScreenState.EmptyTabs -> (uiState.c as ObservableBoolean).toggle()
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is CartAction.SelectTab -> {
                // A tab with a null name becomes an empty string, which selectArtist rejects, so
                // the current tab stays.
                val tabName = entity.tab.name.orEmpty()
                selectArtist(tabName)
            }
            is CartAction.ApplyCoupon -> {
                val coupon = entity.coupon
                val isMixBatterCoupon = coupon.isIdusCoupon
                val couponUuId = coupon.artistUuid
                val couponId = coupon.idusCouponUserId
                val isUnSelectedItem = coupon.isDeselected
                // The idus coupon is tracked as one flag plus one user id, not per artist:
                // deselecting it clears the flag but keeps the last id.
                if (isMixBatterCoupon) {
                    isManualIdusCoupon = isUnSelectedItem.not()
                    manualIdusCouponUserId = couponId
                } else {
                    // Other coupons are tracked per artist uuid; the contains check keeps the list
                    // free of duplicates, so selecting the same artist twice adds it once.
                    if (isUnSelectedItem) selectedIds.remove(couponUuId)
                    else if (selectedIds.contains(couponUuId).not()) selectedIds.add(couponUuId)
                }
                // Within the group whose title equals the coupon's groupTitle, only coupons with
                // the same idusCouponUserId stay selected; if no group matches, nothing is marked
                // but the reload still runs.
                val cartItem = items.find { item ->
                    item.title == coupon.groupTitle
                }
                cartItem?.coupons?.forEach { couponItem ->
                    couponItem.selected.set(couponItem.idusCouponUserId == couponId)
                }
                // Passing null makes fetchCartList build its request from the state just updated.
                fetchCartList(null)
            }
            // The apply button: the screen closes with the selection's request, which the cart loads itself with.
            is CartAction.LoadCart -> sendEvent(coupon.CouponMasterEvent.Finish(entity.selectPayReq ?: buildRequest()))
        }
    }

    /**
     * Returns without change for an empty id, an empty tab list or a name with no match. Otherwise
     * it enables only the tab whose name equals artistId and writes that tab's id into d. Example:
     * with tabs A and B and B enabled, selectArtist("A") enables A, disables B and sets d to A's
     * id.
     */
    fun selectArtist(artistId: String) {
        if (artistId.isNotEmpty().not() || artists.isEmpty() || artists.all { it.name != artistId }) return
        artists.forEach {
            it.enabled.set(it.name == artistId)
            if (it.enabled.isTrue()) {
                (uiState.d as ObservableInt).set(it.id)
            }
        }
    }

    /**
     * The artist tab follows the title of the first visible coupon master group while the user
     * scrolls; a title matching no artist keeps the current tab.
     */
    fun onTitleChanged(title: String?) {
        selectArtist(title.orEmpty())
    }

    /**
     * Sets b, records the titles of expanded groups and the enabled tab's id (0 when none), and
     * gives both to the handler. UseCaseResult is mapped to Result2 first: Success keeps its data,
     * Failure keeps its throwable, and any other result becomes Empty.
     */
    fun fetchCartList(r: CartListRequest?) {
        (uiState.b as ObservableBoolean).setTrue()
        val expandedArtistNames = ArrayList<String>()
        items.forEach { item -> if (item.expanded.isTrue()) expandedArtistNames.add(item.title.orEmpty()) }
        val selectedArtistId =
            artists.find { artist -> artist.enabled.isTrue() }?.id ?: DEFAULT_ARTIST_ID
        // The cast requires the adapter's delegate to be a GetCouponMasterUseCase; any other
        // delegate throws ClassCastException.
        val couponMasterUseCase = useCase.delegate as GetCouponMasterUseCase
        val request = r ?: buildRequest()
        val handler = CouponResponseHandler(selectedArtistId, 2, this, expandedArtistNames)
        couponMasterUseCase.execute(request, compositeDisposable) { result ->
            handler(
                when (result) {
                    is UseCaseResult.Success -> Result2.Success(result.data)
                    is UseCaseResult.Failure -> Result2.Failure<Any>(result.throwable)
                    else -> Result2.Empty<Any>()
                }
            )
        }
    }

    /**
     * Takes the first group whose couponAvailable is true and returns its findFirstValidCoupon
     * result, or null when no group qualifies.
     */
    fun findCheckedItem(): CouponItemUi? {
        val founded = items.find { item -> item.couponAvailable }
        return founded?.findFirstValidCoupon()
    }

    /**
     * Set from the initial request in observeEvents and from idus-coupon taps.
     */
    var isManualIdusCoupon: Boolean = false
    var manualIdusCouponUserId: String? = null

    /**
     * Copies cart type, gift flag, temp cart id and product uuids from the initial request and
     * adds the current coupon state.
     */
    fun buildRequest(): CartListRequest {
        val isShoppingBag = initCartCondition.isCartType
        val isGift = initCartCondition.isGift
        val tmpShoppingBagId = initCartCondition.tempCartId
        val selectedUuid = initCartCondition.selectedProductUuids
        val couponFailedArtistUuids = ArrayList<Long>()
        items.forEach { item ->
            if (item.couponAvailable.not()) {
                val upperCase = item.findFirstValidCoupon()
                val candidate = upperCase?.idusCouponUserId
                if (candidate != null) {
                    val element = candidate.toLongOrNull()
                    element?.let { couponFailedArtistUuids.add(it) }
                }
            }
        }

        val couponUuidTemp = selectedIds

        val idusCouponUsed = isManualIdusCoupon

        // Both ids come from the same checked coupon; each is null when no coupon is checked or
        // its id is not numeric.
        val idusCoupon = findCheckedItem()?.couponId?.toLongOrNull()

        val couponUserId = findCheckedItem()?.idusCouponUserId?.toLongOrNull()

        return CartListRequest(
            isCartType = isShoppingBag,
            isGift = isGift,
            tempCartId = tmpShoppingBagId,
            selectedProductUuids = selectedUuid,
            selectedCouponIds = couponFailedArtistUuids,
            manualCouponArtistUuids = couponUuidTemp,
            isManualIdusCoupon = idusCouponUsed,
            selectedIdusCouponId = idusCoupon,
            selectedIdusCouponUserId = couponUserId
        )
    }

    /**
     * Resets a to false and registers with the logger before copying the manual-coupon flag and
     * uuids from the initial request.
     */
    override fun observeEvents() {
        super.observeEvents()
        (uiState.a as ObservableBoolean).setFalse()
        logService.observeLogs(this)
        val condition = initCartCondition
        isManualIdusCoupon = condition.isManualIdusCoupon
        val uuidList = condition.manualCouponArtistUuids
        selectedIds.addAll(uuidList)
    }

    /**
     * Takes three of the constructor's five arguments.
     */
    interface CartListViewModelFactory {

        fun create(
            initRequest: CartListRequest,
            selectedArtistId: String,
            logService: CouponMasterLogger
        ): CartListViewModel
    }

    companion object {
        /**
         * Artist id passed to the response handler when no tab is enabled.
         */
        private const val DEFAULT_ARTIST_ID = 0
    }
}
