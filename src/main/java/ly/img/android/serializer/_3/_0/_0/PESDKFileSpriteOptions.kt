/*
 * Keeps an ordered, mutable list of sprites behind an array-typed sprites property. addSprite
 * appends one sprite at a time and ignores null.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

class PESDKFileSpriteOptions : PESDKFileOperation.Options {

  private val spriteListDummy = mutableListOf<PESDKFileSprite>()

  @Required
  var sprites: Array<PESDKFileSprite>
    get() = spriteListDummy.toTypedArray()
    set(value) {
      spriteListDummy.clear()
      value.forEach { item ->
        spriteListDummy.add(item)
      }
    }

  fun addSprite(sprites: PESDKFileSprite?): PESDKFileSpriteOptions = apply {
    spriteListDummy.add(sprites ?: return@apply)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileSpriteOptions

    // Compares the sprites one by one in order. Two lists with the same sprites in a different
    // order are unequal.
    if (!sprites.contentEquals(other.sprites)) return false

    return true
  }

  override fun hashCode(): Int {
    return spriteListDummy.hashCode()
  }

  override fun toString(): String {
    return "PESDKFileSpriteOptions(sprites=${sprites.contentToString()})"
  }
}
