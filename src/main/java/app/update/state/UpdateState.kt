/*
 * Lists the outcomes an update and splash check can report, each a BaseState. Some carry version,
 * update, splash or error data.
 */
package app.update.state

import app.state.BaseState
import kr.zalnobex.me.idus.legacy.data.api.data.service.AppUpdateInfo
import kr.zalnobex.me.idus.legacy.data.api.data.service.VersionInfo

sealed class UpdateState: BaseState() {
    class UpdateAvailable(val versionInfo: VersionInfo): UpdateState()
    class VersionChecked(val versionInfo: VersionInfo): UpdateState()
    object NoUpdateState: UpdateState()
    object UpdateDismissed: UpdateState()
    object UpdateSkipped: UpdateState()
    class AppUpdateLoaded(val appUpdateInfo: AppUpdateInfo): UpdateState()
    /**
     * As a data class it compares by value, unlike the plain classes here, which compare by
     * identity.
     */
    data class SplashConfigLoaded(
        val splashUrl: String,
        val nextSplashUrl: String?,
        val showLogo: Boolean
    ): UpdateState()
    class ErrorState(val errorMessage: String): UpdateState()
}
