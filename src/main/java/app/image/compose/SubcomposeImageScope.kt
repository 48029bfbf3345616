/*
 * Backs the image scope with plain values and forwards every box layout call to the scope it
 * wraps.
 */
package app.image.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

/**
 * Defaults give full opacity, no colour filter and clipping on when only the first five values are
 * passed.
 */
internal data class RealSubcomposeAsyncImageScope(
  private val parentScope: BoxScope,
  override val painter: AsyncImagePainter,
  override val contentDescription: String?,
  override val alignment: Alignment,
  override val contentScale: ContentScale,
  override val alpha: Float = 1f,
  override val colorFilter: ColorFilter? = null,
  override val clipToBounds: Boolean = true,
) : ImageScope, BoxScope by parentScope
