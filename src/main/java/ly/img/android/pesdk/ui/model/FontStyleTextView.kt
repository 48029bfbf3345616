/*
 * Draws the view's text as a filled vector path, centered in the view, instead of using the normal
 * TextView drawing. If the text is blank after filtering, a preview string from resources is drawn
 * instead. draw builds the glyph path at ten times the text size and measures its bounds. It then
 * scales the canvas down around the view center and shifts it so those bounds sit in the middle.
 * stripText filters out unwanted characters and caches the last result, so repeated draws of
 * unchanged text skip the regex.
 */
package ly.img.android.pesdk.ui.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import java.util.regex.Pattern

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.text.R

open class FontStyleTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

  val drawBounds: MultiRect
  val defaultText: String
  /**
   * Matches every character outside the letter, number, punctuation and separator categories, and
   * stripText deletes each match.
   */
  val textRegex = "[^\\p{L}\\p{N}\\p{P}\\p{Z}]"
  val drawPaint: TextPaint
  val drawPath: Path

  init {
    setIncludeFontPadding(false)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      super.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    } else {
      super.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    drawBounds = MultiRect.obtain()
    defaultText = resources.getText(R.string.pesdk_text_button_fontPreview).toString()
    drawPaint = TextPaint().apply {
      style = Paint.Style.FILL
    }
    drawPath = Path()
  }

  /**
   * draw never calls super, so no TextView text or background is painted; only the path is.
   */
  @SuppressLint("MissingSuperCall")
  override fun draw(canvas: Canvas) {
    // The path is built at ten times the size and the canvas is scaled back by 1/10, so a textSize
    // of 14 gives a 140-unit path drawn at size 14.
    val ratioScale = 10
    drawPaint.apply {
      color = textColors.getColorForState(drawableState, textColors.defaultColor)
      typeface = this@FontStyleTextView.typeface
      textSize = this@FontStyleTextView.textSize * ratioScale
    }

    val text = this.stripText(this.getText())

    // Text that is empty or only whitespace after stripping falls back to the preview string.
    val str = if (text.isBlank()) defaultText else text

    drawPaint.getTextPath(str, 0, str.length, 0f, 0f, drawPath)
    drawPath.computeBounds(drawBounds, false)

    // For a width of 100 and bounds with left 5 and width 300, the x shift is -5 + (100 - 300) / 2
    // = -105, so the bounds span -100..200 and center on 50, the pivot.
    canvas.scale((1 / (1f * ratioScale)), 1 / (1f * ratioScale), width / 2f, height / 2f)
    canvas.translate(-drawBounds.left + ((width - drawBounds.width) / 2f),
      -drawBounds.top + ((height - drawBounds.height) / 2f))

    canvas.drawPath(drawPath, drawPaint)
  }

  var cachedText: CharSequence? = null
  var cachedResult: String = ""

  // Removes every character that is not a letter, digit, punctuation or separator; caches the last result.
  fun stripText(text: CharSequence): String {
    // Only the most recent input is remembered; any other text recompiles the pattern and replaces
    // the cache.
    if (text == cachedText) {
      return cachedResult
    }
    val result = Pattern.compile(textRegex).matcher(text).replaceAll("")
    cachedText = text
    cachedResult = result

    return cachedResult
  }


  /**
   * Being final, subclasses cannot change how the layer type is applied.
   */
  final override fun setLayerType(layerType: Int, paint: Paint?) {
    super.setLayerType(layerType, paint)
  }
}
