/*
 * Turns the service-info result into the intro screen's next step. On success it caches the
 * display category and home logo in ServiceInfoManager and its prefs, then reads the Android
 * version info in order: forced update first, then optional update, and otherwise
 * IntroViewModel.autoLogin. Errors and any other resource state go to handleError with true. As a
 * function type, it is passed straight in as the use case's handle callback.
 */
package kr.zalnobex.me.idus.presentation.intro.viewmodel

import android.os.Build
import app.logging2.AppLog as ErrorLogger
import introaction.IntroAction
import kr.zalnobex.me.idus.domain.intro.ServiceInfoUseCase
import resource.Resource
import version.AppVersionReader
import kr.zalnobex.me.idus.presentation.intro.viewmodel.IntroViewModel

/**
 * Holds the view model to read its client version, preferences and manager, and to send actions or
 * start autoLogin.
 */
internal class MandatoryResponseHandler(
    private val viewModel: IntroViewModel
) : (Resource<Any>) -> Unit {
    override fun invoke(response: Resource<Any>) {
        when (response) {
            is Resource.Success -> {
                // Unchecked cast: any other success payload type throws ClassCastException.
                val data = response.data as ServiceInfoUseCase.Response
                val serviceInfo = data.serviceInfo

                val homeLogo = serviceInfo.businessInfo?.homeLogo

                viewModel.serviceInfoManager.apply {
                    // The category is only written when an id is present; a missing id keeps the
                    // earlier displayCategoryId and stored value.
                    serviceInfo.displayCategoryInfo?.id?.run {
                        displayCategoryId = this
                        prefs.edit().putString("display_category_id", this).apply()
                    }
                    // The logo fields are overwritten even with null, and a null put to a
                    // SharedPreferences editor removes the key, so a missing logo clears the
                    // cached one.
                    homeLogoImageUrl = homeLogo?.imageUrl
                    homeLogoScheme = homeLogo?.scheme

                    prefs.edit().putString("home_logo_image_url", homeLogoImageUrl).apply()
                    prefs.edit().putString("home_logo_scheme", homeLogoScheme).apply()

                    // With no versionInfo or a platform other than "android", no action is sent
                    // and autoLogin is not started here.
                    serviceInfo.versionInfo?.let {
                        if (it.platform == "android") {
                            // A missing forceUpdate version counts as no forced update; otherwise
                            // AppVersionReader.compare against the client version decides.
                            val isForceUpdate =
                                it.forceUpdate?.version?.let { version ->
                                    AppVersionReader.compare(version, viewModel.clientAppVersion)
                                } ?: false

                            if (isForceUpdate) {
                                // ForceUpdate is sent only when the required SDK is above the
                                // device's: a version of "30" on SDK 28 gives ForceUpdate, while
                                // on SDK 33 it gives NoUpdate; a non-numeric version makes toInt
                                // throw NumberFormatException.
                                val forceUpdateSdk = it.forceUpdateSdk
                                val sdkVersion = forceUpdateSdk?.version
                                // The forced update needs a newer OS than the device runs
                                if (forceUpdateSdk != null && sdkVersion != null &&
                                    sdkVersion.toInt() > Build.VERSION.SDK_INT
                                ) {
                                    viewModel.sendAction(IntroAction.ForceUpdate(forceUpdateSdk))
                                } else {
                                    viewModel.sendAction(IntroAction.NoUpdate(it))
                                }
                            } else {
                                val isOptionalUpdate =
                                    it.optionalUpdate?.version?.let { version ->
                                        AppVersionReader.compare(version, viewModel.clientAppVersion)
                                    } ?: false

                                if (isOptionalUpdate) {
                                    // The server target is compared with the version stored under
                                    // optional_update_target_app_version, which defaults to
                                    // "0.0.0"; when compare is false, the prompt is skipped and
                                    // autoLogin runs.
                                    val targetVersion = it.optionalUpdateTargetVersion ?: ""
                                    val ignoreVersion = viewModel.preferenceStorage.getString(
                                        "optional_update_target_app_version",
                                        "0.0.0"
                                    ) ?: ""
                                    val needUpdate = AppVersionReader.compare(targetVersion, ignoreVersion)

                                    if (needUpdate) {
                                        viewModel.sendAction(IntroAction.OptionalUpdate(it))
                                    } else {
                                        viewModel.autoLogin()
                                    }
                                } else {
                                    viewModel.autoLogin()
                                }
                            }
                        }
                    }
                }
            }
            is Resource.Error -> {
                // Logs the error and then passes it to handleError.
                ErrorLogger.log(response.throwable)
                viewModel.handleError(response.throwable, true)
            }
            else -> viewModel.handleError(Throwable(), true)
        }
    }
}
