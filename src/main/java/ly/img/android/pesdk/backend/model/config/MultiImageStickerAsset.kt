/*
 * Groups several ImageStickerAssets under one id as a multi-asset. The variants of this asset are
 * the grouped stickers themselves, and the first sticker's source stands in as the asset's own
 * stickerSource. The list is copied at construction time, and it is parceled after the base
 * sticker fields.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class MultiImageStickerAsset : ImageStickerAsset, AbstractAsset.MultiAsset {

  companion object {
    @JvmStatic
    fun createWithMetadata(
        stickerAsset: MultiImageStickerAsset, metadata: Map<String, String>)
        : MultiImageStickerAsset {
      // Each sub-asset goes through ImageStickerAsset.createWithMetadata, so nested multi-stickers
      // also get the metadata.
      val array = stickerAsset.stickerAssets
      return MultiImageStickerAsset(
          stickerAsset.id,
          array.map { ImageStickerAsset.createWithMetadata(it, metadata) },
          stickerAsset.optionMode)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MultiImageStickerAsset> = object : Parcelable.Creator<MultiImageStickerAsset> {
      override fun createFromParcel(parcel: Parcel): MultiImageStickerAsset {
        return MultiImageStickerAsset(parcel)
      }

      override fun newArray(size: Int): Array<MultiImageStickerAsset?> {
        return arrayOfNulls(size)
      }
    }
  }

  constructor(id: String, stickerAssets: List<ImageStickerAsset>)
      : this(id, stickerAssets, OPTION_MODE.NO_OPTIONS)

  /**
   * The first sticker's source becomes this asset's stickerSource; an empty list throws at
   * first().
   */
  constructor(
      id: String, stickerAssets: List<ImageStickerAsset>,
      optionMode: OPTION_MODE?
  ) : super(id, stickerAssets.first().stickerSource, optionMode) {
    val assetsSize = stickerAssets.size
    // Copies into a new ArrayList, so later changes to the caller's list do not reach this asset.
    val assets = ArrayList<ImageStickerAsset>(assetsSize)
    for (i in 0 until assetsSize) {
      assets.add(stickerAssets[i])
    }
    this@MultiImageStickerAsset.stickerAssets = assets
  }

  private val stickerAssets: List<ImageStickerAsset>

  override fun describeContents() = 0

  /**
   * Returns true if two ImageStickerAssets refer to the same asset.
   * @param other Any?
   * @return Boolean
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (this.javaClass != other?.javaClass) {
      return false
    }
    other as ImageStickerAsset
    // Equality compares only the representative source.
    return stickerSource == other.stickerSource
  }

  override val variantCount: Int get() = stickerAssets.size
  /**
   * Returns the stored sub-asset itself rather than a new one; an index outside 0 until
   * variantCount throws.
   */
  override fun getVariantAsset(index: Int): ImageStickerAsset = stickerAssets[index]
  override fun hashCode(): Int {
    val result = 31 * stickerAssets.hashCode() + (optionMode?.hashCode() ?: 0)
    return result
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // The base fields are written first, then the list, matching the order the parcel constructor
    // reads them back.
    dest.writeList(stickerAssets)
  }

  constructor(parcel: Parcel) : super(parcel) {
    @Suppress("UNCHECKED_CAST")
    stickerAssets = parcel.readArrayList(ImageStickerAsset::class.java.classLoader) as ArrayList<out ImageStickerAsset>
  }
}
