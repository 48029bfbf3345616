// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

/** The brush of a stroke: its size, color and hardness. */
class PESDKFileBrushFace {

  var size: Double = 0.0

  lateinit var color: PESDKFileSuperColor

  var hardness: Double = 0.0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as PESDKFileBrushFace
    return size == other.size && color == other.color && hardness == other.hardness
  }

  override fun hashCode(): Int {
    var result = size.hashCode()
    result = 31 * result + color.hashCode()
    result = 31 * result + hardness.hashCode()
    return result
  }

  override fun toString(): String = "PESDKFileBrushFace(size=$size, color=$color, hardness=$hardness)"
}
