package ly.img.android.pesdk.backend.text_design.model.config

import android.graphics.Color
import android.graphics.Paint

import ly.img.android.pesdk.backend.model.config.FontAsset

/**
 * Collection of attributes to design the text element.
 */
data class TextDesignAttributes(
    /**
     * The font the element should render.
     */
    var font: FontAsset,
    /**
     * A tint color for the scene element.
     */
    var tintColor: Int = Color.WHITE,
    /**
     * The color to fill the text with
     */
    var textColor: Int = tintColor,
    /**
     * The alignment of the text on the layout.
     */
    var alignment: Paint.Align = Paint.Align.LEFT,
    /**
     * The line spacing between two lines of text.
     */
    var lineSpacing: Float = 1f
) {
    companion object {
        @JvmField
        val DUMMY = TextDesignAttributes(
                font = FontAsset("", "")
        )
    }
}
