package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.model.SizeValue

/**
 * Draws the decoration behind a text design layout.
 */
interface TextDesignBackground {
    /**
     * Draws the background into [canvas] over an area of [size]; [relativeInsets] are the text
     * insets as fractions of the width, [color] the tint and [pseudoRandom] the seeded random source.
     */
    fun render(canvas: Canvas, size: SizeValue, relativeInsets: MultiRect, color: Int, pseudoRandom: PseudoRandom)
}
