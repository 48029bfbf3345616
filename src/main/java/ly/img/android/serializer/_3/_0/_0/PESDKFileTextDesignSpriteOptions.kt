// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/** The text and layout of a text design sprite, its placement and the time range it is shown in. */
class PESDKFileTextDesignSpriteOptions {

  lateinit var identifier: String

  lateinit var text: String

  var seed: Long = 0L

  lateinit var color: PESDKFileSuperColor

  var padding: Double = 0.0

  var width: Double = 0.0

  lateinit var position: PESDKFileVector

  var rotation: Double = 0.0

  @Required
  var inverted: Boolean = false

  @Required
  var flipHorizontally: Boolean = false

  var startTime: Double? = null

  var endTime: Double? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileTextDesignSpriteOptions

    return identifier == other.identifier && text == other.text && seed == other.seed && color == other.color &&
      padding == other.padding && width == other.width && position == other.position &&
      rotation == other.rotation && inverted == other.inverted && flipHorizontally == other.flipHorizontally &&
      startTime == other.startTime && endTime == other.endTime
  }

  override fun hashCode(): Int {
    var result = identifier.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + seed.hashCode()
    result = 31 * result + padding.hashCode()
    result = 31 * result + width.hashCode()
    result = 31 * result + rotation.hashCode()
    return result
  }

  override fun toString(): String {
    return "PESDKFileTextDesignSpriteOptions(identifier='$identifier', text='$text', seed=$seed, padding=$padding, width=$width, rotation=$rotation, inverted=$inverted, flipHorizontally=$flipHorizontally, startTime=$startTime, endTime=$endTime)"
  }
}
