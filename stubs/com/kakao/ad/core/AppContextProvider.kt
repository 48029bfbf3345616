// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the app context that
// KakaoAdTracker.init gives the SDK, the app's package name and version, and two observed states:
// "installed" (the SDK has been set up with a context) and "enabled" (an activity of the app is
// started, i.e. the app is in the foreground). Observers get the current value at once and every
// change after, until disposed.
package com.kakao.ad.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.kakao.ad.cache.Disposable
import java.util.concurrent.CopyOnWriteArrayList

object AppContextProvider {
    @Volatile private var appContext: Context? = null
    private var startedActivities = 0

    private val installObservers = CopyOnWriteArrayList<Observer>()
    private val stateObservers = CopyOnWriteArrayList<Observer>()

    /** Keeps the application context; the first call also starts watching the app's activities. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (appContext != null) return
        val app = context.applicationContext ?: context
        appContext = app
        (app as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) = changeStarted(+1)
            override fun onActivityStopped(activity: Activity) = changeStarted(-1)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        installObservers.forEach { it.update(true) }
    }

    val isInitialized: Boolean get() = appContext != null

    /** The app context; throws IllegalStateException before KakaoAdTracker.init. */
    @JvmStatic
    fun context(): Context = appContext ?: throw IllegalStateException("KakaoAdTracker is not initialized")

    @JvmStatic
    fun getContext(): Context = context()

    /** The app's package name. */
    @JvmStatic
    fun appIdentifier(): String = context().packageName

    /** The app's version name, or null when the package manager has none. */
    @JvmStatic
    fun appVersion(): String? = try {
        val context = context()
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun observeInstall(onChange: (Disposable, Boolean) -> Unit): Disposable =
        Observer(onChange, installObservers).also { it.start(isInitialized) }

    @JvmStatic
    fun observeState(onChange: (Disposable, Boolean) -> Unit): Disposable =
        Observer(onChange, stateObservers).also { it.start(isForeground()) }

    @Synchronized
    private fun isForeground(): Boolean = isInitialized && startedActivities > 0

    private fun changeStarted(delta: Int) {
        val foreground: Boolean
        synchronized(this) {
            startedActivities = (startedActivities + delta).coerceAtLeast(0)
            foreground = isForeground()
        }
        stateObservers.forEach { it.update(foreground) }
    }

    private class Observer(
        private val onChange: (Disposable, Boolean) -> Unit,
        private val list: MutableList<Observer>,
    ) : Disposable {
        @Volatile private var disposed = false
        private var last: Boolean? = null

        fun start(value: Boolean) {
            update(value)
            if (!disposed) list.add(this)
        }

        @Synchronized
        fun update(value: Boolean) {
            if (disposed || last == value) return
            last = value
            onChange(this, value)
        }

        override fun isDisposed(): Boolean = disposed

        override fun dispose() {
            disposed = true
            list.remove(this)
        }
    }
}
