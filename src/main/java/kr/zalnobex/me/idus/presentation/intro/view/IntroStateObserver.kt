/*
 * Turns one-time update events into actions on IntroActivity: showing and caching the splash
 * image, update and error dialogs, and moving on to the login or permission screens. Each
 * ConsumableEvent is unwrapped with getContentIfNotHandled, and a null result skips all handling.
 * The content is then cast to BaseState and dispatched on its UpdateState subtype, and any other
 * state is ignored. The splash branch keeps a "splash" folder under filesDir, whose file names
 * come from SplashImageCache.fileNameFromUrl. Branches that leave the intro call activity.finish()
 * after starting the next screen.
 */
package kr.zalnobex.me.idus.presentation.intro.view

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.model.IntentLauncher
import app.model.SplashImageCache
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.permission.IDusPermissionActivity
import app.logging2.AppLog
import app.result5.BaseState
import app.update.state.UpdateState
import app.util3.ConsumableEvent
import java.io.File

/**
 * Holds the activity strongly, so it should be registered only with that activity as lifecycle
 * owner.
 */
class IntroStateObserver<T>(val activity: IntroActivity) : Observer<ConsumableEvent<T>?> {
    override fun onChanged(event: ConsumableEvent<T>?) {
        // The cast throws if the content is not a BaseState.
        event?.getContentIfNotHandled()?.let { content ->
            when (val state = content as BaseState) {
                is UpdateState.SplashConfigLoaded -> {
                    val currentUrl = state.splashUrl
                    val nextUrl = state.nextSplashUrl
                    val currentShowLogo = state.showLogo

                    // Use the cached splash if present, otherwise download it
                    val cachedFile = SplashImageCache.getCachedSplashFile(activity, currentUrl)
                    // On a cache hit the splash is shown at once. On a miss it is shown from the
                    // download's success callback, and a failed download goes to handleError.
                    if (cachedFile != null) {
                        activity.showSplash(currentUrl, currentShowLogo)
                    } else {
                        AppLog.logInfo("Cache miss, downloading splash: $currentUrl")
                        SplashImageCache.cacheSplashImage(
                            activity,
                            currentUrl,
                            { file -> activity.showSplash(currentUrl, currentShowLogo) },
                            { error -> activity.handleError() }
                        )
                    }

                    // 1. Delete unused splash files
                    try {
                        // The folder is created before cleanup so the later listing has a place to
                        // read.
                        val dir = File(activity.filesDir, "splash")
                        if (!dir.exists()) dir.mkdirs()

                        // Holds the file names of the current and next splash. If both URLs map to
                        // the same name, the set holds one entry, and every other file in the
                        // folder is deleted.
                        val keepFiles = mutableSetOf<String>()
                        if (currentUrl.isNotEmpty()) keepFiles.add(SplashImageCache.fileNameFromUrl(currentUrl))
                        if (!nextUrl.isNullOrEmpty()) keepFiles.add(SplashImageCache.fileNameFromUrl(nextUrl))

                        // listFiles() returns null when the folder cannot be read, which skips
                        // cleanup.
                        dir.listFiles()?.forEach { file ->
                            if (file.name !in keepFiles) {
                                // A failed delete is only logged, and the loop goes on to the next
                                // file.
                                if (file.delete()) {
                                    AppLog.logInfo("Deleted old splash file: ${file.name}")
                                } else {
                                    AppLog.i("Failed to delete splash file: ${file.name}")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Only cleanup is inside this try, so its failure does not stop the splash
                        // display or the prefetch.
                        AppLog.logErrorTagged("Failed to cleanup old splash files", e)
                    }

                    // 2. Prefetch the next splash unless it is already cached
                    if (!nextUrl.isNullOrEmpty()) {
                        val fileName = SplashImageCache.fileNameFromUrl(nextUrl)
                        val dir = File(activity.filesDir, "splash")
                        if (!dir.exists()) dir.mkdirs()
                        val cachedFile = File(dir, fileName)

                        // A zero-length file counts as not cached and is downloaded again.
                        if (cachedFile.exists() && cachedFile.length() > 0) {
                            AppLog.logInfo("Next splash already cached, skipping prefetch: $nextUrl")
                        } else {
                            // Runs in the activity's lifecycleScope with empty callbacks, so the
                            // prefetch result is ignored and the prefetch ends with the activity.
                            activity.lifecycleScope.launch {
                                SplashImageCache.cacheSplashImage(activity, nextUrl, {}, {})
                            }
                        }
                    }
                }
                is UpdateState.VersionChecked -> {
                    // Same dialog as UpdateAvailable, but with the flag false.
                    activity.showUpdateDialog(state.versionInfo, false)
                }

                is UpdateState.UpdateAvailable -> {
                    activity.showUpdateDialog(state.versionInfo, true)
                }

                is UpdateState.AppUpdateLoaded -> {
                    val updateInfo = state.appUpdateInfo

                    // The title falls back to empty. The message falls back to the
                    // not_supported_os text filled with the version, or with an empty string if
                    // the version is missing.
                    val title = updateInfo.title ?: ""
                    val message = updateInfo.message ?: String.format(
                        activity.getString(R.string.not_supported_os),
                        updateInfo.version ?: ""
                    )

                    AlertDialog.Builder(activity).apply {
                        setTitle(title)
                        setMessage(message)
                        setPositiveButton(activity.getString(R.string.move_mobile_web)) { _, _ ->
                            IntentLauncher.openUrl(activity, IDusConfig.WEB_URL)
                            activity.finish()
                        }
                        // The dialog cannot be dismissed without its button, whose only action
                        // opens the mobile web (the configured web address) and then
                        // finishes the activity.
                        setCancelable(false)
                        create()
                        show()
                    }
                }

                is UpdateState.UpdateSkipped -> {
                    // Starts login with the invite-code extra explicitly set to null.
                    val intent = Intent(activity, LogInActivity::class.java).apply {
                        putExtra("key_invite_code", null as String?)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }

                is UpdateState.ErrorState -> {
                    val errorMessage = state.errorMessage
                    // A null or empty message goes to the generic handleError path. Otherwise a
                    // dialog shows the message, and its OK button finishes the activity.
                    if (errorMessage == null || errorMessage.isEmpty()) {
                        activity.handleError()
                    } else {
                        AlertDialog.Builder(activity).apply {
                            setMessage(errorMessage)
                            setPositiveButton(activity.getString(R.string.id_000_ok1)) { _, _ ->
                                activity.finish()
                            }
                            create()
                            show()
                        }
                    }
                }

                is UpdateState.UpdateDismissed -> {
                    // Opens the permission screen, and on Android 13 or newer it also requests
                    // notification permission right away, without waiting for the first result.
                    activity.permissionActivityLauncher.launch(
                        Intent(
                            activity,
                            IDusPermissionActivity::class.java
                        )
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                is UpdateState.NoUpdateState -> {
                    // No update is needed, so startup continues with the app config check.
                    activity.checkAppConfig()
                }
                else -> {}
            }
        }
    }
}
