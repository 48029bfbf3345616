package caption

import android.graphics.Bitmap
import android.text.Layout

/**
 * A subtitle cue rebuilt from a Bundle: its text or bitmap and where and how it is laid out. The
 * KEY_ names are the Bundle keys, numbered as media3's Cue numbers its fields.
 */
class Caption(
    val text: CharSequence?,
    val textAlignment: Layout.Alignment?,
    val multiRowAlignment: Layout.Alignment?,
    val bitmap: Bitmap?,
    val line: Float,
    val lineType: Int,
    val lineAnchor: Int,
    val position: Float,
    val positionAnchor: Int,
    val textSize: Float,
    val textSizeType: Int,
    val size: Float,
    val bitmapHeight: Float,
    val windowColor: Int,
    val windowColorSet: Boolean,
    val verticalType: Int,
    val shearDegrees: Float,
    val zIndex: Int
) {
    /** Starts with no text or bitmap and every layout value unset. */
    class Builder {
        var text: CharSequence? = null
        var bitmap: Bitmap? = null
        var textAlignment: Layout.Alignment? = null
        var multiRowAlignment: Layout.Alignment? = null
        var line: Float = DIMEN_UNSET
        var lineType: Int = TYPE_UNSET
        var lineAnchor: Int = TYPE_UNSET
        var position: Float = DIMEN_UNSET
        var positionAnchor: Int = TYPE_UNSET
        var textSize: Float = DIMEN_UNSET
        var textSizeType: Int = TYPE_UNSET
        var size: Float = DIMEN_UNSET
        var bitmapHeight: Float = DIMEN_UNSET
        var windowColor: Int = 0xFF000000.toInt()
        var windowColorSet: Boolean = false
        var verticalType: Int = TYPE_UNSET
        var shearDegrees: Float = 0f
        var zIndex: Int = 0

        fun setText(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun build(): Caption = Caption(
            text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
            positionAnchor, textSize, textSizeType, size, bitmapHeight, windowColor, windowColorSet,
            verticalType, shearDegrees, zIndex
        )
    }

    companion object {
        /** A dimension that was not given. */
        const val DIMEN_UNSET = -3.4028235E38f
        /** A type or anchor that was not given. */
        const val TYPE_UNSET = Int.MIN_VALUE

        const val KEY_TEXT = "0"
        const val KEY_TEXT_ALIGNMENT = "1"
        const val KEY_MULTI_ROW_ALIGNMENT = "2"
        const val KEY_BITMAP = "3"
        const val KEY_LINE = "4"
        const val KEY_LINE_TYPE = "5"
        const val KEY_LINE_ANCHOR = "6"
        const val KEY_POSITION = "7"
        const val KEY_POSITION_ANCHOR = "8"
        const val KEY_TEXT_SIZE_TYPE = "9"
        const val KEY_TEXT_SIZE = "a"
        const val KEY_SIZE = "b"
        const val KEY_BITMAP_HEIGHT = "c"
        const val KEY_WINDOW_COLOR = "d"
        const val KEY_WINDOW_COLOR_SET = "e"
        const val KEY_VERTICAL_TYPE = "f"
        const val KEY_SHEAR_DEGREES = "g"
        const val KEY_SPANS = "h"
        const val KEY_BITMAP_BYTES = "i"
        const val KEY_Z_INDEX = "j"
    }
}
