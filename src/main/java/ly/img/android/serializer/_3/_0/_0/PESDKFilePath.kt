// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

/** One painted stroke: its points and the brush it was painted with. */
class PESDKFilePath {

  var points: Array<PESDKFileVector> = emptyArray()

  lateinit var brush: PESDKFileBrushFace

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as PESDKFilePath
    return points.contentEquals(other.points) && brush == other.brush
  }

  override fun hashCode(): Int = 31 * points.contentHashCode() + brush.hashCode()

  override fun toString(): String = "PESDKFilePath(points=${points.contentToString()}, brush=$brush)"
}
