/*
 * Draws one decorative image, tinted with the text color, as a row of its own with no words and
 * dummy attributes. Its height comes from the constructor, and its single layout element carries
 * no text and covers textFrame, so only render produces visible output.
 */
package ly.img.android.pesdk.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

open class TextDesignRowSingleImage(width: Float,
                                    height: Float,
                                    var image: ImageSource = decorative1,
                                    var drawingModeAspectFit: Boolean = false) : TextDesignRow(Words(), width, TextDesignAttributes.DUMMY) {
	/**
	 * Sets the height after the parent constructor has run, replacing the height that constructor
	 * left in size.
	 */
	init {
		size.height = height
	}

	/**
	 * Preset bundled drawables for the image parameter; decorative1 is the default.
	 */
	companion object {
		@JvmField val decorative1 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_01)
		@JvmField val decorative2 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_02)
		@JvmField val decorative3 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_05)
		@JvmField val decorative4 = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_06)
		@JvmField val celebrate1 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_03)
		@JvmField val celebrate2 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_04)
		@JvmField val celebrate3 = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_05)
	}

	override fun calculateLayoutElements(): List<TextDesignElement> {
		// The empty-text element gives the layout a frame of the image's area without any words to
		// draw.
		return listOf(TextDesignElement("", MultiRect.obtain(textFrame), attributes.font))
	}

	override fun render(canvas: Canvas) {
		val image = image
		val frame = textFrame

		val paint = Paint().also {
			it.isAntiAlias = true
			it.isFilterBitmap = true
			it.setTintColorFilter(attributes.textColor)
		}

		// drawingModeAspectFit selects CENTER; otherwise the image is drawn with FIT.
		canvas.drawImage(image, frame, paint, if (drawingModeAspectFit) ImageDrawMode.CENTER else ImageDrawMode.FIT)
	}
}
