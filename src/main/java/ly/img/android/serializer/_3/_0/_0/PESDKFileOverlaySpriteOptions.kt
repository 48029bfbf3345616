// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

/** The overlay image of an overlay sprite, how it is blended and how strongly. */
class PESDKFileOverlaySpriteOptions {

  lateinit var identifier: String

  var blendMode: BlendMode = BlendMode.NORMAL

  var intensity: Float = 1f

  /** The blend modes, written as the lower case names of the editor's blend modes. */
  enum class BlendMode(val value: String) {
    NORMAL("normal"),
    OVERLAY("overlay"),
    HARD_LIGHT("hard_light"),
    SOFT_LIGHT("soft_light"),
    MULTIPLY("multiply"),
    DARKEN("darken"),
    LIGHTEN("lighten"),
    SCREEN("screen"),
    COLOR_BURN("color_burn");

    override fun toString() = value

    companion object {
      /** The blend mode written as [value], or null for an unknown one. */
      @JvmStatic
      fun forValue(value: String): BlendMode? = values().firstOrNull { it.value == value }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as PESDKFileOverlaySpriteOptions
    return identifier == other.identifier && blendMode == other.blendMode && intensity == other.intensity
  }

  override fun hashCode(): Int {
    var result = identifier.hashCode()
    result = 31 * result + blendMode.hashCode()
    result = 31 * result + intensity.hashCode()
    return result
  }

  override fun toString(): String = "PESDKFileOverlaySpriteOptions(identifier='$identifier', blendMode=$blendMode, intensity=$intensity)"
}
