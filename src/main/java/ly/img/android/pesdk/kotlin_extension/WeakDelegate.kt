// Stands for the photo editor SDK's piece of the same name.
@file:JvmName("WeakDelegateKt")
package ly.img.android.pesdk.kotlin_extension

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value weakly; it reads null once the value was collected. */
fun <T : Any> weak(initial: T?): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    private var reference = WeakReference(initial)
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
