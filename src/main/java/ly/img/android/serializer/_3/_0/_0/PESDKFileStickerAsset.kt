/*
 * Describes a sticker asset by an identifier, an optional name and optional svg and raster data.
 * equals and hashCode use all four fields.
 */
package ly.img.android.serializer._3._0._0

class PESDKFileStickerAsset {

  /**
   * If identifier was never set, equals, hashCode and toString throw.
   */
  lateinit var identifier: String

  var name: String? = null

  var svg: PESDKFileAssetData? = null

  var raster: PESDKFileAssetData? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileStickerAsset

    if (identifier != other.identifier) return false
    if (name != other.name) return false
    if (svg != other.svg) return false
    if (raster != other.raster) return false

    return true
  }

  override fun hashCode(): Int {
    var result = identifier.hashCode()
    // Null fields count as 0. An asset with only an identifier therefore hashes to
    // identifier.hashCode() times 29791 (31³), wrapping on Int overflow.
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (svg?.hashCode() ?: 0)
    result = 31 * result + (raster?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PESDKFileStickerAsset(identifier='$identifier', name=$name, svg=$svg, raster=$raster)"
  }
}
