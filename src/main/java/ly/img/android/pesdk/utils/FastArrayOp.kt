// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

/** Bulk operations on the sample arrays of the audio pipeline. */
object FastArrayOp {
    /** Sets every sample of [array] to 0. */
    @JvmStatic
    fun clear(array: ShortArray) {
        array.fill(0)
    }
}
