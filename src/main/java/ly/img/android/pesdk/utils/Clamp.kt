// Stands for the photo editor SDK's piece of the same name.
@file:JvmName("ClampKt")
package ly.img.android.pesdk.utils

fun clamp(value: Float, min: Float, max: Float): Float = MathUtils.clamp(value, min, max)
fun clamp(value: Double, min: Double, max: Double): Double = MathUtils.clamp(value, min, max)
fun clamp(value: Int, min: Int, max: Int): Int = MathUtils.clamp(value, min, max)
fun clamp(value: Long, min: Long, max: Long): Long = MathUtils.clamp(value, min, max)
