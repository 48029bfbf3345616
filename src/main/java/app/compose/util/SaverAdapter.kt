package app.compose.util

import app.image.mapper.Mapper
import saveable.Saver
import saveable.SaverScope

class SaverAdapter(
    saveFunction: Function2<SaverScope, Any?, Any?>,
    val restoreFunction: Mapper<Any?, Any?>
) : Saver<Any?, Any?> {
    val saveFunction: Function2<SaverScope, Any?, Any?> = saveFunction

    /**
     * Restore passes the value straight to restoreFunction; save hands the scope and value to
     * saveFunction.
     */
    override fun restore(value: Any?): Any? = restoreFunction.invoke(value)

    override fun save(scope: SaverScope, value: Any?): Any? =
        saveFunction.invoke(scope, value)
}
