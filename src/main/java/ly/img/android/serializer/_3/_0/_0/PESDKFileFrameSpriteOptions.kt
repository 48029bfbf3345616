// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

/** The frame of a frame sprite, its size relative to the image and its opacity. */
class PESDKFileFrameSpriteOptions {

  lateinit var identifier: String

  var size: Double = 0.0

  var alpha: Double = 1.0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as PESDKFileFrameSpriteOptions
    return identifier == other.identifier && size == other.size && alpha == other.alpha
  }

  override fun hashCode(): Int {
    var result = identifier.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + alpha.hashCode()
    return result
  }

  override fun toString(): String = "PESDKFileFrameSpriteOptions(identifier='$identifier', size=$size, alpha=$alpha)"
}
