/*
 * Lays out a row of text next to one or two tinted images and draws them. calculateLayoutElements
 * keeps the parent's text elements and appends an image element at the left or right, plus a
 * second one when rightImage is set. The imageSize getter scales leftImage's size and the first
 * joined text line together to fit the frame width, and textFrame narrows the text area by that
 * width on each image side. render expects the text at elements[0], the left image at elements[1]
 * and an optional right image at elements[2].
 */
package ly.img.android.pesdk.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.kotlin_extension.drawTextAccurateInFrame
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.TextDesignUtils
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

open class TextDesignRowImage(words: Words,
                              width: Float,
                              attributes: TextDesignAttributes,
                              var leftImage: ImageSource? = null,
                              var rightImage: ImageSource? = null,
                              var imagePosition: ImagePosition = ImagePosition.left) : TextDesignRowSingle(words, width, attributes) {

	enum class ImagePosition {
		left,
		right,
	}

	override fun calculateLayoutElements(): MutableList<TextDesignElement> {
		val layoutElements = super.calculateLayoutElements().toMutableList()

		val imageFrame = MultiRect.obtain().also {
			it.top = frame.top
			it.left = frame.left
			it.right = it.left + imageSize.width
			it.bottom = it.top + imageSize.height
		}

		// A single image on the right is moved past the text, which textFrame has already narrowed
		// by the image width.
		if (rightImage == null && imagePosition == ImagePosition.right) {
			imageFrame.left += textFrame.width
			imageFrame.right += textFrame.width
		}

		layoutElements.add(TextDesignElement("stickerClock", imageFrame, attributes.font))

		// The copy is shifted so it ends at the first element's width past the left image's start;
		// it reuses leftImage's size, since imageSize measures only leftImage.
		if (rightImage != null) {
			layoutElements.firstOrNull()?.let {
				val imageFrameOnRight = MultiRect.obtain(imageFrame)
				imageFrameOnRight.offset(it.frame.width - imageFrameOnRight.width, imageFrameOnRight.top)
				layoutElements.add(TextDesignElement("stickerClock", imageFrameOnRight, attributes.font))
			}
		}

		return layoutElements
	}

	val imageSize
		get(): SizeValue {
			val imageSize = leftImage?.size ?: ImageSize.ZERO
			// Text is measured at font size 1000; with no text line, the image keeps its own pixel
			// size.
			val text = words.joined(1).firstOrNull() ?: return SizeValue(imageSize.width.toFloat(), imageSize.height.toFloat())
			val textBounds = DrawableFont(attributes.font).boundsOf(text, 1000f)
			// Example: a 40-wide left image with a right image counts as 80 wide, and a fitted
			// width of 120 then gives 60 for each image.
			val imageCount = (if (rightImage != null) 2 else 1).toFloat()
			val fitted = TextDesignUtils.fitTwoInWidth(frame.width, imageSize.width * imageCount, imageSize.height.toFloat(), textBounds.width, textBounds.height)
			// The fitted width covers all images together, so it is split per image
			return SizeValue(fitted[0] / imageCount, fitted[1])
		}

	override val textFrame: MultiRect
		get() {
			val textFrame = MultiRect.obtain(super.textFrame)
			val imageResult = imageSize
			// With both images the text loses the image width on each side, so a 300-wide frame
			// with 60-wide images leaves 180 for text.
			if (rightImage == null) {
				if (imagePosition == ImagePosition.left) {
					textFrame.left += imageResult.width
				} else {
					textFrame.right -= imageResult.width
				}
			} else {
				textFrame.left += imageResult.width
				textFrame.right -= imageResult.width
			}
			return textFrame
		}

	override fun render(canvas: Canvas) {
		val textElement = elements[0]
		val imageElement = elements[1]

		canvas.save()

		textElement.text.let { text ->
			val font = DrawableFont(textElement.font)
			val textPaint = TextPaint().also {
				it.typeface = font.font
				it.isAntiAlias = true
				it.isFilterBitmap = true
				it.textAlign = Paint.Align.LEFT
				it.textAlign = attributes.alignment
				it.textSize = 1000f
				it.color = attributes.textColor
			}

			// Text is drawn at font size 1000 into the element's frame, between save and restore
			// so its canvas state does not reach the images.
			canvas.drawTextAccurateInFrame(text, textPaint, textFrame(textElement, 1000f), true)
		}

		canvas.restore()

		val paint = Paint().also {
			it.isAntiAlias = true
			it.isFilterBitmap = true
			it.setTintColorFilter(attributes.textColor)
		}

		leftImage?.let { image ->
			val frame = MultiRect.obtain(imageElement.frame)
			canvas.drawImage(image, frame, paint, ImageDrawMode.FIT)
			frame.recycle()
		}

		if (elements.size > 2) {
			val rightImageElement = elements[2]
			val frame = rightImageElement.frame
			// This moves the stored element frame so its left edge sits at the text element's
			// right edge before the image is drawn.
			frame.offsetTo(elements[0].frame.right, frame.top)
			rightImage?.let {
				val rect = MultiRect.obtain(frame)
				canvas.drawImage(it, rect, paint, ImageDrawMode.FIT)
				rect.recycle()
			}
		}
	}
}
