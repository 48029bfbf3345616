/*
 * Renders a CanvasDecoderDrawable subclass into bitmaps, so content drawn with Canvas calls can be
 * used wherever a Decoder is expected. The drawable is built lazily by reflection in drawInstance,
 * and its size feeds both decodeSize and the full-image path of drawAsBitmap. Each getBitmap
 * overload funnels into drawAsBitmap, which sizes a bitmap from either the whole drawable or a
 * slice divided by the sample size. It then scales the canvas by the inverse of that sample before
 * drawing. invalidate drops the built instance so that a later access constructs it again.
 */
package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.Log
import androidx.annotation.Keep
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.roundToInt
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.Trace

/**
 * Decode a Vector into an Bitmap
 *
 * @param drawClass The drawable class, created by a constructor with a Context and metadata,
 *  with a Context only, or without any parameter
 * @param metadata The optional metaData for the drawable
 *
 */
@Keep
open class CanvasDecoder constructor(
    context: Context,
    private var drawClass: Class<out CanvasDecoderDrawable>,
    private var metadata: Map<String, String>? = null
) : Decoder() {
  /**
   * Only a weak reference is kept, so the reflective constructors may receive null once the
   * context has been collected.
   */
  private val contextValue = WeakReference(context)

  /**
   * Fallback returned by drawInstance when the class cannot be constructed: a 1024 square black
   * image with three centered white text lines.
   */
  private val brokenDrawable = object : CanvasDecoderDrawable(context) {
    override fun calculateSize() = ImageSize(1024, 1024)

    override fun draw(canvas: Canvas) {
      val paint = TextPaint()
      paint.color = Color.BLACK
      paint.textSize = 100f
      paint.textAlign = Paint.Align.CENTER

      canvas.drawRect(0f, 0f, 1024f, 1024f, paint)

      paint.color = Color.WHITE
      val fontMetrics = paint.fontMetrics
      val height = fontMetrics.bottom - fontMetrics.top
      // Starts the first line one and a half line heights above the centre, so the three lines,
      // each one height apart, sit around y 512; with a height of 120 the baselines are 332, 452
      // and 572.
      val baseline = (512f - height * 1.5f)
      canvas.drawText("Can't create Class", 512f, baseline, paint)
      canvas.drawText("this could be a", 512f, baseline + height, paint)
      canvas.drawText("Proguard/R8 Issue", 512f, baseline + height + height, paint)
    }

  }

  /**
   * Tries constructors in order: (Context, Map) with metadata, then (Context), then the
   * no-argument one. A missing constructor only moves on to the next try. Any other exception from
   * the first two, or an InstantiationException from the last, is logged and yields
   * brokenDrawable.
   */
  internal val drawInstance: SingletonReference<CanvasDecoderDrawable> = SingletonReference {
    try {
      try { // context and metadata
        return@SingletonReference drawClass.getConstructor(Context::class.java, Map::class.java).newInstance(
            contextValue.get(),
            metadata
        )
      } catch (notFoundConstructor: NoSuchMethodException) {
        // context only
        try {
          return@SingletonReference drawClass.getConstructor(Context::class.java).newInstance(contextValue.get())
        } catch (notFoundConstructor: NoSuchMethodException) {
        }
      }
    } catch (e: Exception) {
      Log.e("FATAL EXCEPTION", "Can't create CanvasDecoder.Drawable instance, because", e)
      return@SingletonReference brokenDrawable
    }

    // Reached only when neither context constructor exists.
    try {
      // without any param
      drawClass.newInstance()
    } catch (e: InstantiationException) {
      Log.e("FATAL EXCEPTION", "\n" + """
                    Can't create new ${drawClass.name}(context),
                    because you need a constructor with the context parameter only OR without any parameter.
                    If you have this constructor this could be a proguard issue.
                 """.trimIndent(), e)
      return@SingletonReference brokenDrawable
    }

  }

  override val isVector: Boolean
    get() = true

  fun calculateImageSlice(bounds: RectF, region: RectF): MultiRect {
    val sourceP = calculateExactSample(bounds.width(), bounds.height(), true)

    val slice = MultiRect.obtain(region)
    slice.offset(-bounds.left, -bounds.top)
    slice.scaleSize(sourceP)
    return slice
  }

  override fun decodeSize(): ImageSize {
    // On the UI thread the size is computed on a new thread while this thread blocks in
    // waitForJob; a null drawable or any exception gives ImageSize.ZERO.
    if (ThreadUtils.thisIsUiThread()) {
      Log.e("CanvasDrawable", "DecodeSize in mainThread not allowed\n${Trace.stackAll()}")
      try {
        val sync = ThreadUtils.HotWaitThreadSync()
        sync.startJob()
        Thread {
          sync.jobDone(drawInstance.value?.size ?: ImageSize.ZERO)
        }.start()
        return sync.waitForJob() as ImageSize
      } catch (e: Exception) {
        e.printStackTrace()
      }
      return ImageSize.ZERO
    }
    return drawInstance.value?.size ?: ImageSize.ZERO
  }

  override fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState): Bitmap {
    // Draws the whole drawable, reduced by the sample that calculateExactSample derives from the
    // bounds.
    return drawAsBitmap(null, calculateExactSample(boundsWidth, boundsHeight, true))
  }

  @Suppress("DEPRECATION")
  override fun getDrawable(): Drawable {
    Log.w("IMGLY", "getDrawable is not implemented for CanvasDecoder.")
    // Returns the missing-or-broken icon instead of the vector content.
    return BitmapDrawable(ApplicationContextProvider.resources, BitmapFactoryUtils.missingOrBrokenIcon())
  }

  fun invalidate() {
    // Destroys the cached instance so the next drawInstance.value runs the constructor chain
    // again, then resets the cached size.
    drawInstance.forceDestroy()
    invalidateSize()
  }

  override fun getBitmap(bounds: RectF, region: RectF): Bitmap {
    val slice = calculateImageSlice(bounds, region)
    val bitmap = drawAsBitmap(slice, calculateExactSample(bounds.width(), bounds.width(), true))
    // The slice is only needed for sizing and offsetting, so it is recycled once the bitmap is
    // drawn.
    slice.recycle()
    return bitmap
  }

  override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap {
    return drawAsBitmap(slice, sampleSize.toFloat())
  }

  private fun drawAsBitmap(slice: MultiRect?, sampleSize: Float): Bitmap {
    val targetBitmap: Bitmap
    val canvas: Canvas

    // With a slice, the bitmap covers only that region and the canvas is translated by the slice's
    // negative left and top. Without one, it covers the whole drawable size. For example, a 1024
    // by 1024 drawable at sampleSize 2 gives a 512 by 512 bitmap and a scale of 0.5.
    if (slice != null) {
      targetBitmap = Bitmap
          .createBitmap(
              (slice.width() / sampleSize).roundToInt().butMin(1),
              (slice.height() / sampleSize).roundToInt().butMin(1),
              Bitmap.Config.ARGB_8888
          )
      canvas = Canvas(targetBitmap)
      canvas.translate(-slice.left, -slice.top)
    } else {
      targetBitmap = Bitmap
          .createBitmap(
              (size.width / sampleSize).roundToInt().butMin(1),
              (size.height / sampleSize).roundToInt().butMin(1),
              Bitmap.Config.ARGB_8888
          )
      canvas = Canvas(targetBitmap)
    }

    canvas.save()
    val p = 1 / sampleSize
    // restore runs in finally so the save count stays balanced even if the drawable's draw throws.
    try {
      canvas.scale(p, p)
      drawInstance.value?.draw(canvas)
    } finally {
      canvas.restore()
    }
    // Detaches the bitmap from the canvas before it is returned.
    canvas.setBitmap(null)
    return targetBitmap
  }

  companion object {
    private val density = ApplicationContextProvider.resources.displayMetrics.density
    /**
     * 16384 times density squared, rounded up; at density 2 this is 65536.
     */
    private val maxCacheSize = ceil((16384 * density).toDouble() * density).toInt()
  }
}
