/*
 * Runs one of several callback bodies, picked by caseIndex, on the captured object and the
 * incoming argument. Each branch casts capturedState and input to the types it expects. Most
 * branches then hand a Result2 to a dispatcher: a Throwable becomes Result2.Failure, and a
 * response becomes Result2.Success. The other branches update view-model or form state, or launch
 * an intent sender. invoke always ends by returning Unit, so callers get no branch-specific value
 * back.
 */
package callbacks

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import analytics.logEvent
import android.app.PendingIntent
import app.auth.SignUpMethodNames
import app.categoryshop.RecommendProductsLoader
import comment.CommentUiState
import androidx.compose.runtime.State
import app.dispatch.DispatchFunction
import app.dispatch.DispatchLambda
import app.event4.FavoriteStatusChanged
import app.util3.getStringOrEmpty
import app.util3.setFalse
import app.home.dispatch.ResultDispatcher as HomeResultDispatcher
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadableResponse
import kr.zalnobex.me.idus.api.model.coupon.MyCouponListResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import app.logging2.AppLog
import app.observer.DispatchingCallback
import app.util.Result2
import app.review.viewmodel2.ReviewListViewModel
import app.presentation.search.SearchFormState
import app.signup.EmailSignUpViewModel
import app.ui3.UiEvent
import account.model.isNonEmptyEqual

/**
 * Runs one of several callback bodies, chosen by [caseIndex], with [capturedState] as the captured object.
 */
