// Used by RoxLayerCombineOperation.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.IMGLYProduct

/**
 * Whether the product draws the watermark layer. Both editors offer it; the layer itself draws
 * nothing while WatermarkSettings has no image.
 */
fun IMGLYProduct.hasWatermark(): Boolean = true
