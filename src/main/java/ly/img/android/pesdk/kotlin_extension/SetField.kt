// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.kotlin_extension

import kotlin.reflect.KMutableProperty0

/** Stores this value in [property] and returns it, e.g. to cache a fetched value in a field. */
fun <T> T.setField(property: KMutableProperty0<T>): T {
    property.set(this)
    return this
}
