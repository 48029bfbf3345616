package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * identifier, dimensions and position are lateinit and must be set before equals, hashCode or
 * toString run, or they throw.
 */
class PESDKFileStickerSpriteOptions {

	// Identifier to reference this asset.
	lateinit var identifier: String

	// Dimensions to render the sticker at.
	lateinit var dimensions: PESDKFileDimensions

	// Position of this instance.
	lateinit var position: PESDKFileVector

	// Whether to flip this instance vertically.
	@Required
    var flipVertically: Boolean = false

  // Whether to flip this instance horizontally.
  @Required
	var flipHorizontally: Boolean = false

	// Color to tint this instance.
	var tintColor: PESDKFileSuperColor? = null

	// Mode to use when tinting.
	var tintMode: String? = null

	// Rotation.
	var rotation: Double = 0.0

	// Opacity.
	var alpha: Float? = null

	// Appearance adjustments.
	var adjustments: PESDKFileAdjustments? = null

	// Metadata associated with this instance.
	var metadata: Map<String, String>? = null

  /**
   * Whether to remove the sticker's background; defaults to false.
   */
  var backgroundRemoval: Boolean = false

  // Time at which to display this instance.
  var startTime: Double? = null

  // Time at which to hide this instance again.
  var endTime: Double? = null

  /**
   * metadata, backgroundRemoval, startTime and endTime are not compared, so instances differing
   * only in them count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileStickerSpriteOptions

    if (identifier != other.identifier) return false
    if (dimensions != other.dimensions) return false
    if (position != other.position) return false
    if (flipVertically != other.flipVertically) return false
    if (flipHorizontally != other.flipHorizontally) return false
    if (tintColor != other.tintColor) return false
    if (tintMode != other.tintMode) return false
    // Compared as Double, so 0.0 and -0.0 differ here and equal hashCode for them is not
    // guaranteed.
    if (rotation != other.rotation) return false
    if (alpha != other.alpha) return false
    if (adjustments != other.adjustments) return false

    return true
  }

  /**
   * Covers the same fields as equals and leaves out the four it skips, keeping equal objects at
   * equal hashes.
   */
  override fun hashCode(): Int {
    var result = identifier.hashCode()
    result = 31 * result + dimensions.hashCode()
    result = 31 * result + position.hashCode()
    result = 31 * result + flipVertically.hashCode()
    result = 31 * result + flipHorizontally.hashCode()
    result = 31 * result + (tintColor?.hashCode() ?: 0)
    result = 31 * result + (tintMode?.hashCode() ?: 0)
    result = 31 * result + rotation.hashCode()
    result = 31 * result + (alpha?.hashCode() ?: 0)
    result = 31 * result + (adjustments?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PESDKFileStickerSpriteOptions(identifier='$identifier', dimensions=$dimensions, position=$position, flipVertically=$flipVertically, flipHorizontally=$flipHorizontally, tintColor=$tintColor, tintMode=$tintMode, rotation=$rotation, alpha=$alpha, adjustments=$adjustments)"
  }
}
