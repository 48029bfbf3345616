// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

import android.graphics.Paint
import ly.img.android.serializer._3.type.Required

/** The text of a text sprite, its font, colors, placement and the time range it is shown in. */
class PESDKFileTextSpriteOptions {

  lateinit var text: String

  lateinit var fontIdentifier: String

  var fontSize: Double = 0.0

  var maxWidth: Double = 0.0

  lateinit var color: PESDKFileSuperColor

  lateinit var backgroundColor: PESDKFileSuperColor

  lateinit var position: PESDKFileVector

  var rotation: Double = 0.0

  @Required
  var flipHorizontally: Boolean = false

  var alignment: Alignment = Alignment.CENTER

  var startTime: Double? = null

  var endTime: Double? = null

  /** The alignment of the text lines, written as its lower case name. */
  enum class Alignment(val value: String) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    override fun toString() = value

    companion object {
      @JvmStatic
      fun fromValue(align: Paint.Align): Alignment = when (align) {
        Paint.Align.LEFT -> LEFT
        Paint.Align.CENTER -> CENTER
        Paint.Align.RIGHT -> RIGHT
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileTextSpriteOptions

    return text == other.text && fontIdentifier == other.fontIdentifier && fontSize == other.fontSize &&
      maxWidth == other.maxWidth && color == other.color && backgroundColor == other.backgroundColor &&
      position == other.position && rotation == other.rotation && flipHorizontally == other.flipHorizontally &&
      alignment == other.alignment && startTime == other.startTime && endTime == other.endTime
  }

  override fun hashCode(): Int {
    var result = text.hashCode()
    result = 31 * result + fontIdentifier.hashCode()
    result = 31 * result + fontSize.hashCode()
    result = 31 * result + maxWidth.hashCode()
    result = 31 * result + rotation.hashCode()
    result = 31 * result + alignment.hashCode()
    return result
  }

  override fun toString(): String {
    return "PESDKFileTextSpriteOptions(text='$text', fontIdentifier='$fontIdentifier', fontSize=$fontSize, maxWidth=$maxWidth, rotation=$rotation, flipHorizontally=$flipHorizontally, alignment=$alignment, startTime=$startTime, endTime=$endTime)"
  }
}
