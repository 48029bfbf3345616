/*
 * Wraps a required rgba color and an optional srgba color. equals and hashCode use both.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.IMGLYJsonColor
import ly.img.android.serializer._3.type.Required

class PESDKFileSuperColor(@property:Required
                          var rgba: IMGLYJsonColor) {

  /**
   * Builds the color from a packed Int or from IMGLYJsonColor's no-argument form, and both paths
   * delegate to the primary constructor.
   */
  constructor(rgba: Int) : this(IMGLYJsonColor(rgba))

  constructor(): this(IMGLYJsonColor())

  /**
   * No constructor takes srgba, so it stays null until it is assigned.
   */
  var srgba: IMGLYJsonColor? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileSuperColor

    if (rgba != other.rgba) return false
    if (srgba != other.srgba) return false

    return true
  }

  override fun hashCode(): Int {
    var result = rgba.hashCode()
    result = 31 * result + (srgba?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PESDKFileSuperColor(rgba=$rgba, srgba=$srgba)"
  }
}
