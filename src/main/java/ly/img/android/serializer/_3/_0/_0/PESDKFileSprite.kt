/*
 * Base type for sprites, with a lookup that builds the right subclass from a decoded map.
 * fromValue matches the map's "type" entry against SpriteType and passes the whole map to
 * FileMapper's reader for that subclass.
 */
package ly.img.android.serializer._3._0._0

import java.util.Locale

import kotlin.reflect.KClass

import ly.img.android.serializer._3.type.FileMapper
import ly.img.android.serializer._3.type.Required

open class PESDKFileSprite {

  @Required
  open var type: String = ""

  enum class SpriteType(val value: String, val clazz: KClass<out PESDKFileSprite>) {
    STICKER("sticker", PESDKFileStickerSprite::class),
    TEXT("text", PESDKFileTextSprite::class),
    TEXT_DESIGN("textdesign", PESDKFileTextDesignSprite::class),
    BRUSH("brush", PESDKFileBrushSprite::class),
    OVERLAY("overlay", PESDKFileOverlaySprite::class),
    FRAME("frame", PESDKFileFrameSprite::class);

    override fun toString() = value
  }

  companion object {

    @JvmStatic
    fun fromValue(value: Map<String, Any>): PESDKFileSprite? {
      // Locale.ROOT lowercasing lets "Sticker" match "sticker". A missing type, or one that
      // matches no SpriteType value, gives null.
      val typeString = (value["type"] as String?)?.lowercase(Locale.ROOT)
      val type = SpriteType.values().find { it.value == typeString }
      return type?.let { FileMapper.getReader(it.clazz.java).readObjectMap(value) as PESDKFileSprite? }
    }
  }

}
