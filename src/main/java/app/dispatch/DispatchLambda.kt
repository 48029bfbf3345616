/*
 * Acts as one function object that runs one of many unrelated callbacks, chosen by caseIndex, with
 * target as the captured object and the invoke argument as the value delivered to it. Many indices
 * share one shape: the argument is cast to Throwable, wrapped in a failure result and handed to a
 * callback stored in target. The other indices act on screens and view models directly: comparing
 * ship-date product uuids, changing the coupon sort, closing or posting a survey, setting checkbox
 * semantics, delivering a birthday, building the category shop and firing one request per unit,
 * appending a SolveVia page, scrolling and refreshing the ZalnoTra list, and reloading an order
 * detail. If target or the argument does not match the type a branch expects, invoke throws
 * ClassCastException at that cast.
 */
package app.dispatch


import androidx.compose.ui.semantics.SemanticsProperties
import category.shop.action.ShopCategoryInfo
import app.apirequests.CategoryShopApiHolder
import app.apirequests.ItemLoader
import usecase.GetCategoryShopShowroomUseCase
import resource.Resource
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.categoryshop.CategoryShopViewModel
import coupon.state.CouponEvent
import coupon.state.CouponUiState
import app.coupon.my.MyCouponFragment
import app.util3.toBooleanOrFalse
import fetching.FetchResultCallback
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
import kr.zalnobex.me.idus.api.model.coupon.CouponSortType
import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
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
import app.home.survey.SurveyCategoryViewModel
import app.survey5.SurveyAction
import app.trial.campaign.SwitchLambda
import app.api.holder.SwitchingCallback
import solvevia.SolveViaItemUi
import solvevia.SolveViaEvent

/**
 * caseIndex selects the branch in invoke and so fixes the type target must have; index 23 and any
 * index not listed below fall through to the OrderDetailViewModel branch at the end.
 */
