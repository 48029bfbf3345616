package webstate

import app.result5.BaseState

/**
 * States a web view client reports to its screen while pages load.
 */
sealed class SplashLaunchEvent : BaseState() {
    /** [visible] is true when a page starts loading and false when it finished or failed. */
    data class LoadingStateEvent(val visible: Boolean) : SplashLaunchEvent()
}
