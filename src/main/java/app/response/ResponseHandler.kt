package app.response


import api.holder2.AccountApis
import callback.Callback
import app.dispatch.LambdaDispatcher
import app.dispatch.SwitchLambda
import app.event4.ArtistFavoriteStatusChanged
import sale.bus.EventBus
import app.handlers.MultiActionHandler
import io.reactivex.internal.operators.completable.CompletableObserveOn
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.personal.PrivatePaymentInfo
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.auth.sms.model.SmsAuthType
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import app.logging2.AppLog
import app.notification3.NotificationSettingViewModel
import app.auth.PhoneAuthSubscriber
import app.util.Result2
import app.callbacks2.ErrorHandlerWrapper
import app.callbacks2.ResultMapper
import smsauth.SmsAuthViewModel
import app.util3.toBooleanOrFalse

/**
 * One Callback type serving many call sites: kind selects the branch, and target and argument are
 * cast to what that branch expects. A kind with no branch of its own (14 from the secondary
 * constructor, or any other value) falls through to the TelriRoViewModel unfollow handling, so
 * a wrong kind fails with a ClassCastException there, not silently.
 */
class ResponseHandler(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Callback<Any?, Any?> {

    constructor(argument: String?, target: TelriRoViewModel) : this(target, 14, argument)

    override fun invoke(resp: Any?): Any? {
        when (kind) {
            0 -> {
                val messageListCallback = target as MessageListActivity.ActionListenerImpl // the adapter's action listener (app/message2/ActivityClickListener)
                val source = argument as String?
                val result = resp as Result2<*>
                val activity = messageListCallback.activity
                // The progress indicator is hidden before the result is examined, so it ends on
                // every path.
                activity.hideProgress()
                if (result is Result2.Success<*>) {
                    try {
                        // A success value that is not PrivatePaymentInfo only gets logged. The
                        // cart screen is not opened and no error message is shown.
                        val paymentInfo = result.value as PrivatePaymentInfo
                        CartActivity.CartNavigator.start(messageListCallback.activity, CartListType.Private, paymentInfo.id, source)
                    }
                    catch (e : Exception) {
                        AppLog.logError(e)
                    }
                } else if (result is Result2.Failure<*>) {
                    MessageListActivity.showAlert(activity, result.error.message)
                } else {
                    // A result that is neither Success nor Failure, such as Empty, shows the
                    // generic data-loading error.
                    MessageListActivity.showAlert(activity, activity.getString(R.string.idEr_035_getDataError1))
                }
                return Unit
            }
            // kind 1: not handled (material3 ModalBottomSheet's predictive-back scale, merged in by R8).
            // kind 2: not handled; nothing builds it (a change tracker).
            // kind 3: not handled; nothing builds it (ArtistFeedController's coupon message).
            4 -> {
                val smsAuthViewModel = target as SmsAuthViewModel
                val phoneNumber = argument as String
                val result = resp as Result2<*>
                if (result is Result2.Success<*>) {
                    val timer = smsAuthViewModel.timer
                    val useCases = smsAuthViewModel.useCaseGroup
                    val disposables = smsAuthViewModel.disposables
                    // The countdown stops as soon as the code is accepted, before the follow-up
                    // check starts.
                    timer?.cancel()
                    if (smsAuthViewModel.authType == SmsAuthType.SignUp) {
                        // Earlier subscriptions are cleared before the sign-up check, so only the
                        // newest check's subscription is held.
                        disposables.clear()
                        val accountApis = useCases.accountRepository as AccountApis
                        val onResult = SwitchLambda(smsAuthViewModel, 10, phoneNumber)
                        val check = accountApis.apis.checkDuplicateCellphone(phoneNumber) // PhoneAuthApi's duplicate check
                        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                        // The check result is observed on the Android main thread, because its
                        // callbacks touch view-model state.
                        val completable = CompletableObserveOn(check, mainThread).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        val errorHandler = MultiActionHandler(8, onResult)
                        val withErrorHandler = completable.doOnError(ErrorHandlerWrapper(errorHandler, 2))
                        val disposable = withErrorHandler.subscribe(ResultMapper(6, onResult))
                        // The subscription is kept in disposables so it is released together with
                        // the view model's other work.
                        disposables.add(disposable)
                    } else {
                        val phoneAuthSubscriber = useCases.phoneAuthRepository as PhoneAuthSubscriber
                        val dispatcher = LambdaDispatcher(smsAuthViewModel, 7, phoneNumber)
                        // The listed subscriber reports only success (true) or failure (false): true goes to the dispatcher as
                        // Success; false as Empty, since no error reaches this point.
                        phoneAuthSubscriber.verifyPhone(phoneNumber, disposables) { verified ->
                            dispatcher(if (verified) Result2.Success(Unit) else Result2.Empty<Unit>())
                        }
                    }
                } else if (result is Result2.Failure<*>) {
                    smsAuthViewModel.handleError(result.error, false)
                }
                return Unit
            }
            // 5: handled by ProfileUpdateViewModel.onUpdateResult, which updateProfile passes itself.
            // 6: handled by ProductReviewViewModel.onPhotoReviewResult.
            7 -> {
                val viewModel = target as NotificationSettingViewModel
                val key = argument as NotificationSettingKey
                val result = resp as Result2<*>
                if (result is Result2.Success<*>) {
                    val response = result.value as UpdateNotificationSettingResponse
                    val notice = response.notice
                    // The server encodes each push flag as the string "1". A missing notice gives
                    // null, which toBooleanOrFalse turns into false. A key not listed here is
                    // always reported as off.
                    val enabled = if (notice != null) when (key) {
                        NotificationSettingKey.pushstate_message -> notice.pushStateMessage == "1"
                        NotificationSettingKey.pushstate_review -> notice.pushStateReview == "1"
                        NotificationSettingKey.pushstate_idusevent -> notice.pushStateIdusEvent == "1"
                        NotificationSettingKey.pushstate_artistsale -> notice.pushStateArtistSale == "1"
                        NotificationSettingKey.pushstate_story -> notice.pushStateStory == "1"
                        NotificationSettingKey.pushstate_newproduct -> notice.pushStateNewproduct == "1"
                        NotificationSettingKey.pushstate_productsale -> notice.pushStateProductsale == "1"
                        else -> false
                    } else null
                    viewModel.setSwitchState(key, toBooleanOrFalse(enabled))
                } else if (result is Result2.Failure<*>) {
                    AppLog.logError(result.error)
                    viewModel.handleError(result.error, false)
                }
                return Unit
            }
            // kind 8: not handled (compose-foundation's lazy-grid line measure, merged in by R8).
            // kind 9: not handled (compose-ui's motion-frame placement lambda, merged in by R8).
            // kind 10: not handled; nothing builds it (ExhibitionDetailViewModel's coupon result).
            // kind 11: not handled; nothing builds it (app.feed.home.NewProductRecommendMapper's ad response, itself built by nothing).
            // kind 12: not handled (compose-foundation's text inline-content placement, merged in by R8).
            // kind 13: not handled (compose-foundation TextLinkScope's link clip path, merged in by R8).
        }

        val artistId = argument as String?
        val viewModel = target as TelriRoViewModel
        val result = resp as Result2<*>
        // Empty is treated like Success, so the unfollow event goes out and the follow coupon is
        // cleared either way.
        if (result is Result2.Success<*> || result is Result2.Empty<*>) {
            val event = ArtistFavoriteStatusChanged(artistId.orEmpty(), false)
            EventBus.post(event)
            viewModel.updateFollowCoupon(false, null)
        } else if (result is Result2.Failure<*>) {
            viewModel.handleError(result.error, false)
        }
        return Unit
    }
}
