package app.dispatch2

/**
 * Dispatches on type to one of several unrelated tasks; the payload must be the class each branch
 * casts to, or run() throws ClassCastException. A type without a branch does nothing.
 */
class TaskRunnable2(val type: Int, val payload: Any) : Runnable {

    override fun run() {
        when (type) {
            // type 0 (no branch): media3 exoplayer's VideoSink listener (shrunk VideoSink.a_2), merged in by R8.
            1 -> {
                (payload as androidx.activity.ComponentActivity).invalidateMenu()
            }
            // type 2 (no branch; nothing builds it): a receiver.ReceiverRegistration task.
            // type 3 (no branch): facebook-login DeviceAuthDialog's private poll runnable, merged in by R8.
            // type 4 (no branch): firebase-messaging's auto-init token refresh (package-private fields), merged in by R8.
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
            // type 9 (no branch; nothing builds it): a ThumbnailView.d task.
            // type 10 (no branch; nothing builds it): a control.Controller task.
            // type 11 (no branch): CameraX SurfaceProcessorNode's output release (internal), merged in by R8.
            // type 12 (no branch; nothing builds it): a sessions.Session task.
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
            // type 14 (no branch): firebase-installations' registration task (shrunk internals), merged in by R8.
            15 -> {
                (payload as android.view.View).let {
                    // 0 is View.VISIBLE.
                    it.visibility = 0
                }
            }
            16 -> {
                (payload as Function0<Unit>).invoke()
            }
            // type 17 (no branch): compose-ui AndroidComposeView's out-of-frame executor (internal), merged in by R8.
            // Room's RoomTrackingLiveData invalidation runnable (mInvalid.compareAndSet, then the refresh runnable on
            // the query executor), the default case merged in by R8, has no branch; other types do nothing.
        }
    }
}
