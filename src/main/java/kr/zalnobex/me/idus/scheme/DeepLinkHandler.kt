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
