/*
 * Keeps the Android Context it was constructed with and exposes it unchanged.
 */
package navigation2

import android.content.Context

class ContextHolder(context: Context) {

    val context: Context = context
}
