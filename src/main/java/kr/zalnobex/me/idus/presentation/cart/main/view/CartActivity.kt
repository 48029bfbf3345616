/*
 * The cart screen. It inflates a data-bound layout whose view model is a CartViewModel built
 * lazily from the intent's cart type, temp cart id and app version. It starts the fetch, then
 * routes the view model's three event streams to observers and to onRowUiEvent, which opens the
 * coupon, option, alternatives, up-sell, product and shipping-date screens. Result launchers
 * registered as fields hand their results to dispatcher objects bound to this activity. While the
 * list scrolls, the two floating-header methods keep the pinned artist, bottom bar and
 * shipping-date headers in step with the first visible row.
 */
package kr.zalnobex.me.idus.presentation.cart.main.view

import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.checkout.order.BaseOrderInfo
import app.dispatch.MultiCaseLambda
import app.shipping.ui.ShippingDepartureInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.artist.ArtistItem
import section.ArtistSectionItem
import base.BaseActivity
import product.card.ProductItemState
import product.card.ProductCard
import sale.bus.EventBus
import app.cart2.CartAction
import app.cart2.CartEffect
import app.order.web.CartListTypes
import app.dispatch.CartItemAdapter
import app.dispatch.CartScrollListener
import app.dispatch.CallbackDispatcher
import app.dispatch.DelegatingCallback
import app.dispatch.DispatchFunction
import app.dispatch.EventObserver
import app.dispatch.MultiTypeListener
import app.dispatch.IndexedMapper
import app.dispatch.MultiTypeConsumer
import app.util3.ConsumableEvent as Event
import app.result5.UiEvent
import ui.UiEventHandler
import com.kakao.ad.common.json.ViewCart
import com.kakao.ad.tracker.KakaoAdTracker
import app.model.AppVersionUtils
import factory.createViewModelFactory
import databinding.ActivityCartBinding
import app.dialog3.CommonDialog
import app.ui.magazine.dpToPx
import app.event4.AddCartProductOption
import app.util3.getBoundsInWindow
import app.util3.isAtTop
import app.util3.setFalse
import app.util3.setTrue
import app.util3.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.OptionType
import app.cart.item.CartItemViewModel
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.ui.list2.BindingViewHolder
import app.logging2.AppLog
import session.UserSession
import category.ScrollController

open class CartActivity : BaseActivity() {
    /**
     * Both factories must be set before onCreate first reads cartViewModel or cartLogService;
     * otherwise the lateinit read throws.
     */
    lateinit var viewModelFactory: CartViewModel.Factory
    lateinit var cartLogServiceFactory: CartLogService.Factory
    lateinit var binding: ActivityCartBinding
    lateinit var alertDialogBuilder: AlertDialog
    /**
     * The extras are read lazily from the intent, under the same keys CartNavigator writes.
     */
    private val tempCartId: String? by lazy { intent.getStringExtra("temp_cart_id") }
    val productUuid: String? by lazy { intent.getStringExtra("product_uuid") }
    private val launchScheme: String? by lazy { intent.getStringExtra("launch_scheme") }
    val cartListType: CartListType by lazy {
        // A missing extra falls back to List; a name that matches no CartListType makes valueOf
        // throw when the value is first read.
        CartListType.valueOf(intent.getStringExtra("cart_list_type") ?: CartListType.List.name)
    }

    internal val cartAdapter = CartItemAdapter()

    /**
     * A null product uuid reaches the log service as an empty string.
     */
    val cartLogService: CartLogService by lazy { cartLogServiceFactory.create(cartListType, productUuid.orEmpty(), this) }

    /**
     * NONE skips locking, since this is only read from the activity's main-thread callbacks.
     * ViewModelProvider keys the instance to viewModelStore, so the factory's arguments matter
     * only when no CartViewModel is stored yet.
     */
    val cartViewModel: CartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(
            viewModelFactory.create(
                tempCartId,
                cartListType,
                AppVersionUtils.getVersionName(this),
                cartLogService
            )
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[CartViewModel::class]
    }

