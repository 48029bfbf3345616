package kr.zalnobex.me.idus.scheme

import android.content.Context
import app.injection.IdusBaseApplication

/**
 * The link is parsed now and held until dispatchPending. Only one is kept, so a second call
 * replaces the first.
 */
fun savePending(context: Context, uri: String) {
    when (val application = context.applicationContext) {
        is IdusBaseApplication -> {
            application.isRunning = true
        }
    }
    SchemeRouter.Access.instance.setPendingScheme(Scheme.parse(uri))
}

/**
 * Clearing after dispatch makes a pending link run at most once. Calling with nothing pending only
 * resets isRunning.
 */
fun dispatchPending(context: Context) {
    when (val application = context.applicationContext) {
        is IdusBaseApplication -> {
            application.isRunning = false
        }
    }
    SchemeRouter.Access.instance.getPendingScheme()?.let {
        SchemeRouter.Access.instance.dispatch(context, it)
        SchemeRouter.Access.instance.setPendingScheme(null)
    }
}

fun Context.openUri(uri: String) {
    val router = SchemeRouter.Access.instance
    // Empty strings are ignored. Any other string is dispatched, even if parse yields "" or
    // "UNSUPPORTED".
    if (uri.isNotEmpty()) router.dispatch(this, Scheme.parse(uri))
}

/**
 * Entry points for the app's own links, callable as `DeepLinkHandler.x(...)` from Kotlin and Java.
 * Links opened from a screen are routed at once; links that arrive while the app starts up
 * (deferred deep links) are held until the main screen dispatches them.
 */
object DeepLinkHandler {

    /** Routes [uri] now; a null or empty link is ignored. */
    @JvmStatic
    fun openUri(context: Context, uri: String?) {
        if (uri != null) {
            context.openUri(uri)
        }
    }

    /** Routes [uri] now; the same as [openUri]. */
    @JvmStatic
    fun open(context: Context, uri: String?) = openUri(context, uri)

    /** Routes the link a screen was asked to open; the same as [openUri]. */
    @JvmStatic
    fun parse(context: Context, uri: String?) = openUri(context, uri)

    /** Holds [uri] until [dispatchPending]; a later call replaces an earlier one. */
    @JvmStatic
    fun savePending(context: Context, uri: String) {
        kr.zalnobex.me.idus.scheme.savePending(context, uri)
    }

    /** Holds a deferred deep link until the main screen dispatches it; see [savePending]. */
    @JvmStatic
    fun handle(context: Context, uri: String) = savePending(context, uri)

    /** Holds a deferred deep link until the main screen dispatches it; see [savePending]. */
    @JvmStatic
    fun handleDeepLink(context: Context, uri: String) = savePending(context, uri)

    /** Dispatches the held link, if any, and clears it. */
    @JvmStatic
    fun dispatchPending(context: Context) {
        kr.zalnobex.me.idus.scheme.dispatchPending(context)
    }
}
