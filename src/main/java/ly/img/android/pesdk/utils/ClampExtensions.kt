// Stands for the photo editor SDK's piece of the same name.
@file:JvmName("ClampExtensionsKt")
package ly.img.android.pesdk.utils

fun Float.clamp(min: Float, max: Float): Float = MathUtils.clamp(this, min, max)
fun Double.clamp(min: Double, max: Double): Double = MathUtils.clamp(this, min, max)
fun Int.clamp(min: Int, max: Int): Int = MathUtils.clamp(this, min, max)
fun Long.clamp(min: Long, max: Long): Long = MathUtils.clamp(this, min, max)
