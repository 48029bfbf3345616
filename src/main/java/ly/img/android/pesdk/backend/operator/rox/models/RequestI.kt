// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * What an operation asks its source for: the [region] of the image (in image coordinates), the
 * sampling (one output pixel per [sourceSample] image pixels) and whether a fast preview is
 * enough.
 */
interface RequestI {
    val region: MultiRect
    val isPreviewMode: Boolean
    val sourceSample: Float
}
