/*
 * Content lambdas receive this scope, so they can place children with box alignment while reading
 * the painter and display settings to draw with.
 */
package app.image.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

/** [BoxScope] which also provides the [painter], [contentDescription] and layout properties. */
interface ImageScope : BoxScope {
  val painter: AsyncImagePainter
  val contentDescription: String?
  val alignment: Alignment
  val contentScale: ContentScale
  val alpha: Float
  val colorFilter: ColorFilter?
  val clipToBounds: Boolean
}
