// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model

/** Listens for changes of a [CompositionPart]. */
interface CompositionPartUpdateListener {
    /** The trim range (start or end) of [part] changed. */
    fun onCompositionPartTrimUpdated(part: CompositionPart)
}
