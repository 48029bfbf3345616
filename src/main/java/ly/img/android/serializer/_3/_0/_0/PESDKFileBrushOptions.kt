// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

/** The painted paths of a brush sprite. */
class PESDKFileBrushOptions {

  var paths: Array<PESDKFilePath> = emptyArray()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as PESDKFileBrushOptions
    return paths.contentEquals(other.paths)
  }

  override fun hashCode(): Int = paths.contentHashCode()

  override fun toString(): String = "PESDKFileBrushOptions(paths=${paths.contentToString()})"
}
