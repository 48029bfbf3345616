package image.loading

/**
 * Image types whose EXIF orientation is read when decoding with
 * [coil.decode.ExifOrientationPolicy.RESPECT_PERFORMANCE]; other types are decoded unrotated.
 */
object ExifSupport {
    @JvmField
    val mimeTypes: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}
