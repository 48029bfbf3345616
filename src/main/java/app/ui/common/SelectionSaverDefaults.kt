/*
 * Defines top-level defaults: a NaN pair, a vector converter, a size packing 0.01 in both halves,
 * and a spec built on that size.
 */
package app.ui.common

import app.functions.ConversionFunction

public val unspecifiedOffset: c1.k_2 = c1.k_2(Float.NaN, Float.NaN)

public val offsetVectorConverter =
    c1.l1_2(ConversionFunction(6), c1.b1_2(3))

public val handleSize: Long =
    (0.01f.toRawBits().toLong() shl 32) or (0.01f.toRawBits().toLong() and 0xffffffffL)

public val offsetAnimationSpec: c1.r0_2<d3.b_2> =
    c1.r0_2(3, d3.b_2(handleSize))
