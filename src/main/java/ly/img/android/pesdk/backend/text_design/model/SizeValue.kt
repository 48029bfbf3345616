package ly.img.android.pesdk.backend.text_design.model

/**
 * A mutable width and height pair, the size a text-design row or layout occupies; rows set the
 * height once their elements are laid out.
 */
data class SizeValue(
    var width: Float,
    var height: Float
) {
    /** The width to height ratio. */
    fun aspect(): Float = width / height
}
