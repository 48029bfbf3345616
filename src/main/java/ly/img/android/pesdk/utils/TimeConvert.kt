// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import java.util.concurrent.TimeUnit

/** This duration, given in [from], expressed in [to] (truncating, like [TimeUnit.convert]). */
fun Long.convert(from: TimeUnit, to: TimeUnit): Long = to.convert(this, from)

/** This duration, given in [from], expressed in [to] (truncating, like [TimeUnit.convert]). */
fun Int.convert(from: TimeUnit, to: TimeUnit): Long = to.convert(this.toLong(), from)
