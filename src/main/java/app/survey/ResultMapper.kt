/*
 * Adapts a Result2 callback into a function of one untyped value, so it can serve as an (Any?) ->
 * Unit handler. The fixed kind chooses whether the value is reported as failure or success.
 */
package app.survey

import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Items

class ResultMapper(
    private val kind: Int,
    private val callback: (Result2<Any>) -> Unit,
) : (Any?) -> Unit {
    // Kinds 0 to 3 report an error, any other kind reports the loaded items.
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1, 2, 3 -> {
                // Kinds 0 to 3 must receive a Throwable; any other value fails this cast with
                // ClassCastException.
                val e = p1 as Throwable
                callback.invoke(
                    Result2.Failure(
                        e
                    )
                )
            }

            else -> {
                val items = p1 as Items<*>
                callback.invoke(
                    Result2.Success(
                        items
                    )
                )
            }
        }
    }
}
