/*
 * Resolves which URL a landing page should open. It fetches a show-room theme by name and sends
 * Navigate with either the theme's link target or the given fallback url, or ShowError for any
 * result that is not a success. The caller's func runs first in every callback, before the result
 * is inspected. Subscriptions live in a CompositeDisposable that onCleared disposes.
 */
package kr.zalnobex.me.idus.presentation.landingpage.viewmodel

import base.BaseViewModel
import app.logging2.AppLog as ErrorLogger
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import showroom.usecase.GetShowRoomThemeUseCase
import landingaction.LandingAction
import landinglog.LandingLogService
import resource.Resource

class LandingPageViewModel(
    logService: LandingLogService,
    private val getShowRoomThemeUseCase: GetShowRoomThemeUseCase
) : BaseViewModel() {

    init {
        logService.register(this)
    }

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    fun getShowRoomTheme(
        themeName: String,
        url: String,
        func: (() -> Unit)
    ) {
        getShowRoomThemeUseCase.execute(themeName, disposableContainer = disposables) {
            // Runs for success and failure alike, before any action is sent.
            func.invoke()
            when (it) {
                is Resource.Success -> {
                    val data = it.data as EventShowRoomResponse
                    // Only a link-type theme with a non-null target replaces url; a link type
                    // whose target is null still navigates to url.
                    val targetUrl = if (data.type?.isLinkType() == true) {
                        data.target ?: url
                    } else {
                        url
                    }
                    sendAction(LandingAction.Navigate(targetUrl))
                }
                else -> {
                    (it as? Resource.Error)?.let { error -> ErrorLogger.log(error.throwable) }
                    // States that are neither success nor error skip the logging above but still
                    // send ShowError.
                    sendAction(LandingAction.ShowError)
                }
            }
        }
    }
}
