/*
 * Backs the About screen's version state. The installed version is shown at once. getAppVersion
 * then asks the use case for the server version and publishes whether an update is needed, along
 * with a matching message. All results reach the screen only through observables.
 */
package kr.zalnobex.me.idus.presentation.about.viewmodel

import base.BaseViewModel
import kr.zalnobex.me.idus.domain.user.GetAppVersionUseCase
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider.Code.LATEST_VERSION
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider.Code.UPDATE_REQUIRED
import observable.ObservableAboutIDus
import resource.Resource
import version.AppVersionReader

class AboutIDusViewModel constructor(
    private val clientAppVersion: String,
    private val useCase: GetAppVersionUseCase,
    private val stringProvider: AboutIDusStringProvider
) : BaseViewModel() {

    val observables = ObservableAboutIDus()

    /**
     * The current version is set at construction, so it is visible before any request finishes.
     */
    init {
        observables.currentVersion.set(clientAppVersion)
    }

    fun getAppVersion() {
        // Any non-Success result, including an error, falls back to reporting the latest version
        // with no update required.
        useCase.execute { result ->
            if (result is Resource.Success) {
                // A null server version becomes an empty string before comparison; how that
                // compares is decided by AppVersionReader.
                val serverAppVersion = result.data.version ?: ""
                val needUpdate =
                    AppVersionReader.needsUpdate(
                        serverAppVersion,
                        clientAppVersion
                    )
                val versionMessage =
                        stringProvider.getString(
                                if (needUpdate) UPDATE_REQUIRED else LATEST_VERSION
                        )
                // The flag and the message are always written together, so they never disagree
                // after a response.
                observables.updateRequired.set(needUpdate)
                observables.versionMessage.set(versionMessage)
            } else {
                observables.updateRequired.set(false)
                observables.versionMessage.set(stringProvider.getString(LATEST_VERSION))
            }
        }
    }
}
