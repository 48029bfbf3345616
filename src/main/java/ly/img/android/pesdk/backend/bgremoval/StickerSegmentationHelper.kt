/*
 * Wraps SegmentationHelper so background removal degrades quietly when that class cannot be
 * loaded: the field stays null, and calls do nothing or return false.
 */
package ly.img.android.pesdk.backend.bgremoval

import android.graphics.Bitmap
import ly.img.android.pesdk.backend.ai.SegmentationHelper

class StickerSegmentationHelper {

  private var segmentationHelper: Any? = try {
    SegmentationHelper()
  } catch (e: NoClassDefFoundError) {
    null
  }

  fun lazyProcessFromBitmap(asynchronous: Boolean, input: () -> Bitmap): Boolean {
    return (segmentationHelper as? SegmentationHelper)?.lazyProcessFromBitmap(asynchronous, input) ?: false
  }

  fun release() {
    try {
      (segmentationHelper as? SegmentationHelper)?.release()
    } catch (e: NoClassDefFoundError) {
    }
  }

  var onSegmentationDone: (Bitmap, Boolean) -> Unit = { _, _ ->
  }
    set(value) = try {
      (segmentationHelper as? SegmentationHelper)?.onSegmentationDone = value
    } catch (e: NoClassDefFoundError) {
      // Intentionally left blank
    }.also {
      // The callback is stored even when forwarding fails, so the getter returns the last assigned
      // callback.
      field = value
    }
}