    var floatingHeaderVisible = false
    /**
     * Accumulates downward scroll for updateShippingDateHeader, which keeps it between 0 and the
     * floating shipping-date view's height.
     */
    var shippingDateScrollOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCartBinding.inflate(layoutInflater).apply {
            // With a lifecycle owner set, the layout's LiveData bindings update while the activity
            // is active.
            lifecycleOwner = this@CartActivity
            viewModel = cartViewModel
        }
        setContentView(binding.root)

        try {
            // 카카오 광고 트래킹
            KakaoAdTracker.getInstance().sendEvent(
                ViewCart().apply {
                    tag = "AOS"
                }
            )
        } catch (e: Exception) {
            AppLog.logError(e)
        }

        with(binding) {
            rvList.adapter = cartAdapter
            rvList.addOnScrollListener(CartScrollListener(this@CartActivity))

            // The log service gets the root view once it has been inflated.
            cartLogService.view = root
        }

        // The fetch is started before the observers below are registered.
        cartViewModel.fetch()

        with(cartViewModel) {
            // The owner stream goes to an EventObserver, the events stream to CartEventObserver,
            // and the target stream to onRowUiEvent.
            observer.owner.observe(this@CartActivity, EventObserver(0, this@CartActivity))
            observer.events().observe(this@CartActivity, CartEventObserver(this@CartActivity))
            observer.target.observe(this@CartActivity) { onRowUiEvent(it) }
        }

