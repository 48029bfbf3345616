/*
 * Draws a row of text on a tinted background image, either behind the text or with the text cut
 * out of it. textFrame is the row frame shrunk by the insets copied in at construction. Unmasked,
 * willRender draws the image before the text; masked, didRender draws it after the text with
 * SRC_OUT, so the glyphs become holes in the image.
 */
package ly.img.android.pesdk.backend.text_design.model.row.masked

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

open class TextDesignRowMasked(words: Words,
                               width: Float,
                               attributes: TextDesignAttributes,
                               val image: ImageSource?,
                               imageInsets: MultiRect,
                               val capInsets: Rect? = null,
                               var backgroundColor: Int) : TextDesignRowSingle(words, width, attributes) {
	var isUsedInInvertedLayout: Boolean = false
	var autoAdjustTextColor: Boolean = true

	init {
		this.imageInsets.set(imageInsets)
	}

	/**
	 * Reads true whenever the row is in an inverted layout, whatever value was assigned.
	 */
	var isMasked: Boolean = true
		get() = field || isUsedInInvertedLayout

	override fun textFrame(element: TextDesignElement, fontSize: Float): MultiRect {
		val textFrame = MultiRect.obtain(super.textFrame(element, fontSize))
		if (isMasked) {
			textFrame.offset(0f, -imageInsets.top)
		}
		return textFrame
	}

	/**
	 * Runs before the text is drawn, so the unmasked image lands underneath it.
	 */
	override fun willRender(canvas: Canvas) {
		if (autoAdjustTextColor && !isMasked) {
			// The channel sum is 765 only when all three channels are 255, so a pure white
			// background gets black text and every other color gets white.
			if ((Color.red(backgroundColor) + Color.green(backgroundColor) + Color.blue(backgroundColor)) == 765) {
				attributes.textColor = Color.BLACK
			} else {
				attributes.textColor = Color.WHITE
			}
		}

		if (isMasked || isUsedInInvertedLayout) {
			return
		}

		image?.let {
			val frame = frame
			val paint = Paint().also {
				it.isAntiAlias = true
				it.isFilterBitmap = true
				it.setTintColorFilter(backgroundColor)
			}

			canvas.drawImage(it, frame, paint, ImageDrawMode.FIT, capInsets)
		}
	}

	override fun didRender(canvas: Canvas) {
		super.didRender(canvas)

		if (isMasked || isUsedInInvertedLayout) {
			image?.let {
				val frame = frame
				val paint = Paint().also {
					it.isAntiAlias = true
					it.isFilterBitmap = true
					it.setTintColorFilter(backgroundColor)
					// SRC_OUT keeps the image only where the canvas is still transparent and
					// clears the pixels the text already covered.
					it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
				}

				canvas.drawImage(it, frame, paint, ImageDrawMode.FIT, capInsets)
			}
		}
	}

	override val textFrame
		get() = MultiRect.obtain(frame).also {
			it.top += imageInsets.top
			it.left += imageInsets.left
			it.right -= imageInsets.right
			it.bottom -= imageInsets.bottom
		}
}
