/*
 * Draws a frame asset into a canvas region. If the asset carries a custom frame config, the
 * patch-based drawer is used; otherwise the whole-frame drawer is used. The two shorter overloads
 * build the other form of the region, as a pooled MultiRect or a rounded-out Rect, and release it
 * after drawing. The main overload moves the canvas by the chunk origin, so both drawers work in
 * chunk coordinates.
 */
package ly.img.android.pesdk.backend.frame

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.config.FrameAsset

object FrameDrawer {

  @JvmStatic
  fun draw(frameConfig: FrameAsset, canvas: Canvas, drawRegion: Rect, relativeScale: Float) {
    // The pooled MultiRect holds the same bounds as drawRegion. It is recycled as soon as the draw
    // returns.
    val chunkRect = MultiRect.obtain(drawRegion)
    draw(frameConfig, canvas, drawRegion, chunkRect, relativeScale, null)
    chunkRect.recycle()
  }

  @JvmStatic
  fun draw(frameConfig: FrameAsset, canvas: Canvas, drawRegion: MultiRect, relativeScale: Float) {
    // The Rect rounded outward is given back to RectRecycler once the draw finishes.
    val roundOutDrawRegion = drawRegion.obtainRoundOut()
    draw(frameConfig, canvas, roundOutDrawRegion, drawRegion, relativeScale, null)
    RectRecycler.recycle(roundOutDrawRegion)
  }

  @JvmStatic
  fun draw(frameConfig: FrameAsset, canvas: Canvas, drawRegion: Rect, chunkRect: RectF, relativeScale: Float, frameDrawPaint: Paint? = null) {
    // If no paint is passed in, a fresh one is built with anti-aliasing off and bitmap filtering
    // on.
    val paint = frameDrawPaint ?: Paint().apply {
      this.isAntiAlias = false
      this.isFilterBitmap = true
    }
    canvas.save()
    try {
      canvas.translate(-chunkRect.left, -chunkRect.top)
      val customFrame = frameConfig.frameConfig
      if (customFrame != null) {
        CustomPatchFrameDrawer(customFrame).draw(canvas, drawRegion, chunkRect, relativeScale, paint)
      } else {
        FullFrameDrawer(frameConfig).draw(canvas, drawRegion, chunkRect, relativeScale, paint)
      }
    } finally {
      // Restoring in finally undoes the translation even if a drawer throws.
      canvas.restore()
    }
  }
}