class SwitchLambda(val caseIndex: Int, val capturedState: Any?) : (Any?) -> Any? {
    /**
     * A cast that does not match the runtime type throws ClassCastException out of invoke before
     * any side effect of that branch.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 ->
                {
                    // Turns a Throwable into Result2.Failure for the loader, so errors reach it in
                    // the same Result2 shape as successes.
                    val vm = capturedState as RecommendProductsLoader
                    val it = input as Throwable
                    vm.invoke(Result2.Failure<Any?>(it))
                }
            // Kinds 1 (FriendInviteViewModel's share result) and 2 (a notification page into FriendInviteListViewModel): not handled, nothing builds them.
            // Kind 3 (compose-foundation's TextFieldSelectionManager context-menu lambda, merged in by R8): not handled.
            4 ->
                {
                    // Reads state.value at call time, so the lambda held in the State when the
                    // callback fires is used, not the one held when this object was built.
                    val state = capturedState as State<Any?>
                    // The argument is passed on as it comes.
                    val data = input
                    (state.value as (Any?) -> Any?).invoke(data)
                }
            5 ->
                {
                    // Wraps the PendingIntent's intent sender with no fill-in intent and a zero
                    // flag mask and values. An exception from launch is caught and logged as a
                    // warning, so it never reaches the caller. The exception object itself is not
                    // passed to the log.
                    val activityResultLauncher = capturedState as ActivityResultLauncher<IntentSenderRequest>
                    val pendingIntent = input as PendingIntent
                    try {
                        activityResultLauncher.launch(
                            IntentSenderRequest.Builder(pendingIntent.intentSender)
                                .setFillInIntent(null)
                                .setFlags(0, 0)
                                .build(),
                        )
                    } catch (e: Exception) {
                        AppLog.logWarnTagged(
                            "SmsAuthenticationHelper",
                            "Launching the PendingIntent failed",
                        )
                    }
                }
            6 ->
                {
                    // Same failure wrapping as branch 0, delivered to the home result dispatcher.
                    val dispatcher = capturedState as HomeResultDispatcher
                    val error = input as Throwable
                    dispatcher.invoke(Result2.Failure<Any?>(error))
                }
            // Kind 7 (the dormant user lookup through LoginUseCases.loginRequester): not handled, nothing builds it.
            8 ->
                {
                    // A coupon-downloadable response is delivered as Result2.Success.
                    val resultDispatcher = capturedState as DispatchLambda
                    val it = input as CouponDownloadableResponse
                    resultDispatcher.invoke(Result2.Success(it))
                }
            9 ->
                {
                    // The coupon list response is delivered as Result2.Success through the
                    // dispatch function.
                    val dispatchFunction = capturedState as DispatchFunction
                    val myCouponList = input as MyCouponListResponse
                    dispatchFunction.invoke(Result2.Success(myCouponList))
                }
            // Kind 10 (a sign-in completion over userinfo.ResultObject.legacyApis): not handled, nothing builds it.
            11 ->
                {
                    // Only the first product whose response uuid equals the event's uuid gets its
                    // selected flag set to the event's favorite value. If no product matches,
                    // nothing changes.
                    val vm = capturedState as RecommendationListViewModel
                    val data = input as FavoriteStatusChanged
                    val pUuid = data.uuid
                    val favorite = data.isFavorite

                    vm.products
                        .find {
                            it.item.productResponse.uuid == pUuid
                        }?.let { product ->
                            product.item.isSelectedObservable
                                .set(favorite)
                        }
                }
            // Kind 12 (compose-foundation's text context-menu lambda, contextmenu.internal a_2, merged in by R8): not handled.
            13 ->
                {
                    // The loading flag is cleared before the result is inspected, so it is reset
                    // on both success and failure.
                    val vm = capturedState as ReviewListViewModel
                    val isSucceeded = input as Result2<*>
                    vm.state.isLoading.setFalse()
                    when (isSucceeded) {
                        is Result2.Success -> {
                            // On success, reviews are requested again with false, and the Loading
                            // event is sent after that request is started.
                            vm.requestReviews(false)
                            vm.sendEvent(CommentUiState.Loading)
                        }

                        else -> vm.sendEvent(CommentUiState.Refreshing)
                    }
                }
            14 ->
                {
                    // The cast to a function type checks only that the object is a one-argument
                    // function. Its parameter and return types are not checked at runtime.
                    val dispatcher = capturedState as (Any?) -> Any?
                    val it = input as Throwable
                    dispatcher.invoke(Result2.Failure<Any?>(it))
                }
            // Kinds 15 (a checkout toggle) and 16 (a received gift card detail load into giftcard.OrderDetailItem2): not handled,
            // nothing builds them.
            17 ->
                {
                    // Failures are wrapped the same way and delivered through the dispatching
                    // callback.
                    val resultDispatcher = capturedState as DispatchingCallback
                    val it = input as Throwable
                    resultDispatcher.invoke(Result2.Failure<Any?>(it))
                }
            18 ->
                {
                    // The empty flag is set true when the query has no characters, whatever the
                    // keyword is. Otherwise it is true when isNonEmptyEqual does not report the
                    // query equal to the keyword, read as an empty string when absent.
                    val state = capturedState as SearchFormState
                    val query = input as String
                    state.empty.set(
                        query.length <= 0 ||
                            !query.isNonEmptyEqual(state.keyword.getStringOrEmpty()),
                    )
                }
            19 ->
                {
                    // Same failure wrapping as branch 14, through a captured relay function.
                    val relay = capturedState as (Any?) -> Any?
                    val error = input as Throwable
                    relay.invoke(Result2.Failure<Any?>(error))
                }
            else -> {
                // Every index without its own branch, such as 1, 7 or 20, reaches this branch and
                // casts the captured object to EmailSignUpViewModel.
                val vm = capturedState as EmailSignUpViewModel
                when (val it = input as Result2<*>) {
                            is Result2.Success -> {
                                // On success, the login type key is derived from the view model's
                                // loginMethod and sent as the login_type property of a background
                                // event.
                                val LOGIN_TYPE = SignUpMethodNames.getMethodKey(vm.loginMethod)

                                logEvent(
                                    pageName = PageName.switch_to_email,
                                    eventName = EventName.BG,
                                    objectName = "switch_to_email_complete",
                                    stringProps = mapOf(PropertyKey.login_type to LOGIN_TYPE),
                                )
                                // Idle is sent only after the completion event has been logged.
                                vm.sendEvent(UiEvent.Idle)
                            }
                            is Result2.Failure ->
                                vm.sendEvent(UiEvent.ShowToast(it.error.message.orEmpty()))
                            else -> vm.sendEvent(UiEvent.ShowToast(""))
                }
            }
        }
        // Unit is returned for every branch, including those that only change state.
        return Unit
    }
}