class DispatchLambda(val caseIndex: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Only branch 0 returns a meaningful value (a Boolean); every other branch returns Unit.
     */
    override fun invoke(t: Any?): Any? {

        return when (caseIndex)
        {
0 ->
{
val self:DesiredShipDate = target as DesiredShipDate;
val p1:DesiredShipDate = t as DesiredShipDate;

// Null uuids become empty strings before comparing, so two entries with no product uuid match, and
// a null uuid also matches an empty one.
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
// Reselecting the sort that is already active does nothing: no chip update, no event, no reset.
if (filterState.sortType != p1) {
    filterState.sortType = p1
    // The expired flag is only ever set to true here; choosing another sort later does not clear
    // it in this branch.
    if (p1 == CouponSortType.EXPIRED) {
        filterState.isExpiredSelected = true
    }
    // Each chip's isSelected is recomputed from p1, so after choosing EXPIRED only chips whose
    // couponSortType is EXPIRED stay selected and the previously selected chip is cleared.
    filterState.state.update { state ->
        state.copy(sorts = state.sorts.map { chip ->
            chip.copy(isSelected = chip.couponSortType == p1)
        })
    }

    // Order is SortChange event first, then reset, then the Empty state added; all three run only
    // when the sort actually changed.
    couponViewModel.onEntityUpdated(CouponEvent.SortChange(p1))
    couponViewModel.reset()
    couponViewModel.onEntityAdded(CouponUiState.Empty)
}
Unit
}

2 ->
{
val self:SurveyCategoryViewModel = target as SurveyCategoryViewModel;
// The result's content is never read; any Result2, success or failure, closes the survey, while a
// non-Result2 argument throws at this cast.
t as Result2<*>;

self.onBeforeEntityAdded(SurveyAction.Move(MoveType.CLOSE))
Unit
}

3 ->
{
// Its one builder (TaggedAction kind 26) hands it TaggedResponseHandler(3, ..), a plain result callback.
val c = target as (Any?) -> Any?;

// Shared error shape: the Throwable is wrapped as Result2.Failure so the callback gets the same
// result type it gets on success; a non-Throwable argument throws at the cast.
c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

4 ->
{
val c = target as (ApiResult<Any?>) -> Any?; // the friends screen's GrantRewardResponseHandler, a result function; built by nothing

// Unlike the neighbouring error branches this one wraps in ApiResult.Failure, so its target must
// accept ApiResult rather than Result2.
c(ApiResult.Failure(t as Throwable));
Unit
}

5 ->
{
val c:SwitchLambda = target as SwitchLambda;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

6 -> { // Not handled: compose-foundation's own text node substitution update, merged in by R8.
    Unit }

7 -> { // Nothing builds this kind (CouponListViewModel's downloadable-coupon result).
    Unit }

8 ->
{
val c:ReviewActionHandler = target as ReviewActionHandler;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

9 -> { // Not handled: compose-foundation's own selection handle drag update, merged in by R8.
    Unit }

10 -> { // Nothing builds this kind (a gift checkout payment result; the v1 GiftCheckoutViewModel posts StartPayment
     // inline).
    Unit }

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

// isShowSurvey is nullable; both null and false skip the event, so only an explicit true reaches
// the shared view model.
if (p1.isShowSurvey == true) {
    self.sharedViewModel.postEvent(SurveyEvent.SurveyLoaded(p1))
}
Unit
}

13 -> { // Nothing builds this kind (a tag group selection).
    Unit }

14 ->
{
val c:LoadResultCallback = target as LoadResultCallback;

c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

15 -> { // Not handled: material3's own collapsing top-app-bar graphics-layer scale lambda, merged in by R8.
    Unit }

16 -> { // Nothing builds this kind (a ReceiptDetailActivity update; the v1 activity's own RefreshEvent
     // subscription sets its certificationPending flag).
    Unit }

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

// The target is itself a DispatchLambda, so the failure is re-dispatched through that instance's
// caseIndex; for example a target built with index 25 sends it to the category-shop failure path,
// which stops refreshing and marks the status FAILURE.
c(Result2.Failure<Nothing>(t as Throwable));
Unit
}

21 ->
{
val description:String = target as String;
val it:SemanticsPropertyReceiver = t as SemanticsPropertyReceiver;

// Here target is the description text and the argument is the semantics receiver; the node is
// exposed to accessibility as a checkbox.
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

// Kind 23 (FavoriteProductFragment's favorite-tab reselect) has no branch: nothing builds it; the fragment's own init subscriber handles the reselect.

24 ->
{
val c:FavoriteCallback = target as FavoriteCallback;
val p1:UserBirthdayResponse = t as UserBirthdayResponse;

// Only success is ever delivered from this branch; the birthday response is wrapped in
// Result2.Success.
c(Result2.Success(p1))
Unit
}

25 ->
{
val receiver:CategoryShopViewModel = target as CategoryShopViewModel;
val stateHolder = receiver.loadState // the view model's load-state holder (b status, c refreshing, d title)
val p0:Result2<*> = t as Result2<*>;

// Any result other than Success, including Empty, takes the else branch at the end, which only
// updates the state holder.
if (p0 is Result2.Success<*>) {
    val templateResponse: CategoryShopTemplateResponse = p0.value as CategoryShopTemplateResponse
    val stringProvider = receiver.stringProvider

    val rotationCountMap = LinkedHashMap<CategoryShopTemplateType?, Int>()
    val templateItems: MutableList<ShopCategoryInfo> = ArrayList()
    templateItems.addAll(
        templateResponse.items?.mapIndexed { index, item ->
            val templateInfo = CategoryShopTemplateType.valueOf(item.type.name) // the v2 unit's type, same constants
            val extraInfo = item.extraInfo

            // SHOWROOM_GRID and SHOWROOM_CAROUSEL are counted together under SHOWROOM, while the
            // row's type keeps the original constant.
            val templateType =
                if (templateInfo == CategoryShopTemplateType.SHOWROOM_GRID ||
                    templateInfo == CategoryShopTemplateType.SHOWROOM_CAROUSEL
                ) {
                    CategoryShopTemplateType.SHOWROOM
                } else {
                    templateInfo
                }

            // The count starts at 0 for the first unit of a grouped type and rises by one per
            // repeat; units BANNER, SHOWROOM_GRID, BANNER, SHOWROOM_CAROUSEL get spanCount 0, 0,
            // 1, 1 and columnCount 0, 1, 2, 3.
            val rotationCountOfTheSameType = rotationCountMap[templateType]
            rotationCountMap[templateType] =
                if (rotationCountOfTheSameType == null) 0 else rotationCountOfTheSameType + 1

            // Missing title, showroom id and urls become empty strings; each guide line is
            // formatted with the bullet string resource and the lines are joined with newlines, so
            // an absent guide list yields an empty string.
            ShopCategoryInfo(
                title = item.title ?: "",
                description = extraInfo?.showroomId ?: "",
                type = templateInfo,
                columnCount = index,
                spanCount = rotationCountMap[templateType] ?: 0,
                helper = UrlPair(
                    item.urls?.tab ?: "",
                    item.urls?.list ?: ""
                ),
                mireTecGuide = (extraInfo?.mireTecGuide ?: emptyList()).map { x ->
                    stringProvider.getString(R.string.bullet_with_text).format(x)
                }.joinToString("\n")
            )
        } ?: emptyList()
    )

    // The title falls back to empty when info or its name is null.
    val userTitle = templateResponse.info?.name ?: ""
    // The view model's bindingModel holds the response; its pages are templateItems.
    receiver.bindingModel = templateResponse

    (stateHolder.d as ObservableField<String>).set(userTitle)

    val compositeDisposable = receiver.disposables
    // The unit repositories are the view model's use-case slots (CategoryShopUseCases, ScreenInjector's order).
    val unitRepositories = receiver.useCase

    // One row is added per page other than CATEGORY_PRODUCT, so the list length is
    // fixed before any unit response arrives (the view model's rows entry point, with its four-row gate).
    receiver.bindModels(templateItems.filter {
        it.type != CategoryShopTemplateType.CATEGORY_PRODUCT
    }.map { app.category.shop2.CategoryShopListItem(it) }) // the unit's own row until its result replaces it (bindModel at its position); the title row's item (ShopInfoViewHolder), category.shop.CategoryShopItem's twin

    templateItems.forEach {
        // Banner, shortcut and showroom-carousel requests are keyed by the list url;
        // CATEGORY_PRODUCT uses the tab url instead.
        val viewModelId = it.helper?.list ?: ""

        when (it.type) {
            // The banner request runs on the io scheduler and delivers on the main thread; success
            // and error both reach the same callback as Result2, and the subscription is added to
            // the view model's disposables.
            CategoryShopTemplateType.BANNER -> {
                val callback = ResponseCallback(it, 3, receiver)
                compositeDisposable.add(
                    (unitRepositories.b as CategoryShopApiHolder).apis.fetchCategoryShopBanner(viewModelId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
                )
            }

            CategoryShopTemplateType.SHORTCUT -> {
                (unitRepositories.c as ItemLoader).loadItem(
                    viewModelId,
                    compositeDisposable,
                    MultiCaseLambda(receiver, 3, it)
                )
            }

            // Only SHOWROOM_CAROUSEL is requested here; SHOWROOM_GRID and other unlisted types
            // reach the else branch and start no request, though they still got a row from
            // bindModels.
            CategoryShopTemplateType.SHOWROOM_CAROUSEL -> {
                // Resource states are mapped to Result2: Error and Failure both become Failure,
                // and any other state becomes Empty.
                val callback = DispatchLambda2(receiver, 3, it)
                (unitRepositories.e as GetCategoryShopShowroomUseCase).execute(
                    viewModelId,
                    it.type,
                    compositeDisposable
                ) { resource ->
                    when (resource) {
                        is Resource.Success -> callback(Result2.Success(resource.data))
                        is Resource.Error -> callback(Result2.Failure<Any>(resource.error))
                        is Resource.Failure -> callback(Result2.Failure<Any>(resource.throwable))
                        else -> callback(Result2.Empty<Any>())
                    }
                }
            }

            CategoryShopTemplateType.NEWPRODUCT_RECOMMEND -> {
                receiver.fetchTemplate(it, true)
            }

            CategoryShopTemplateType.CATEGORY_PRODUCT -> {
                (unitRepositories.c as ItemLoader).loadItem(
                    it.helper?.tab ?: "",
                    compositeDisposable,
                    ActionHandler(receiver, 2, it)
                )
            }

            // UNKNOWN units are bound at once without any request.
            CategoryShopTemplateType.UNKNOWN -> {
                receiver.bindModel(it)
            }

            else -> { /* Ignored */ }
        }
    }
} else {
    (stateHolder.c as ObservableBoolean).set(false)
    (stateHolder.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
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
        // Success sets the status and clears loading; the Empty and Failure branches change only
        // the status and leave loading as it was.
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
        // Must be read before the cursor is overwritten two lines down: a null cursor means this
        // response is the first page.
        val isFirstPage = model.cursor == null
        // The event carries the whole accumulated items list, not just the page just added.
        model.sendEvent(SolveViaEvent.ListLoaded(items, isFirstPage))
        // A missing pagination or next value sets the cursor back to null, so the following
        // response is treated as a first page again.
        model.cursor = response.pagination_cursor?.next
    }
    is Result2.Empty<*> -> {
        stateHolder.status.set(NetworkStatus.SUCCESS)
    }
    is Result2.Failure<*> -> {
        stateHolder.status.set(NetworkStatus.FAILURE)
        // The second argument is true only when the failure happened while the cursor was still
        // null, that is on the first page.
        model.handleError(p1.error, model.cursor == null)
    }
}
Unit
}

27 ->
{
val receiver:ZalnoTraFragment = target as ZalnoTraFragment;
// The Boolean's value is ignored; any emission scrolls the list to the top and refreshes the view
// model.
t as Boolean;

receiver.binding.rvZalnoTra.scrollToPosition(0)
receiver.viewModel.refresh()
Unit
}

28 -> { // Nothing builds this kind (a wrapper update).
    Unit }

else ->
{
// Reached for index 23 and for any index not listed above, so such instances need an
// OrderDetailViewModel target and a Result2 argument.
val self:OrderDetailViewModel = target as OrderDetailViewModel;
val p0:Result2<*> = t as Result2<*>;

// The flag is toggled, not set: a call made while it is true leaves it false and the reverse, and
// it flips for every result, Empty included.
self.isLoading = !self.isLoading // the view model's loading flag

when (p0) {
    is Result2.Success<*> -> {
        // Success reloads the order detail; Failure goes to handleError with false as its second
        // argument; Empty does nothing beyond the toggle above.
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
