/*
 * Describes a sticker as one image source plus an option mode, with an optional list of variants
 * delegated to the source. The constructors require a non-null id (it is asserted with !!).
 * Factory methods build temporary stickers from an image source, a Uri or a base64 string, each
 * marked temporary and given PERSONAL_STICKER_OPTION_MODE, and createWithMetadata rebuilds a
 * sticker around a metadata-carrying source while keeping the multi-sticker subclass. Parceling
 * writes the source and then the mode's ordinal.
 */
package ly.img.android.pesdk.backend.model.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import kotlinutils.ComposableAnnotation
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Configuration for an image sticker.
 *
 */
open class ImageStickerAsset : AbstractAsset {

  /**
   * Defaults the option mode to NO_OPTIONS.
   */
  constructor(id: String?, stickerSource: ImageSource) : this(id, stickerSource, OPTION_MODE.NO_OPTIONS)

  /**
   * Returns true if two ImageStickerAssets are equal.
   * @return Boolean
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || javaClass != other.javaClass) {
      return false
    }
    other as ImageStickerAsset
    return if (stickerSource != null) {
      stickerSource == other.stickerSource
    } else {
      other.stickerSource == null && optionMode == other.optionMode
    }
  }

  override fun getConfigType(): Class<out AbstractAsset> = ImageStickerAsset::class.java

  /**
   * Returns the hashCode.
   * @return Int
   */
  override fun hashCode(): Int {
    // Combines the source hash with the option mode hash in the usual 31-multiplier form; a null
    // mode contributes 0.
    var result = stickerSource.hashCode()
    result = 31 * result + (optionMode?.hashCode() ?: 0)
    return result
  }

  /**
   * Returns a variant asset of that sticker
   */
  open fun getVariantAsset(index: Int) = ImageStickerAsset(id, stickerSource.getVariant(index), optionMode)
  /**
   * getVariantAsset builds a new asset around the source's variant at that index, keeping this id
   * and option mode. hasVariants needs at least two variants.
   */
  open val variantCount: Int get() = stickerSource.variantCount
  open fun hasVariants() = variantCount > 1

  override fun describeContents() = 0

  enum class OPTION_MODE {
    NO_OPTIONS,

    SOLID_STICKER,

    COLORIZED_STICKER,

    ADJUSTMENT_OPTIONS;

    /**
     * Both aliases are mutable vars that start out pointing at the listed constants.
     */
    companion object {
      /**
       * Alias of [COLORIZED_STICKER].
       */
      @ComposableAnnotation
      @JvmField
      var INK_STICKER = COLORIZED_STICKER

      /**
       * Alias of [SOLID_STICKER].
       */
      @ComposableAnnotation
      @JvmField
      var TINT_STICKER = SOLID_STICKER
    }
  }

  val stickerSource: ImageSource
  val optionMode: OPTION_MODE?

  constructor(id: String?, stickerResId: Int, optionMode: OPTION_MODE?)
      : super(id!!) {
    stickerSource = ImageSource.create(stickerResId)
    this.optionMode = optionMode
  }

  constructor(id: String?, stickerSource: ImageSource,
              optionMode: OPTION_MODE?)
      : super(id!!) {
    this.stickerSource = stickerSource
    this.optionMode = optionMode
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(stickerSource, flags)
    // A null mode is written as -1. Otherwise the ordinal is written, so its meaning depends on
    // the declaration order of OPTION_MODE.
    dest.writeInt(optionMode?.ordinal ?: -1)
  }

  companion object {
    /**
     * Option mode of temporary stickers
     */
    @JvmField
    var PERSONAL_STICKER_OPTION_MODE: OPTION_MODE = OPTION_MODE.NO_OPTIONS

    /**
     * Creates a temporary [ImageStickerAsset].
     */
    @JvmStatic
    fun createTemporaryStickerAsset(imageSource: ImageSource)
        : ImageStickerAsset {
      // A random UUID suffix gives each temporary sticker its own id, even for the same image.
      return ImageStickerAsset("imgly_upload_" + UUID.randomUUID(), imageSource,
          PERSONAL_STICKER_OPTION_MODE).apply { flagAsTemporary() }
    }

    /**
     * Creates a temporary [ImageStickerAsset].
     */
    @JvmStatic
    fun createTemporaryStickerAsset(dataUri: Uri?): ImageStickerAsset {
      val imageSource = ImageSource.create(dataUri)
      // The EXIF rotation is applied to the source before it is wrapped as a sticker.
      imageSource.fixExifRotation()
      return createTemporaryStickerAsset(imageSource)
    }

    @JvmStatic
    fun createTemporaryStickerAsset(id: String?, base64: String?): ImageStickerAsset {
      val imageSource = ImageSource.createFromBase64String(base64)
      val imageStickerAsset = ImageStickerAsset(
          id,
          imageSource,
          PERSONAL_STICKER_OPTION_MODE)
      imageStickerAsset.flagAsTemporary()

      return imageStickerAsset
    }

    @JvmStatic
    fun createWithMetadata(stickerAsset: ImageStickerAsset, metadata: Map<String, String>): ImageStickerAsset {
      // Multi-stickers are passed to their own factory so that every sub-asset gets the metadata
      // and the subclass type is kept.
      if (stickerAsset is MultiImageStickerAsset) {
        return MultiImageStickerAsset.createWithMetadata(stickerAsset, metadata)
      }
      return ImageStickerAsset(
          stickerAsset.id,
          ImageSource.create(stickerAsset.stickerSource, metadata),
          stickerAsset.optionMode)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<ImageStickerAsset> {
      override fun createFromParcel(parcel: Parcel): ImageStickerAsset {
        return ImageStickerAsset(parcel)
      }

      override fun newArray(size: Int): Array<ImageStickerAsset?> {
        return arrayOfNulls(size)
      }
    }
  }

  constructor(id: String?, stickerId: Int) : this(id, stickerId, OPTION_MODE.NO_OPTIONS)

  constructor(parcel: Parcel) : super(parcel) {
    stickerSource = parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
    val optionModeOrdinal = parcel.readInt()
    // Reverses writeToParcel: -1 maps back to null, and any other value indexes
    // OPTION_MODE.values().
    optionMode = if (optionModeOrdinal == -1) null else OPTION_MODE.values()[optionModeOrdinal]
  }

}
