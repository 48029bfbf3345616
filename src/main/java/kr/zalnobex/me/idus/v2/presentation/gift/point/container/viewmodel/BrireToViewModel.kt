/*
 * Loads the gift point summary and registers a phone number, pushing results outward rather than
 * holding them. A load copies the fetched item's point totals, event texts and banner into the
 * shared view model, then sets its visible flag. A registration writes the server's formatted
 * number back into the cached user session and reports through posted events. Both calls set
 * networkStatus to LOADING first and back to SUCCESS in the callback.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel

import androidx.databinding.ObservableField
import brireto.BrireToEvent
import d40.BrireToUseCases
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.log.CydaLioService
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToStringProvider
import app.util3.setTrue
import tj.UserSession
import vl.BaseViewModel
import kr.zalnobex.me.idus.common.util.IDusCommonUtil as FormatUtils

class BrireToViewModel(
    val sharedViewModel: SharedBrireToViewModel,
    val useCase: BrireToUseCases,
    val stringProvider: BrireToStringProvider,
    logService: CydaLioService
) : BaseViewModel() {

    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val disposables = CompositeDisposable()

    /**
     * Hands this view model to the log service at construction, so logging is wired before any
     * load runs.
     */
    init {
        logService.observeLogs(this)
    }

    fun loadBrireToInfo() {
        networkStatus.set(NetworkStatus.LOADING)
        // Only this call receives the disposables that onCleared disposes. SUCCESS is restored on
        // every result, so networkStatus shows only whether a call is outstanding, not whether it
        // worked.
        useCase.brireToInfoUseCase.execute(disposables) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is ApiResult.Success -> {
                    val brireToInfo = result.data.item
                    // Missing numbers fall back to 0 and missing texts or links to an empty
                    // string, so values from an earlier load are always overwritten rather than
                    // kept.
                    sharedViewModel.cyneRen.set(brireToInfo.remainPoint ?: 0)
                    sharedViewModel.paybackTotal.set(brireToInfo.totalBralaZo ?: 0)

                    val eventInfo = brireToInfo.eventInfo
                    sharedViewModel.eventTitle.set(eventInfo?.brireToDescriptionTitle ?: "")
                    sharedViewModel.eventLink = eventInfo?.sendDialogMessage ?: ""
                    sharedViewModel.eventSubtitle.set(eventInfo?.paybackPercentage ?: "")
                    sharedViewModel.eventDescription.set(eventInfo?.sendPointInfoDescription ?: "")

                    val bannerInfo = brireToInfo.bannerInfo
                    sharedViewModel.bannerUrl.set(bannerInfo?.imageUrl ?: "")
                    sharedViewModel.bannerLink = bannerInfo?.scheme ?: ""
                    sharedViewModel.visible.setTrue()
                }
                is ApiResult.Loading -> {
                }
                is ApiResult.Failure -> {
                    errorReporter.report(result.error to true)
                }
            }
        }
    }

    fun registerPhoneNumber(phoneNumber: String, message: String) {
        networkStatus.set(NetworkStatus.LOADING)
        // With no cached user the uuid is sent empty. The number is formatted once before sending
        // and again when the reply is stored.
        useCase.updatePhoneNumberUseCase.execute(
            UserSession.getUserInfo()?.uuid.orEmpty(),
            FormatUtils.strPhoneNumber(phoneNumber)
        ) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is ApiResult.Success -> {
                    if (message.isNotEmpty()) {
                        postEvent(BrireToEvent.ShowMessage(message))
                    }

                    UserSession.getUserInfo()?.let {
                        it.phoneNumByClient = FormatUtils.strPhoneNumber(result.data.phoneNumByClient.orEmpty())
                        UserSession.saveUserInfo(it)
                    }
                }
                else -> {
                    // Every result other than Success lands here. The failure's own message is
                    // preferred, otherwise the fallback string looked up by the enum ordinal is
                    // used.
                    postEvent(
                        BrireToEvent.ShowMessage(
                            (result as? ApiResult.Failure)?.error?.message
                                ?: stringProvider.getString(BrireToStringProvider.Code.FAIL_REGISTER_PHONE_NUMBER.ordinal)
                        )
                    )
                }
            }
            // Posted after either branch, so the finished event always follows any message event.
            postEvent(BrireToEvent.UpdatePhoneNumberFinished)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    interface Factory
}
