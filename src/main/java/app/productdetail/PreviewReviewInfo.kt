/*
 * Untyped review preview items and the position where the preview starts.
 */
package app.productdetail

data class PreviewReviewInfo(
    val previewStartPosition: Int,
    val previewReviewItemViewModel: ArrayList<Any>
)
