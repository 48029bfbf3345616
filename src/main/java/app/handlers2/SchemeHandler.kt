package app.handlers2

import android.content.Context
import kr.zalnobex.me.idus.scheme.Scheme

/**
 * Opens the screen of one [Scheme]. The router picks the handler whose scheme name equals the
 * parsed link's name and passes the link to [handle].
 */
interface SchemeHandler {

    /** The scheme this handler serves. */
    val scheme: Scheme

    fun handle(context: Context, scheme: SchemeLink)
}
