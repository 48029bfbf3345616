// Stands for the photo editor SDK's piece of the same name.
@file:JvmName("ParcelExtensionsKt")
package ly.img.android.pesdk.kotlin_extension

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A Parcelable whose describeContents is 0, so implementations only write their fields. */
interface KParcelable : Parcelable {
    override fun describeContents(): Int = 0
}

/** Writes [value] of type [type] in the form that [readSomething] reads back. */
fun Parcel.writeSomething(value: Any?, type: Class<*>?) {
    if (type == null) return
    when {
        value == null -> writeInt(0)
        value is Parcelable -> { writeInt(1); writeParcelable(value, 0) }
        value is Collection<*> -> { writeInt(2); writeList(ArrayList(value)) }
        // Before Serializable: a map's entries go through writeValue, so parcelable values (the
        // asset maps of AssetConfig) travel too.
        value is Map<*, *> -> { writeInt(5); writeMap(value) }
        value is Serializable -> { writeInt(3); writeSerializable(value) }
        else -> { writeInt(4); writeValue(value) }
    }
}

/** Reads a value written by [writeSomething] for [type]. */
fun Parcel.readSomething(type: Class<*>?): Any? {
    if (type == null) return null
    val loader = type.classLoader ?: Parcel::class.java.classLoader
    return when (readInt()) {
        0 -> null
        1 -> readParcelable<Parcelable>(loader)
        2 -> ArrayList<Any?>().also { readList(it, loader) }
        3 -> readSerializable()
        @Suppress("UNCHECKED_CAST")
        5 -> (type.getInstantiableClass().newInstance() as MutableMap<Any?, Any?>).also { readMap(it, loader) }
        else -> readValue(loader)
    }
}

/** A class that can be instantiated for this type: collection interfaces map to their common implementations. */
fun Class<*>.getInstantiableClass(): Class<*> = when {
    !isInterface && !java.lang.reflect.Modifier.isAbstract(modifiers) -> this
    java.util.Set::class.java.isAssignableFrom(this) -> java.util.LinkedHashSet::class.java
    java.util.Map::class.java.isAssignableFrom(this) -> java.util.LinkedHashMap::class.java
    java.util.Queue::class.java.isAssignableFrom(this) -> java.util.ArrayDeque::class.java
    else -> java.util.ArrayList::class.java
}
