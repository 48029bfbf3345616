package assisted.factory

import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import app.factory5.LandingPopupLog
import showroom.usecase.GetShowRoomThemeUseCase
import kr.zalnobex.me.idus.scheme.Scheme
import resource.Resource
import viewmodel.ShowroomState
import viewmodel.ShowroomStateHolder

/**
 * Registers itself with the log service when built and releases its subscriptions when cleared.
 */
class ShowroomViewModelFactoryHolder(
    val logService: LandingPopupLog,
    val getShowRoomThemeUseCase: GetShowRoomThemeUseCase
) : BaseEventViewModel() {

    init {
        logService.observeLogs(this)
    }

    /**
     * Holds subscriptions that are disposed in onCleared.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /** The popup's states, observed by LandingPageActivity. */
    val stateHolder = ShowroomStateHolder()

    override fun initialize() {
        super.initialize()
        stateHolder.uiState.value = ShowroomState.HideLoading
    }

    /**
     * An app link clicked in the page: the click is logged; an app banner link with a value is
     * resolved to its page first, any other link is routed by the app.
     */
    fun handleUrl(url: String) {
        logService.logClick(url)
        val link = Scheme.parse(url)
        if (link.name == Scheme.APPBANNER.name && link.params.isNotEmpty()) {
            stateHolder.uiState.value = ShowroomState.FetchUrl(link.params["value"].orEmpty(), url)
        } else {
            stateHolder.uiState.value = ShowroomState.OpenDeepLink(url)
        }
    }

    /**
     * Loads the app banner [code] and hands its target page to [onUrl]; a banner without a
     * target, or a failed request, routes [fallbackUrl] as an app link instead.
     */
    fun fetchUrl(code: String, fallbackUrl: String, onUrl: (String) -> Unit) {
        getShowRoomThemeUseCase.execute(code, "", disposables) { result ->
            stateHolder.uiState.value = ShowroomState.HideLoading
            val target = (result as? Resource.Success)?.data?.target
            if (!target.isNullOrEmpty()) {
                onUrl(target)
            } else {
                stateHolder.uiState.value = ShowroomState.OpenDeepLink(fallbackUrl)
            }
        }
    }

    interface Factory {
        fun create(
            logService: LandingPopupLog
        ) : ShowroomViewModelFactoryHolder
    }
}
