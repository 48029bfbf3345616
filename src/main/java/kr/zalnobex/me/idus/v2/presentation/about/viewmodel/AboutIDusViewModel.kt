/*
 * Holds the About screen's version state. The client version is stored at construction.
 * loadAppVersion asks the use case for the server version, compares the two, and writes an update
 * flag and a matching message into uiState. A failed result is shown as up to date.
 */
package kr.zalnobex.me.idus.v2.presentation.about.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import appversion.AppVersionReader
import baseviewmodel.BaseViewModel
import com.google.android.gms.internal.ads.wd2
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.AppVersion
import kr.zalnobex.me.idus.v2.domain.AppVersionUseCase
import kr.zalnobex.me.idus.v2.presentation.about.view.AboutIDusStringProvider
import result.ApiResult

class AboutIDusViewModel(
    private val clientAppVersion: String,
    private val useCase: AppVersionUseCase,
    private val stringProvider: AboutIDusStringProvider
) : BaseViewModel() {

    // a: update-required flag, b: version message, c: client app version
    val uiState = wd2()

    /**
     * Set once here, so the client version is available before any server result arrives.
     */
    init {
        (uiState.c as ObservableField<String>).set(clientAppVersion)
    }

    fun loadAppVersion() {
        useCase.execute { apiResult ->
            val (updateRequired, messageCode) = if (apiResult is ApiResult.Success<AppVersion>) {
                // A missing server version becomes an empty string, which is still passed to the
                // comparison.
                val serverVersion = apiResult.data.appVersion.orEmpty()
                val updateRequired = AppVersionReader.isUpdateRequired(serverVersion, clientAppVersion)
                updateRequired to when (updateRequired) {
                    true -> AboutIDusStringProvider.Code.UPDATE_REQUIRED
                    false -> AboutIDusStringProvider.Code.LATEST_VERSION
                }
            } else {
                // Any non-success result falls back to no update and the latest-version message,
                // so a failed lookup looks the same as being current.
                false to AboutIDusStringProvider.Code.LATEST_VERSION
            }

            (uiState.a as ObservableBoolean).set(updateRequired)
            (uiState.b as ObservableField<String>).set(stringProvider.getMessageForCode(messageCode))
        }
    }

    /**
     * Takes only the client version at call time; the use case and string provider must come from
     * the implementation.
     */
    interface Factory {
        fun create(clientAppVersion: String): AboutIDusViewModel
    }
}
