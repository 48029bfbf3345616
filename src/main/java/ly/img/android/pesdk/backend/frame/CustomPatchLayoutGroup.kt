// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.frame

import android.graphics.RectF

/** Where the start, middle and end tiles of one side of a patch frame are drawn. */
class CustomPatchLayoutGroup {
    @JvmField var startImageRect: RectF? = null
    @JvmField var midImageRect: RectF = RectF()
    @JvmField var endImageRect: RectF? = null
}
