/*
 * Adapts two function objects into a Compose Saver: save runs saveFunction with the receiver
 * SaverScope, and restore passes the value to restoreFunction.
 */
package app.compose.util

import androidx.compose.runtime.saveable.Saver
import saveable.SaverScope

class SaverAdapter(
    saveFunction: Function2<SaverScope, Any?, Any?>,
    val restoreFunction: Function1<Any?, Any?>
) : Saver<Any?, Any> {
    val saveFunction: Function2<SaverScope, Any?, Any?> = saveFunction

    override fun restore(value: Any): Any? = restoreFunction.invoke(value)

    override fun SaverScope.save(value: Any?): Any? =
        saveFunction.invoke(this, value)
}
