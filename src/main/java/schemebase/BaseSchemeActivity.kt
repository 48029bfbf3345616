package schemebase

import app.logging2.AppLog as ErrorLogger
import base.BaseActivity
import android.os.Bundle
import app.marker.Marker as ActivityCallbacks
import android.app.Application.ActivityLifecycleCallbacks as InAppMessageDisplay
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import app.affiliate.ValueWrapper as AffiliateManager
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.savePending
import kr.zalnobex.me.idus.scheme.SchemeRouter
import app.callbacks2.ResponseDispatcher
import app.injection.IdusBaseApplication as BaseApplication

/**
 * Base launcher activity that routes deep links and first-run flow.
 * Subclasses must provide the scheme URI.
 */
abstract class BaseSchemeActivity : BaseActivity(), ActivityCallbacks {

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
        resolveScheme { resolved ->
            val schemeUri = resolved as String?
            ErrorLogger.logDebug("++ target activity : ${this.javaClass.simpleName}")
            ErrorLogger.logDebug("++ generated scheme uri : $schemeUri")
            affiliateManager.trackAffiliate(schemeUri)
            if (!isFinishing) {
                // A start count above one takes the direct path; otherwise the intro is shown
                // first.
                if ((applicationContext as BaseApplication).activityCount > 1) {
                    // With no scheme URI on a later start, nothing is routed and the activity just
                    // finishes.
                    if (!schemeUri.isNullOrEmpty()) {
                        // When the app is ready, the scheme is dispatched now; otherwise it is
                        // handed to SchemeHandler.
                        if ((applicationContext as BaseApplication).isInitialized) {
                            // Session is reset before dispatch so the new scheme is not mixed with
                            // earlier state.
                            SchemeRouter.Session.reset()
                            if (schemeUri.isNotEmpty()) {
                                SchemeRouter.Access.instance.dispatch(this@BaseSchemeActivity, Scheme.parse(schemeUri))
                            }
                            with(applicationContext as DeferredDeepLinkHost) {
                                // The preference listener is removed once routing is done on this
                                // path.
                                deferredDeepLinkPrefs?.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
                            }
                        } else {
                            savePending(this@BaseSchemeActivity, schemeUri)
                        }
                    }
                } else {
                    if (!schemeUri.isNullOrEmpty()) {
                        // On a first start the URI is handed over before the intro, which opens
                        // next either way.
                        savePending(this@BaseSchemeActivity, schemeUri)
                    } else {
                        (applicationContext as? BaseApplication)?.isRunning = false
                        SchemeRouter.Session.reset()
                        SchemeRouter.pendingScheme = null
                    }
                    IntroActivity.start(this@BaseSchemeActivity)
                }
                // The launcher always finishes after routing unless it was already finishing.
                finish()
            }
        }
    }

    /** Resolves the scheme URI of this launch and passes it to [dispatcher]. */
    abstract fun resolveScheme(dispatcher: ResponseDispatcher)
}
