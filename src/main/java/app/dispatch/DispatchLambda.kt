package app.dispatch


import analytics.AnalyticsOrder
import app.analytics.model.AnalyticsPayment
import analytics.AnalyticsPaymentLog
import app.analytics.model.AnalyticsProduct
import androidx.compose.ui.semantics.SemanticsProperties
import callbacks.ItemViewModelLambda
import category.shop.action.ShopCategoryInfo
import categoryshop.CategoryShopListItemViewModel
import app.categoryshop.CategoryShopViewModel
import coupon.state.CouponEvent
import coupon.state.CouponUiState
import coupon.CouponListViewModel
import couponmapper.toCouponItemViewModels
import app.coupon.my.MyCouponFragment
import app.event4.OnReSelectedBottomNavigation
import app.event4.RefreshEvent
import app.util3.toBooleanOrFalse
import app.util3.toggle
import kr.zalnobex.me.idus.presentation.favorite.content.product.view.FavoriteProductFragment
import fetching.FetchResultCallback
import giftcheckout.EventHandler
import giftcheckoutevent.GiftCheckoutEvent
import unnamed.ZalnoTraLambda
import animation.ResponseCallback
import handling.Handler
import app.model.resizeImageUrl
import kotlinx.coroutines.flow.update
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType
import kr.zalnobex.me.idus.api.model.checkout.request.DesiredShipDate
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadableResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponSortType
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentResponse
import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.GrantRewardResponseHandler
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModel
import links.UrlPair
import loading.LoadResultCallback
import app.home.action.SurveyEvent
import order.detail.viewmodel.OrderDetailViewModel
import app.response.ActionHandler
import request.RequestResultCallback
import app.util.Result2
import result.ApiResult
import app.review2.ReviewActionHandler
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.datepicker.FavoriteCallback
import shared.ShopCategoryView
import app.home.survey.SurveyCategoryViewModel
import app.survey5.SurveyAction
import app.trial.campaign.SwitchLambda
import app.api.holder.SwitchingCallback
import tags.TagGroup
import solvevia.SolveViaItemUi
import solvevia.SolveViaEvent
import wrappers.Wrapper

/**
 * One function object stands for many callbacks: caseIndex picks the branch, target is the
 * captured receiver and t is the single argument. Each branch casts both, so a mismatched pair
 * throws ClassCastException at call time.
 */
