// Stands for the photo editor SDK's piece of the same name, used by IMGLYFileWriter.
package ly.img.android.serializer._3._0._0

/** The rotation in degrees (a multiple of 90) and the flips of the image. */
class PESDKFileOrientationOptions : PESDKFileOperation.Options {
    var rotation: Int = 0
    var flipHorizontally: Boolean = false
    var flipVertically: Boolean = false

    override fun equals(other: Any?): Boolean =
        other is PESDKFileOrientationOptions && rotation == other.rotation &&
            flipHorizontally == other.flipHorizontally && flipVertically == other.flipVertically

    override fun hashCode(): Int = (rotation * 31 + flipHorizontally.hashCode()) * 31 + flipVertically.hashCode()

    companion object {
        /** The orientation that leaves the image unchanged. */
        @JvmStatic
        fun getDefaultInstance(): PESDKFileOrientationOptions = PESDKFileOrientationOptions()
    }
}
