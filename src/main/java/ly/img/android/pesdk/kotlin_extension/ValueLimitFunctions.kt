// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.kotlin_extension

// Call forms of the limits in ValueLimits.kt: butMin(value, min) is value.butMin(min) (value, but
// at least min), butMax(value, max) is value.butMax(max) (value, but at most max).

fun butMin(value: Int, min: Int): Int = value.butMin(min)
fun butMin(value: Long, min: Long): Long = value.butMin(min)
fun butMin(value: Float, min: Float): Float = value.butMin(min)
fun butMin(value: Double, min: Double): Double = value.butMin(min)

fun butMax(value: Int, max: Int): Int = value.butMax(max)
fun butMax(value: Long, max: Long): Long = value.butMax(max)
fun butMax(value: Float, max: Float): Float = value.butMax(max)
fun butMax(value: Double, max: Double): Double = value.butMax(max)
