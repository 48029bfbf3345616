package kr.zalnobex.me.idus.scheme.view

import app.logging2.AppLog as ErrorLogger
import base.BaseActivity
import android.os.Bundle
import callbacks.ActivityCallbacks
import inappmessaging.InAppMessageDisplay
import javax.inject.Inject
import kr.zalnobex.me.idus.IdusApplication
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.scheme.AffiliateManager
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeHandler
import kr.zalnobex.me.idus.scheme.SchemeRouter
import app.BaseApplication

/**
 * Base launcher activity that routes deep links and first-run flow.
 * Subclasses must provide the scheme URI.
 */
abstract class AbstractLauncherActivity : BaseActivity(), ActivityCallbacks {

    @Inject
    lateinit var affiliateManager: AffiliateManager

    @Inject
    lateinit var inAppMessagingDisplay: InAppMessageDisplay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Registration failure is logged so routing below still runs.
            application.registerActivityLifecycleCallbacks(inAppMessagingDisplay)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        waitForSchemeUri { schemeUri ->
            ErrorLogger.logDebug("++ target activity : ${this.javaClass.simpleName}")
            ErrorLogger.logDebug("++ generated scheme uri : $schemeUri")
            affiliateManager.processAffiliateCode(schemeUri)
            if (!isFinishing) {
                // A start count above one takes the direct path; otherwise the intro is shown
                // first.
                if ((applicationContext as BaseApplication).startCount > 1) {
                    // With no scheme URI on a later start, nothing is routed and the activity just
                    // finishes.
                    if (!schemeUri.isNullOrEmpty()) {
                        // When the app is ready, the scheme is dispatched now; otherwise it is
                        // handed to SchemeHandler.
                        if ((applicationContext as BaseApplication).isReady) {
                            // Session is reset before dispatch so the new scheme is not mixed with
                            // earlier state.
                            SchemeRouter.Session.reset()
                            if (schemeUri.isNotEmpty()) {
                                SchemeRouter.dispatch(this@AbstractLauncherActivity, Scheme.fromUri(schemeUri))
                            }
                            with(applicationContext as IdusApplication) {
                                // The preference listener is removed once routing is done on this
                                // path.
                                preferences?.unregisterOnSharedPreferenceChangeListener(preferenceListener)
                            }
                        } else {
                            SchemeHandler.handleUri(this@AbstractLauncherActivity, schemeUri)
                        }
                    }
                } else {
                    if (!schemeUri.isNullOrEmpty()) {
                        // On a first start the URI is handed over before the intro, which opens
                        // next either way.
                        SchemeHandler.handleUri(this@AbstractLauncherActivity, schemeUri)
                    } else {
                        (applicationContext as? BaseApplication)?.introShown = false
                        SchemeRouter.Session.reset()
                        SchemeRouter.pendingScheme = null
                    }
                    IntroActivity.start(this@AbstractLauncherActivity)
                }
                // The launcher always finishes after routing unless it was already finishing.
                finish()
            }
        }
    }

    /** Resolves the scheme URI of this launch and passes it to [callback]. */
    abstract fun waitForSchemeUri(callback: (String?) -> Unit)
}
