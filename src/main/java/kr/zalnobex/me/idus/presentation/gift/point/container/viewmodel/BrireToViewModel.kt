/*
 * Loads point information and updates the phone number, writing results into a
 * SharedBrireToViewModel. Each request sets status to LOADING, and its callback restores SUCCESS
 * whatever the outcome. Failures surface as message events or through handleError.
 * loadMyBrireToInfo copies points, event and banner text into the shared model and marks it
 * loaded. It runs the pending authenticationCompleteAction only when authenticated, then always
 * resets it. updatePhoneNumber stores the normalized number in the saved session and always ends
 * with a Finished event.
 */
package kr.zalnobex.me.idus.presentation.gift.point.container.viewmodel

import base.BaseViewModel
import Dd.markLoaded
import user.session.UserSession as UserInfoManager
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToStringProvider
import resource.Resource
import uq.LogService
import vq.BrireToEvent
import xq.BrireToUseCases

class BrireToViewModel(
    private val sharedViewModel: SharedBrireToViewModel,
    private val useCase: BrireToUseCases,
    private val stringProvider: BrireToStringProvider,
    logService: LogService
) : BaseViewModel() {

    /**
     * Passed to the getMyBrireToInfo request and disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts at SUCCESS, and each request's callback sets it back to SUCCESS even after a failure.
     */
    val status = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    init {
        logService.register(this)
    }

    /**
     * The number is normalized with IDusCommonUtil.strPhoneNumber before sending, and with no
     * signed-in user the uid falls back to an empty string.
     */
    fun updatePhoneNumber(phoneNumber: String, successMessage: String) {
        status.set(NetworkStatus.LOADING)
        useCase.updatePhoneNumber.execute(
            uid = UserInfoManager.getUserInfo()?.userId ?: "",
            phoneNum = IDusCommonUtil.strPhoneNumber(phoneNumber)
        ) {
            status.set(NetworkStatus.SUCCESS)
            when (it) {
                is Resource.Success<*> -> {
                    // An empty successMessage sends no message event on success.
                    if (successMessage.isNotEmpty()) {
                        sendEvent(BrireToEvent.Message(successMessage))
                    }
                    // Only a session already saved locally is updated; it takes the normalized
                    // phoneNumByClient from the response, with null treated as empty.
                    UserInfoManager.SessionHolder.load()?.let { userInfo ->
                        userInfo.phoneNumber = IDusCommonUtil.strPhoneNumber(
                            (it.data as SignInResponse).phoneNumByClient.orEmpty()
                        )
                        UserInfoManager.SessionHolder.save(userInfo)
                    }
                }
                else -> {
                    // Uses the error's own message when present; otherwise, or for a non-Error
                    // result, it uses the provider's registration-failure string.
                    val msg = (it as? Resource.Error)?.throwable?.message ?: stringProvider.getString(
                        BrireToStringProvider.Code.FAIL_REGISTER_PHONE_NUMBER
                    )
                    sendEvent(BrireToEvent.Message(msg))
                }
            }
            // Finished follows every outcome, after any message event.
            sendEvent(BrireToEvent.Finished)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadMyBrireToInfo() {
        status.set(NetworkStatus.LOADING)
        useCase.getMyBrireToInfo.execute(disposables) {
            status.set(NetworkStatus.SUCCESS)
            when (it) {
                is Resource.Success<*> -> {
                    (it.data as Item<BrireToInfo>).data.let { info ->
                        sharedViewModel.authenticated.set(info.birthday.toBooleanOrFalse())
                        // Null point counts fall back to 0.
                        sharedViewModel.point.set(info.point?.toInt() ?: 0)
                        sharedViewModel.expiringPoints.set(info.expiringPoints?.toInt() ?: 0)
                        // Missing event or banner info resets the shown values to empty strings
                        info.event.let { event ->
                            sharedViewModel.eventTitle.set(event?.title ?: "")
                            // eventSubtitle and bannerLink are plain vars, so unlike the
                            // observable fields, assigning them does not notify bound views.
                            sharedViewModel.eventSubtitle = event?.subtitle ?: ""
                            sharedViewModel.eventEndDate.set(event?.endDate ?: "")
                            sharedViewModel.eventNote.set(event?.note ?: "")
                        }
                        info.banner.let { banner ->
                            sharedViewModel.bannerTitle.set(banner?.title ?: "")
                            sharedViewModel.bannerLink = banner?.link ?: ""
                        }
                        // loaded is marked before the authentication check, so it is set even when
                        // the pending action is skipped.
                        sharedViewModel.loaded.markLoaded()
                        // The pending action runs only when birthday converted to true.
                        if (sharedViewModel.authenticated.get()) {
                            sharedViewModel.authenticationCompleteAction()
                        }
                    }
                }
                is Resource.Error -> handleError(it.throwable, true)
            }
            // Reset after every result, success or error, so an action set before this load cannot
            // run on a later one.
            sharedViewModel.authenticationCompleteAction = {}
        }
    }
}