        // 비로그인 상태면 로그인 안내 다이얼로그 표시
        val userInfo = UserSession.instance.userInfo
        val uuid = userInfo?.uuid
        // A login is required when the uuid is null or empty or equals the fixed uuid below; if
        // the check itself throws, a login is required as well.
        val requireLogin = try {
            uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
        } catch (e: Exception) {
            true
        }
        if (requireLogin) {
            // The dialog can't be cancelled, and its only button runs onClickOk, which finishes
            // the activity, so a user without a login can only leave.
            val builder = AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(getString(R.string.require_login))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.id_000_ok1), ::onClickOk)
            builder.create()
            builder.show()
        } else {
            with(cartViewModel) {
                // isLoggedIn is set only on this branch.
                cartState.isLoggedIn.setTrue()
                // The cart itself loads in fetch() above.
            }
        }

        launchScheme?.let {
            // A launch scheme is opened only after the screen and its observers are set up.
            DeepLinkHandler.openUri(this, it)
        }

        // Tied to this lifecycle owner, the callback only receives back presses while the activity
        // is started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the event-bus subscription that was created when the activity was constructed.
        cartSubscription.dispose()
    }

    var skipPauseUpdate = true
    override fun onPause() {
        super.onPause()
        // skipPauseUpdate starts as true, so by default every pause sets skipUpdate. A false value
        // only lasts one pause: it is reset to true and skipUpdate is left as it is.
        if (skipPauseUpdate) {
            cartViewModel.skipUpdate = true
        } else {
            skipPauseUpdate = true
        }
        // onPaused runs on every pause, whichever branch was taken.
        cartViewModel.onPaused()
    }

    override fun onResume() {
        super.onResume()
        cartViewModel.onResumed()
    }

    /**
     * The dialog and button arguments are ignored; any click on the login dialog ends the screen.
     */
    private fun onClickOk(dialog: DialogInterface, which: Int) {
        finish()
    }

    /**
     * Registering in a field initializer happens at construction, before the activity is started,
     * as the Activity Result API requires; results go to a CallbackDispatcher bound to this
     * activity.
     */
    val couponLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(0, this)::onActivityResult)

    /**
     * Snapshots the view model's current selection and coupon state into a CartListRequest and
     * sends it as the cart condition, together with the cart type and the given uuid as the
     * selected artist.
     */
    fun openCouponMaster(cartItemUuid: String) {
        val cartListType = cartListType
        with(cartViewModel) {
            // The request's fields: uuid type/uuids = the view model's couponFilter and selection, cartId = tempCartId,
            // false = isManualIdusCoupon.
            CartListRequest(
                selectedUuidType = couponFilter,
                selectedProductUuids = selectedProductUuids(),
                tempCartId = tempCartId,
                selectedCouponIds = selectedCouponUserIds(),
                manualCouponArtistUuids = manualCouponArtistUuids(),
                isGift = isGift,
                selectedIdusCouponId = selectedIdusCouponId?.toLongOrNull(),
                selectedIdusCouponUserId = selectedIdusCouponUserId?.toLongOrNull(),
                isManualIdusCoupon = false
            )
        }.also {
            // An id that is not numeric arrives as a null Long.
            couponLauncher.launch(
                Intent(
                    this,
                    CouponMasterActivity::class.java
                ).putExtra("cart_list_type", cartListType.name)
                    .putExtra("key_cart_condition", it)
                    .putExtra("key_selected_artist_id", cartItemUuid)
            )
        }
    }

    val productLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), IndexedMapper(0, this)::onActivityResult)

    /**
     * An option row's count (CartEffect.ChangeOption): the option selector in the cart's edit mode for that option,
     * started through [productLauncher], whose OK result reloads the cart (as the v2 twin's edit-option launcher).
     */
    fun openOptionEditor(option: CartItemViewModel) {
        // If no cart product has this option's cart uuid, the VIP flag and status are passed as
        // null.
        val product = cartViewModel.cartProducts().firstOrNull { it.productCartUuid == option.productCartUuid }
        // The pending flag is set before the selector starts. The int argument is 1 for a List
        // cart and 0 for Direct or Gift.
        cartViewModel.isResultPending = true
        OptionSelectorActivity.start(
            productLauncher, this, cartLogService.screenName.name, if (cartListType == CartListType.List) 1 else 0,
            option.productCartUuid, option.productUuid, product?.isVipProduct, option.optionId, option.quantity,
            OptionType.BagEdit, product?.strStatus
        )
    }

    /** The alternatives of a not-purchasable product (PritaNixListActivity reads its uuid and sale status). */
    fun openAlternatives(baseProductUuid: String, baseProductStatus: String) {
        startActivity(
            Intent(this, PritaNixListActivity::class.java)
                .putExtra("productId", baseProductUuid)
                .putExtra("base_product_status", baseProductStatus)
        )
    }

    /**
     * The up-sell list of the artist [artistUuid]'s products, with the title, nudging message, up-sell type and
     * free-shipping price of that artist's order info row (the extras UpSellProductListActivity reads).
     */
    fun openUpSell(artistUuid: String) {
        // The first CartItem2 row with a matching uuid supplies the extras; with no such row, the
        // strings are null and the free-shipping price is 0.
        val row = cartAdapter.items.filterIsInstance<app.ui.cart.CartItem2>().firstOrNull { it.itemUuid == artistUuid }
        startActivity(
            Intent(this, UpSellProductListActivity::class.java)
                .putExtra("artist_uuid", artistUuid)
                .putExtra("title", row?.couponText)
                .putExtra("nudging_message", row?.bonusText)
                .putExtra("up_sell_type", row?.memo)
                .putExtra("free_shipping_price", row?.quantity ?: 0)
        )
    }

    fun openProductDetail(uuid: String) {
        ProductDetailActivity.Navigator.start(this, uuid)
    }

    val shippingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiTypeListener(0, this)::onActivityResult)

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiTypeConsumer(0, this)::onActivityResult)

    fun scrollToItem(item: ArtistSectionItem) {
        // The item is found by equality; if it is not in the adapter, nothing scrolls.
        val position = cartAdapter.items.indexOfFirst { it == item }
        if (position >= 0) {
            smoothScroller.targetPosition = position
            with(binding.rvList) {
                layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }

    private val smoothScroller: ScrollController by lazy { ScrollController(this) }
    val scrollBarDecor by lazy {
        object : RecyclerView.ItemDecoration() {}
    }

    /**
     * The subscription is made at construction, delivers on the main thread and is disposed in
     * onDestroy. It also receives the AddCartProductOption that the back callback posts.
     */
    val cartSubscription = EventBus.observe(AddCartProductOption::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(DelegatingCallback(0, DispatchFunction(0, this)))

    fun showConfirmDialog(msg: String, cancel: String, ok: String, okFun: () -> Any?) {
        // The cancel text labels the fourth button and the ok text the fifth; okFun runs from
        // thirdAction and its return value is dropped.
        CommonDialog(
            context = this,
            contentBody = msg,
            showFirstFlag = true,
            fourthLabel = cancel,
            fifthLabel = ok,
            thirdAction = { okFun(); Unit }
        ).show()
    }

    /**
     * CartAction.ShowProducts (CartEventObserver): the products whose shipping dates need a choice (the dialog's
     * artist cards) before [orderInfo] goes on to checkout through [callback]; without order info there is
     * nothing to proceed with.
     */
    fun showShippingDateMismatchDialog(products: ArrayList<*>?, orderInfo: BaseOrderInfo?, callback: MultiCaseLambda) {
        @Suppress("UNCHECKED_CAST")
        val items = (products ?: emptyList<Any>()) as List<ShippingDepartureInfo>
        // A null product list becomes empty. The dialog runs in lifecycleScope, so coroutines it
        // starts end with the activity.
        ShowShippingDateMismatchDialog(items, this, orderInfo ?: return, callback)(lifecycleScope)
    }

    fun showOkDialog(msg: String) {
        // With showSecondFlag false, the dialog shows only the OK button.
        CommonDialog(
            context = this,
            contentBody = msg,
            fifthLabel = getString(R.string.id_000_ok1),
            showSecondFlag = false
        ).show()
    }

    fun showMessageDialog(title: String, message: String, button: String?, onClickCallback: () -> Any?) {
        CommonDialog(
            context = this,
            contentBody = message,
            contentTitle = title,
            fifthLabel = button ?: getString(R.string.id_000_ok1),
            thirdAction = { onClickCallback(); Unit },
            showSecondFlag = false
        ).show()
    }

    fun updateFloatingHeaders() {
        // Before any header is chosen, the root view of every visible row bound through a
        // BindingViewHolder is made visible again.
        val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager ?: return

        // 모두 visible
        for (position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            val itemView =
                (binding.rvList.findViewHolderForAdapterPosition(position) as? BindingViewHolder<*, *>)
                    ?.binding
                    ?.root
            itemView?.visibility = View.VISIBLE
        }

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleView =
            (binding.rvList.findViewHolderForAdapterPosition(firstVisibleItemPosition) as? BindingViewHolder<*, *>)
                ?.binding
                ?.root

        (binding.rvList.layoutManager as? LinearLayoutManager)?.let { manager ->
            val position = manager.findFirstVisibleItemPosition()
            val positionView =
                (binding.rvList.findViewHolderForAdapterPosition(position) as? BindingViewHolder<*, *>)
                    ?.binding
                    ?.root
            val container: View = binding.flBundleContainer
            // The container's scroll is reset on every pass, so the push-up offset below is worked
            // out fresh.
            container.scrollY = 0
            // The shipping-date header is used as the reference edge only when the first visible
            // row is an ArtistItem with options.
            val isShippingDateFloating =
                (cartAdapter.getItem(position) as? ArtistItem)?.let { it.hasOptions }
                    ?: false

            // 다음 번들이 헤더에 닿으면 다음 번들로 교체
            var pushedByNext = false
            // When the next row is a ProductCard for a different artist item and the first row's
            // bottom has reached the floating header's bottom, the header already shows that next
            // artist.
            val nextCard = cartAdapter.getItem(position + 1) as? ProductCard
            if (nextCard != null && nextCard.item != null && nextCard.item != (cartAdapter.getItem(position) as? ProductCard)?.item) {
                val firstVisible = positionView?.getBoundsInWindow() ?: Rect()
                val priceVisible =
                    if (isShippingDateFloating) {
                        binding.flFloatingShippingDate.getBoundsInWindow()
                    } else {
                        binding.flFloatingArtistHeader.getBoundsInWindow()
                    }
                // For example, a first row ending at y=200 under a header ending at y=240 switches
                // the header to the next card.
                if (firstVisible.bottom <= priceVisible.bottom) {
                    container.setVisible(true)
                    bindFloatingArtist(this, nextCard.item)
                    pushedByNext = true
                }
            }
            if (!pushedByNext) {
                val currentCard = cartAdapter.getItem(position) as? ProductCard
                if (currentCard != null) {
                    // Otherwise the header shows the first row's own card, hidden when that card
                    // has no item; with no card it is hidden.
                    container.setVisible(currentCard.item != null)
                    bindFloatingArtist(this, currentCard.item)
                } else {
                    container.setVisible(false)
                }
            }

            val card = cartAdapter.getItem(position) as? ProductCard
            // 보이는 직후부터 top 밀어낸다
            if (card != null && !pushedByNext && card.item != null && card.isAvailable) {
                val firstVisible = positionView?.getBoundsInWindow() ?: Rect()
                val tbVisible = container.getBoundsInWindow()
                // A zero height means the container is not laid out or is gone, so no offset is
                // applied.
                if (tbVisible.height() > 0) {
                    val containerMaxY = tbVisible.bottom
                    val topMinY = firstVisible.bottom - dpToPx(12)
                    if (containerMaxY >= topMinY) {
                        container.scrollY = containerMaxY - topMinY
                    }
                }
            }
        }

        val artistItem = cartAdapter.getItem(firstVisibleItemPosition) as? ArtistItem
        if (artistItem != null) {
            // The bottom bar is rebound only when the artist changes; executePendingBindings
            // applies the change in this frame instead of the next one.
            if (binding.bottomBar.item != artistItem) {
                binding.bottomBar.setItem(artistItem)
                binding.bottomBar.executePendingBindings()
            }
            binding.flFloatingContainer.setVisible(true)
        } else {
            binding.flFloatingContainer.setVisible(false)
        }
        // Elevation, alpha and the divider are reset on every pass.
        binding.flFloatingContainer.elevation = 0f
        binding.flFloatingContainer.alpha = 1f
        binding.bottomDivider.visibility = View.GONE
    }

    /**
     * An upward scroll (isLessThanZero) doesn't add to the offset, but the clamping below still
     * runs.
     */
    fun updateShippingDateHeader(dy: Int, isLessThanZero: Boolean) {
        if (!isLessThanZero) {
            shippingDateScrollOffset += dy
        }
        val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val shippingDateView =
            (binding.rvList.findViewHolderForAdapterPosition(firstVisibleItemPosition) as? BindingViewHolder<*, *>)
                ?.binding
                ?.root
        // The layout's scroll is reset before a new translation is applied.
        binding.totalLayout.scrollY = 0
        binding.flFloatingShippingDate.setVisible(true)

        val artistItem = cartAdapter.getItem(firstVisibleItemPosition) as? ArtistItem
        if (artistItem != null) {
            // An ArtistItem with no discount info hides the header and stops here.
            if (artistItem.discountInfo == null) {
                binding.flFloatingShippingDate.setVisible(false)
                return
            }

            // A new discount info restarts the slide-out from 0 on a downward scroll.
            if (binding.shadow.item != artistItem.discountInfo) {
                binding.shadow.setItem(artistItem.discountInfo)
                binding.shadow.executePendingBindings()

                if (!isLessThanZero) {
                    shippingDateScrollOffset = 0
                    binding.flFloatingShippingDate.setVisible(true)
                }
            }

            // The offset is clamped to the header's height. With a height of 120 and an offset of
            // 150, the header moves by 120, 120 is stored and the line is hidden; with 40 it moves
            // by 40 and the line shows; with -10 both are reset to 0.
            var translateY = shippingDateScrollOffset
            if (translateY >= binding.flFloatingShippingDate.height) {
                binding.vLineShippingDate.setVisible(false)
                translateY = binding.flFloatingShippingDate.height
                shippingDateScrollOffset = translateY
            } else if (translateY > 0) {
                binding.vLineShippingDate.setVisible(true)
            } else {
                binding.vLineShippingDate.setVisible(true)
                shippingDateScrollOffset = 0
                translateY = 0
            }

            binding.totalLayout.scrollY = translateY

            // At the very top of the list, the line under the header is hidden whatever the
            // offset.
            if (binding.rvList.isAtTop()) {
                binding.vLineShippingDate.setVisible(false)
            }
        } else {
            binding.flFloatingShippingDate.setVisible(false)
        }
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(cartViewModel) {
                // 선택모드 확인
                when {
                    cartState.selectAll.get() -> {
                        dispatch(CartAction.Reload)
                        cartState.selectAll.setFalse()
                    }
                    this@CartActivity.cartListType == CartListType.Direct ||
                        this@CartActivity.cartListType == CartListType.Gift -> {
                        EventBus.post(AddCartProductOption())

                        // A Refresh is dispatched only when the cart has no items left.
                        if (cartState.itemCount.get() == 0) {
                            dispatch(CartAction.Refresh)
                        } else {
                            // As in the v2 twin, back does not finish a Direct/Gift cart here and sends no
                            // temp-cart release request.
                        }
                    }
                    else -> finish()
                }
            }
        }
    }

    /**
     * Writes the extras under the same keys CartActivity reads. The launch scheme is always null
     * here, so screens started this way open no deep link.
     */
    class CartNavigator {
        companion object {
            fun start(context: Context, cartListType: CartListType, tempCartId: String?, productUuid: String?) {
                Intent(context, CartActivity::class.java)
                    .also {
                        it.putExtra("cart_list_type", cartListType.name)
                        it.putExtra("temp_cart_id", tempCartId)
                        it.putExtra("product_uuid", productUuid)
                        it.putExtra("launch_scheme", null as String?)
                    }.also(context::startActivity)
            }

            fun startDefault(context: Context) {
                // The default is a List cart with no temp cart or product.
                start(context, CartListType.List, null, null)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0x00

        @JvmStatic
        fun bindFloatingArtist(binding: CartActivity, artistItem: ProductItemState?) {
            if (binding.binding.container.binding.viewModel != artistItem) {
                binding.binding.container.setViewModel(artistItem)
                binding.binding.container.binding.executePendingBindings()
            }
        }
    }

    /** The rows' UI events, observer.target. */
    private fun onRowUiEvent(value: Any?) {
        // A null value or null content skips every branch below.
        val content = (value as Event<*>?)?.getContentIfNotHandled()
        if (content != null) {
            // Every content is cast to UiEvent and handled first, then matched against the
            // CartEffect cases, so one event can both reach the handler and open a screen.
            UiEventHandler.handle(this, content as UiEvent)
        }
        // An option row's delete icon: the option leaves the cart, which then loads again.
        if (content is CartEffect.DeleteOption) {
            cartViewModel.deleteOption(content.option.productCartUuid, content.option.optionId)
        }
        // An option row's count: the option selector edits that option's count.
        if (content is CartEffect.ChangeOption) {
            openOptionEditor(content.option)
        }
        // The alternatives row's "see all": the not-purchasable product's alternatives (the log service logs the tap).
        if (content is CartEffect.InactiveRecommendAll) {
            openAlternatives(content.baseProductUuid, content.baseProductStatus)
        }
        // An artist group's order info row: its coupon button opens the coupon screen for that artist, its up-selling
        // message the artist's products.
        if (content is CartEffect.ShowCouponList) {
            openCouponMaster(content.artistUuid)
        }
        if (content is CartEffect.UpsellBundle) {
            openUpSell(content.artistUuid)
        }
        // A not-purchasable product's own row: its picture and name open the product, its delete icon takes it out of
        // the cart, its alternatives title opens all of them.
        if (content is CartEffect.ShowCategory.Cart) {
            // Effects with a null id do nothing.
            content.id?.let { openProductDetail(it) }
        }
        if (content is CartEffect.ShowCategory.Review) {
            // The single id is wrapped in a one-element set.
            content.id?.let { cartViewModel.deleteProducts(setOf(it)) }
        }
        if (content is CartEffect.Chat) {
            // A null open type becomes an empty status string.
            content.id?.let { openAlternatives(it, content.openType.orEmpty()) }
        }
        // A desired ship date row: the calendar of its schedule, whose confirm (the row's args) writes the chosen date.
        if (content is CartEffect.ShowShippingDate) {
            // With no shipping date, no calendar is shown.
            content.shippingDate?.let { ShippingDateCalendarDialog().show(it.shippingDateCalendarDialogViewModel, supportFragmentManager) }
        }
    }
}
