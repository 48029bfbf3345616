package image.loading

/**
 * Orientation read from an image's EXIF data: whether it is mirrored and by how many degrees
 * (0, 90, 180 or 270) it must be turned to show upright.
 */
class ExifData(
    @JvmField val rotationDegrees: Int,
    @JvmField val isFlipped: Boolean
) {
    companion object {
        /** No rotation and no mirroring, used when the orientation is not read. */
        @JvmField
        val EMPTY = ExifData(0, false)
    }
}
