package units

import androidx.compose.ui.unit.sp

/** Packed TextUnit value (unit type in bits 32..39, float bits below) of [value] in sp. */
fun packDouble(value: Double): Long = value.sp.packedValue

/** Packed TextUnit value of [value] in sp. */
fun packInt(value: Int): Long = value.sp.packedValue

/** Packs [value] with the given [unitType] bits, in the same layout as a TextUnit. */
fun packValue(value: Float, unitType: Long): Long = unitType or (value.toBits().toLong() and 0xFFFFFFFFL)