class DispatchLambda(val caseIndex: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(t: Any?): Any? {

        // Branches that only return Unit still need it as the last expression, because the when is
        // the return value of invoke.
        return when (caseIndex)
        {
0 ->
{
val self:DesiredShipDate = target as DesiredShipDate;
val p1:DesiredShipDate = t as DesiredShipDate;

// A null uuid on either side is treated as an empty string, so two null uuids compare equal.
val requestProductUuid = p1.productUuid ?: ""
val cachedProductUuid = self.productUuid ?: ""

requestProductUuid == cachedProductUuid
}

1 ->
{
val receiver:MyCouponFragment = target as MyCouponFragment;
val p1:CouponSortType = t as CouponSortType;

val couponViewModel = receiver.viewModel
val filterState = couponViewModel.filterSortDelegateImpl
// Selecting the chip that is already active does nothing, so the list is not reset or reloaded.
if (filterState.sortType != p1) {
    filterState.sortType = p1
    // The expired flag is only ever set here and is never cleared when another type is chosen.
    if (p1 == CouponSortType.EXPIRED) {
        filterState.isExpiredSelected = true
    }
    filterState.state.update { state ->
        state.copy(sorts = state.sorts.map { chip ->
            chip.copy(isSelected = chip.couponSortType == p1)
        })
    }

    couponViewModel.onEntityUpdated(CouponEvent.SortChange(p1))
    // The list is reset before the empty state is added, so items from the previous sort do not
    // stay above it.
    couponViewModel.reset()
    couponViewModel.onEntityAdded(CouponUiState.Empty)
}
Unit
}

2 ->
{
val self:SurveyCategoryViewModel = target as SurveyCategoryViewModel;
t as Result2<*>;

self.onBeforeEntityAdded(SurveyAction.Move(MoveType.CLOSE))
Unit
}

3 ->
{
val c:ResponseCallback = target as ResponseCallback;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

4 ->
{
val c:GrantRewardResponseHandler = target as GrantRewardResponseHandler;

c(ApiResult.Failure(t as Throwable));
Unit
}

5 ->
{
val c:SwitchLambda = target as SwitchLambda;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

6 -> { // Dropped (library case, decision e): compose-foundation's text node substitution update (pending text layout
     // re-measure, invalidate/relayout) over its internal state, here textnode.TextLayoutHolder / LayoutCache (nowhere).
    Unit }

7 ->
{
val self:CouponListViewModel = target as CouponListViewModel;
val p1:Result2<*> = t as Result2<*>;

if (p1 is Result2.Success<*>) {
    val items = self.items
    val listItems = self.listItems
    val response = p1.value as CouponDownloadableResponse

    // A null isAskable counts as false.
    items.base.set(response.isAskable.toBooleanOrFalse())
    // The list is replaced, not appended, so each successful response shows only its own items.
    listItems.clear()
    listItems.addAll(
        (response.items ?: emptyList()).toCouponItemViewModels(null, null, self.listConfig, self)
    )
}
Unit
}

8 ->
{
val c:ReviewActionHandler = target as ReviewActionHandler;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

9 -> { // Dropped (library case, decision e): compose-foundation's selection handle drag update (pointer.Handle,
     // text.layout.SelectionDragListener - nowhere).
    Unit }

10 ->
{
val self:EventHandler = target as EventHandler;
val p1:Result2<*> = t as Result2<*>;

// The loading flag is toggled before the result is handled, so success and failure both undo the
// toggle that started the request.
self.networkState.loading.toggle()

when (p1) {
    is Result2.Success<*> -> {
        val result = p1.value as PaymentResponse
        val memberPoint = self.myPoint().toLong()
        val price = self.priceTotalState.get()?.price
        val orderInformations = self.giftCheckout.get()?.orderInformations
        // Keeps insertion order and drops duplicate artist uuids; a null uuid adds a single empty
        // entry.
        val artistUuids = LinkedHashSet<String>()
        val orders = orderInformations?.map { information ->
            AnalyticsOrder(
                information.products?.map { product ->
                    artistUuids.add(product.artistUuid ?: "")
                    AnalyticsProduct(
                        quantity = product.options.sumOf { it.quantity },
                        priceTotal = product.options.sumOf { it.price }.toLong(),
                        productUuid = product.productUuid ?: "",
                        name = product.productName ?: ""
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
        val paymentLoggingDao = AnalyticsPayment(
            memberPoint,
            (price?.productPrice ?: 0.0).toLong(),
            (price?.deliveryPrice ?: 0.0).toLong(),
            (price?.totalPrice ?: 0.0).toLong(),
            result.orderNumber,
            artistUuids.joinToString(","),
            orders
        )

        val logPrice = self.priceTotalState.get()?.price
        val orderProducts = self.giftCheckout.get()?.orderInformations?.flatMap { information ->
            information.products?.map { product ->
                OrderProductLogInfo(
                    product.productUuid ?: "",
                    product.options.sumOf { it.quantity },
                    product.options.sumOf { it.price }.toInt()
                )
            } ?: emptyList()
        } ?: emptyList()
        val orderInfo = self.orderInfo
        val purchaseInfo = self.purchaseInfo()
        val paymentInfo:AnalyticsPaymentLog = AnalyticsPaymentLog(
            orderInfo?.name ?: "",
            orderInfo?.phone ?: "",
            orderProducts,
            result.orderNumber,
            purchaseInfo?.amount?.toInt() ?: 0,
            self.myPoint().toInt(),
            self.usedCoupon?.couponId.toString(),
            (logPrice?.deliveryPrice ?: 0.0).toInt(),
            self.orderStatus,
            self.giftCheckout.get()?.isAgreed?.get().toBooleanOrFalse()
        )

        self.sendEvent(GiftCheckoutEvent.Loaded(result.bookingUrl, paymentLoggingDao, paymentInfo))
    }

    is Result2.Failure<*> -> {
        self.handleError(p1.error, false)
    }

    else -> {}
}
Unit
}

11 ->
{
val c:CouponSomething = target as CouponSomething;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

12 ->
{
val self:MainActivity = target as MainActivity;
val p1:SurveyInfo = t as SurveyInfo;

// A null isShowSurvey counts as false, so nothing is sent.
if (p1.isShowSurvey == true) {
    self.sharedViewModel.postEvent(SurveyEvent.SurveyLoaded(p1))
}
Unit
}

13 ->
{
val self:TagGroup.Tagged = target as TagGroup.Tagged;
val p1:Int = t as Int;

self.select(p1)
}

14 ->
{
val c:LoadResultCallback = target as LoadResultCallback;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

15 -> { // Dropped (library case, decision e): material3's collapsing top-app-bar graphics-layer scale lambda (shrunk
     // androidx.compose.material3.j state).
    Unit }

16 ->
{
val receiver:ReceiptDetailActivity = target as ReceiptDetailActivity;
t as RefreshEvent;

receiver.isUpdated = true
Unit
}

17 ->
{
val c:RequestResultCallback = target as RequestResultCallback;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

18 ->
{
val c:SwitchingCallback = target as SwitchingCallback;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

19 ->
{
val c:FetchResultCallback = target as FetchResultCallback;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

20 ->
{
val c:DispatchLambda = target as DispatchLambda;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

21 ->
{
val description:String = target as String;
val it:SemanticsPropertyReceiver = t as SemanticsPropertyReceiver;

it.role = Role.Checkbox;
it.contentDescription = description;
Unit
}

22 ->
{
val c:Handler = target as Handler;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

23 ->
{
val self:FavoriteProductFragment = target as FavoriteProductFragment;
val p0:OnReSelectedBottomNavigation = t as OnReSelectedBottomNavigation;

// Only a reselect of the favorite tab expands the app bar and scrolls both lists back to the top.
if (BottomNavigationType.FAVORITE == p0.bottomNavigationType) {
    self.binding.appbarLayout.setExpanded(true)
    self.binding.productListView.scrollToPosition(0)
    self.binding.secondProductList.scrollToPosition(0)
}
Unit
}

24 ->
{
val c:FavoriteCallback = target as FavoriteCallback;
val p1:UserBirthdayResponse = t as UserBirthdayResponse;

c(Result2.Success(p1))
Unit
}

25 ->
{
val receiver:CategoryShopViewModel = target as CategoryShopViewModel;
val stateHolder = receiver.loader
val p0:Result2<*> = t as Result2<*>;

if (p0 is Result2.Success<*>) {
    val templateResponse: CategoryShopTemplateResponse = p0.value as CategoryShopTemplateResponse
    val stringProvider = receiver.stringProvider

    val rotationCountMap = LinkedHashMap<CategoryShopTemplateType?, Int>()
    val templateItems: MutableList<ShopCategoryInfo> = ArrayList()
    templateItems.addAll(
        templateResponse.items?.mapIndexed { index, item ->
            val templateInfo = item.templateType
            val extraInfo = item.extraInfo

            val templateType =
                if (templateInfo == CategoryShopTemplateType.SHOWROOM_GRID ||
                    templateInfo == CategoryShopTemplateType.SHOWROOM_CAROUSEL
                ) {
                    CategoryShopTemplateType.SHOWROOM
                } else {
                    templateInfo
                }

            // Counts earlier units of the same merged type: the first occurrence stores 0, the
            // second 1, and so on. SHOWROOM_GRID and SHOWROOM_CAROUSEL share one counter because
            // both map to SHOWROOM.
            val rotationCountOfTheSameType = rotationCountMap[templateType]
            rotationCountMap[templateType] =
                if (rotationCountOfTheSameType == null) 0 else rotationCountOfTheSameType + 1

            ShopCategoryInfo(
                title = item.title ?: "",
                description = extraInfo?.title ?: "",
                type = item.templateType,
                columnCount = index,
                spanCount = rotationCountMap[templateType] ?: 0,
                helper = UrlPair(
                    item.urls?.tab ?: "",
                    item.urls?.list ?: ""
                ),
                mireTecGuide = (extraInfo?.items ?: emptyList()).map { x ->
                    stringProvider.getString2(R.string.bullet_with_text).format(x)
                }.joinToString("\n")
            )
        } ?: emptyList()
    )

    val userTitle = templateResponse.categoryShop?.title ?: ""
    receiver.shopCategoryView = ShopCategoryView(templateItems, userTitle)

    stateHolder.title.set(userTitle)

    val compositeDisposable = receiver.compositeDisposable
    val unitRepositories = receiver.unitRepositories
    // Both flags are cleared before units are requested again, so a reload starts from an
    // unmeasured layout.
    receiver.isAdded = false
    receiver.isProductSpanSizeCalculated = false

    val listItemViewModels = receiver.categoryShopListItemViewModelList
    // One empty placeholder is added per page other than CATEGORY_PRODUCT, so the list length is
    // fixed before any unit response arrives.
    listItemViewModels.clear()

    receiver.shopCategoryView?.pages?.filter {
        it.templateType != CategoryShopTemplateType.CATEGORY_PRODUCT
    }?.forEach {
        listItemViewModels.add(CategoryShopListItemViewModel(item = null))
    }

    receiver.shopCategoryView?.pages?.forEach {
        val viewModelId = it.urls.list

        when (it.templateType) {
            CategoryShopTemplateType.BANNER -> {
                unitRepositories.bannerRepository.getBannerUnits(
                    viewModelId,
                    compositeDisposable,
                    ResponseCallback(it, 3, receiver)
                )
            }

            CategoryShopTemplateType.SHORTCUT -> {
                unitRepositories.unitRepository.getUnits(
                    viewModelId,
                    compositeDisposable,
                    MultiCaseLambda(receiver, 3, it)
                )
            }

            CategoryShopTemplateType.SHOWROOM_CAROUSEL -> {
                unitRepositories.showroomRepository.getShowroomUnits(
                    viewModelId,
                    it.templateType,
                    compositeDisposable,
                    DispatchLambda2(receiver, 3, it)
                )
            }

            CategoryShopTemplateType.SHOWROOM_GRID -> {
                unitRepositories.showroomRepository.getShowroomUnits(
                    viewModelId,
                    it.templateType,
                    compositeDisposable,
                    ItemViewModelLambda(it, 3, receiver)
                )
            }

            CategoryShopTemplateType.NEWPRODUCT_RECOMMEND -> {
                receiver.loadNewProducts(it, true)
            }

            // Product units are fetched from the tab url, while the other template types use the
            // list url.
            CategoryShopTemplateType.CATEGORY_PRODUCT -> {
                unitRepositories.unitRepository.getUnits(
                    it.urls.tab,
                    compositeDisposable,
                    ActionHandler(receiver, 2, it)
                )
            }

            CategoryShopTemplateType.UNKNOWN -> {
                receiver.setEmptyVisibility(it)
            }

            else -> { /* Ignored */ }
        }
    }
} else {
    // On any non-success result, the loading flag is cleared and the status is set to failure.
    stateHolder.loading.set(false)
    stateHolder.status.set(NetworkStatus.FAILURE)
}
Unit
}

26 ->
{
val model:SolveViaListViewModel = target as SolveViaListViewModel;
val stateHolder = model.stateHolder
val p1:Result2<*> = t as Result2<*>;

when (p1) {
    is Result2.Success<*> -> {
        val response = p1.value as Items<*>
        val items = model.items
        stateHolder.status.set(NetworkStatus.SUCCESS)
        stateHolder.loading.set(false)

        @Suppress("UNCHECKED_CAST")
        items.addAll(
            (response.items as List<SolveViaItem>?)?.map {
                SolveViaItemUi(
                    id = it.id ?: "",
                    artistId = it.artist?.uuid ?: "",
                    artistName = it.artist?.name ?: "",
                    publishDate = it.publishedDate ?: "",
                    profileImageUrl = it.artist?.thumbnailUrl.resizeImageUrl(ImageResolution.LOW)
                        ?: "",
                    articleImageUrl = it.imageUrl.resizeImageUrl(ImageResolution.NORMAL_720)
                        ?: "",
                    articleTitle = it.title ?: "",
                    articleContent = it.content ?: "",
                    viewModel = model,
                    isFollowing = it.artist?.isFollow.toBooleanOrFalse()
                )
            } ?: emptyList()
        )
        // Must be read before the cursor is replaced below; a null cursor marks the response as
        // the first page.
        val isFirstPage = model.cursor == null
        model.sendEvent(SolveViaEvent.ListLoaded(items, isFirstPage))
        // A missing next cursor sets the cursor back to null, which makes the next load count as a
        // first page.
        model.cursor = response.pagination_cursor?.next
    }
    is Result2.Empty<*> -> {
        stateHolder.status.set(NetworkStatus.SUCCESS)
    }
    is Result2.Failure<*> -> {
        stateHolder.status.set(NetworkStatus.FAILURE)
        // The second argument is true only when no page has loaded yet.
        model.handleError(p1.error, model.cursor == null)
    }
}
Unit
}

27 ->
{
val receiver:ZalnoTraFragment = target as ZalnoTraFragment;
t as Boolean;

// The list is scrolled to the top before the refresh, and then the first product page is loaded
// again with the current request params.
receiver.binding.rvZalnoTra.scrollToPosition(0)
receiver.viewModel.refresh()

val viewModel = receiver.viewModel
viewModel.useCase.productLoader.load(viewModel.requestParams, ZalnoTraLambda(0, viewModel))
Unit
}

28 ->
{
val c:Wrapper = target as Wrapper;

c.update(t as Int);
Unit
}

else ->
{
val self:OrderDetailViewModel = target as OrderDetailViewModel;
val p0:Result2<*> = t as Result2<*>;

// The toggle undoes the loading state whatever the outcome; on success the detail is loaded again.
self.loadingState.loading.toggle()

when (p0) {
    is Result2.Success<*> -> {
        self.loadOrderDetail()
    }

    is Result2.Failure<*> -> {
        self.handleError(p0.error, false)
    }

    else -> {}
}
Unit
}
        }
    }
}
