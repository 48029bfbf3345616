/*
 * Holds the start and end vectors and two radii of a radial focus setting, with equals, hashCode
 * and toString built from all four fields.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

class PESDKFileRadialFocusOptions {

  /**
   * Reading start before it is set throws, and so do equals, hashCode and toString, since all
   * three read it.
   */
  lateinit var start: PESDKFileVector

  lateinit var end: PESDKFileVector

  @Required
  var gradientRadius: Double = 0.01

  @Required
  var blurRadius: Double = 0.01

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileRadialFocusOptions

    if (start != other.start) return false
    if (end != other.end) return false
    if (gradientRadius != other.gradientRadius) return false
    if (blurRadius != other.blurRadius) return false

    return true
  }

  override fun hashCode(): Int {
    // Fields are combined in declaration order with multiplier 31, and they are the same four
    // fields that equals compares.
    var result = start.hashCode()
    result = 31 * result + end.hashCode()
    result = 31 * result + gradientRadius.hashCode()
    result = 31 * result + blurRadius.hashCode()
    return result
  }

  override fun toString(): String {
    return "PESDKFileRadialFocusOptions(start=$start, end=$end, gradientRadius=$gradientRadius, blurRadius=$blurRadius)"
  }
}
