/*
 * Sprite subclass for stickers whose type defaults to "sticker". SpriteType.STICKER maps that
 * value to this class.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

class PESDKFileStickerSprite : PESDKFileSprite() {

  @Required
  override var type: String = "sticker"

  var options: PESDKFileStickerSpriteOptions? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileStickerSprite

    if (type != other.type) return false
    if (options != other.options) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    // A null options value hashes as 0, and equals treats two sprites with null options as equal.
    result = 31 * result + (options?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PESDKFileStickerSprite(type='$type', options=$options)"
  }
}
