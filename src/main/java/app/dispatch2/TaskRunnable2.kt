package app.dispatch2

/**
 * Dispatches on type to one of several unrelated tasks; the payload must be the class each branch
 * casts to, or run() throws ClassCastException. Any type not listed from 0 to 17 is treated as a
 * database.QueryTask.
 */
class TaskRunnable2(val type: Int, val payload: Any) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (payload as androidx.media3.exoplayer.video.VideoSink.a_2).e()
            }
            1 -> {
                (payload as androidx.activity.ComponentActivity).invalidateMenu()
            }
            2 -> {
                val reg = payload as receiver.ReceiverRegistration
                reg.context.unregisterReceiver(reg.receiver)
            }
            3 -> {
                com.facebook.login.DeviceAuthDialog.g(payload as com.facebook.login.DeviceAuthDialog)
            }
            4 -> {
                val m = payload as com.google.firebase.messaging.FirebaseMessaging
                if (m.f.b()) {
                    m.h()
                }
            }
            5 -> {
                val activity = payload as android.app.Activity
                if (activity.isFinishing) return

                val mainHandler = recreate.RecreateHelper.mainHandler
                val recreateMethod = recreate.RecreateHelper.invokeMethod
                val sdkInt = android.os.Build.VERSION.SDK_INT

                if (sdkInt >= 28) {
                    activity.recreate()
                    return
                }
                // Below API 28 the reflection path is tried first; any failure falls back to recreate()
                if ((sdkInt == 26 || sdkInt == 27) && recreateMethod == null) {
                    activity.recreate()
                    return
                }
                // With neither RecreateHelper.fallbackMethod nor RecreateHelper.fallbackField
                // present, the reflective path is skipped and the plain recreate() is used.
                if (recreate.RecreateHelper.fallbackMethod == null && recreate.RecreateHelper.fallbackField == null) {
                    activity.recreate()
                    return
                }

                try {
                    val token = recreate.RecreateHelper.tokenField.get(activity)
                    // A missing token or saved state means the reflective call cannot be made, so
                    // plain recreate() is used instead.
                    if (token == null) {
                        activity.recreate()
                        return
                    }
                    val savedState = recreate.RecreateHelper.stateField.get(activity)
                    if (savedState == null) {
                        activity.recreate()
                        return
                    }

                    val application = activity.application
                    val callbacks = recreate.RecreateHelper.LifecycleCallbacks(activity)
                    // The callbacks are registered before the recreate starts, and the
                    // ActivityRunnable is posted right after.
                    application.registerActivityLifecycleCallbacks(callbacks)

                    mainHandler.post(recreate.ActivityRunnable(callbacks, token))

                    var replacesTask = false
                    // Only API 26 and 27 take the reflective branch; below 26 this path still
                    // calls plain recreate(), with the callbacks registered around it.
                    if (sdkInt == 26 || sdkInt == 27) {
                        replacesTask = true
                    }

                    // The finally block posts the unregister whether recreate succeeds or throws,
                    // so the callbacks are always removed on the main handler afterwards.
                    try {
                        if (!replacesTask) {
                            activity.recreate()
                        } else {
                            recreateMethod.invoke(
                                savedState, token, null, null, 0, false,
                                null, null, false, false
                            )
                        }
                        // Success returns here; a thrown error reaches the outer catch and falls
                        // through to a final plain recreate().
                        return
                    } finally {
                        mainHandler.post(recreate.UnregisterRunnable(application, callbacks))
                    }
                } catch (e: Throwable) {
                    // fall through
                }
                // Reached only after a Throwable in the reflective path.
                activity.recreate()
            }
            6 -> {
                (payload as app.fenvatro.web.FenvaTroJsInterface).let {
                    it.activity.finish()
                }
            }
            7 -> {
                val homeFragment = payload as app.feed.FeedHomeFragment
                (homeFragment.scrollListenerLazy.value as app.feed.FeedHomeFragment.FeedHomeScrollListener).reset()
            }
            8 -> {
                ly.img.android.pesdk.ui.panels.AbstractToolPanel.b(payload as ly.img.android.pesdk.ui.panels.AbstractToolPanel)
            }
            9 -> {
                ly.img.android.pesdk.ui.panels.ThumbnailView.d(payload as ly.img.android.pesdk.ui.panels.ThumbnailView)
            }
            10 -> {
                (payload as control.Controller).setMode(2)
            }
            11 -> {
                val node = payload as androidx.camera.core.processing.SurfaceProcessorNode
                node.c?.values?.forEach { (it as surface.Output).release() }
            }
            12 -> {
                val session = payload as sessions.Session
                session.cancelled = true
                session.finish()
            }
            13 -> {
                val bridge = payload as ads.events.JsBridge
                var session = user.session.UserSession.instance
                if (session == null) {
                    session = user.session.UserSession()
                    user.session.UserSession.instance = session
                }
                val uuid = user.session.UserSession.getUserInfo(session)?.uuid
                // Sign-in is needed when the id is missing or equals this fixed id
                var needsLogin = true
                try {
                    // An empty id is treated like a missing one, so needsLogin stays true.
                    if (uuid != null && "" != uuid) {
                        needsLogin = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                    }
                } catch (e: Exception) {
                }
                if (needsLogin) {
                    kr.zalnobex.me.idus.presentation.login.view.LogInActivity.Starter.start(
                        bridge.activity, null
                    )
                }
            }
            14 -> {
                val installations = payload as com.google.firebase.installations.a_2

                // Reading the local installation is done under the shared lock m; the value from
                // lockRef is released in finally even if the read throws.
                val localInstallation = synchronized(com.google.firebase.installations.a_2.m) {
                    val app = installations.a_6
                    app.ensureInitialized()
                    val lockRef = com.google.android.gms.internal.ads.tb_2.d(app.applicationContext)
                    try {
                        installations.c.c()
                    } finally {
                        lockRef?.e()
                    }
                }

                val updatedInstallation = try {
                    // A REGISTER_ERROR or UNREGISTERED record goes to g; any other status is
                    // passed to c only if d.a accepts it, and otherwise the task ends with no
                    // change.
                    if (localInstallation.f() ==
                        com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus.REGISTER_ERROR
                        || localInstallation.f() ==
                        com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus.UNREGISTERED
                    ) {
                        installations.g(localInstallation)
                    } else {
                        if (!installations.d.a(localInstallation)) {
                            return
                        }
                        installations.c(localInstallation)
                    }
                } catch (e: com.google.firebase.installations.FirebaseInstallationsException) {
                    // The exception is passed to h and nothing is saved or compared.
                    installations.h(e)
                    return
                }

                // The updated record is handed to d before k compares the old and new records.
                installations.d(updatedInstallation)
                installations.k(localInstallation, updatedInstallation)

                if (updatedInstallation.f() ==
                    com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus.REGISTERED
                ) {
                    installations.j(updatedInstallation.b)
                }

                // A REGISTER_ERROR result is reported through h with a new
                // FirebaseInstallationsException, and i is not called.
                if (updatedInstallation.f() ==
                    com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus.REGISTER_ERROR
                ) {
                    val ego = com.google.firebase.installations.FirebaseInstallationsException()
                    installations.h(ego)
                } else {
                    // NOT_GENERATED or ATTEMPT_MIGRATION at this point is reported through h with
                    // an IOException that asks for a retry.
                    if (updatedInstallation.c ==
                        com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus.NOT_GENERATED
                        || updatedInstallation.c ==
                        com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION
                    ) {
                        val ego = java.io.IOException(
                            "Installation ID could not be validated with the Firebase servers (maybe it was deleted). " +
                                    "Firebase Installations will need to create a new Installation ID and auth token. " +
                                    "Please retry your last request."
                        )
                        installations.h(ego)
                    } else {
                        installations.i(updatedInstallation)
                    }
                }
            }
            15 -> {
                (payload as android.view.View).let {
                    // 0 is View.VISIBLE.
                    it.visibility = 0
                }
            }
            16 -> {
                (payload as Function0<Unit>).invoke()
            }
            17 -> {
                val composeView = payload as androidx.compose.ui.platform.AndroidComposeView
                android.os.Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    // Callbacks run last-in first-out, and the loop checks isEmpty each time, so
                    // callbacks added while the loop runs are also run.
                    while (composeView.h.isNotEmpty()) {
                        val callback = composeView.h.removeLast()
                        callback.invoke()
                    }
                } finally {
                    android.os.Trace.endSection()
                }
            }
            else -> {
                val task = payload as database.QueryTask
                val shouldExecute = task.pendingCount > 0
                // compareAndSet lets only the first run get past this check; shouldExecute is read
                // before the flag is set, so if pendingCount is 0 the flag is still set but
                // nothing runs.
                if (task.scheduled.compareAndSet(false, true)) {
                    if (shouldExecute) {
                        task.executorHolder.internalQueryExecutor.execute(task.queryRunnable)
                    }
                }
            }
        }
    }
}
