// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.pesdk.backend.model.chunk.Transformation

/**
 * A request as an operation renders it: the output size in pixels and the [transformation] from
 * image coordinates to output pixels.
 */
interface Requested : RequestI {
    val width: Int
    val height: Int
    val transformation: Transformation
}
