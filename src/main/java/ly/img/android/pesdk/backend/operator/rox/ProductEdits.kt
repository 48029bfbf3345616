// Used by RoxSaveOperation.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.IMGLYProduct
import java.util.concurrent.atomic.AtomicInteger

/** Finished exports per product since the process started. */
private val savedEdits = IMGLYProduct.values().associateWith { AtomicInteger() }

/** Counts one finished export of this product; RoxSaveOperation calls it when its saver is done. */
fun IMGLYProduct.saveEdit() {
    savedEdits.getValue(this).incrementAndGet()
}

/** The number of exports of this product counted by [saveEdit]. */
val IMGLYProduct.savedEditCount: Int
    get() = savedEdits.getValue(this).get()
