// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.kotlin_extension

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.utils.LazyInitValue

/** The Int value of [key], or [default] when the format has none; a stored Float is rounded down. */
operator fun MediaFormat.get(key: String, default: Int): Int = when {
    !containsKey(key) -> default
    else -> try {
        getInteger(key)
    } catch (e: ClassCastException) {
        getFloat(key).toInt()
    }
}

/** The Long value of [key], or [default] when the format has none; a stored Int is widened. */
operator fun MediaFormat.get(key: String, default: Long): Long = when {
    !containsKey(key) -> default
    else -> try {
        getLong(key)
    } catch (e: ClassCastException) {
        getInteger(key).toLong()
    }
}

/** The Float value of [key], or [default] when the format has none; a stored Int is converted. */
operator fun MediaFormat.get(key: String, default: Float): Float = when {
    !containsKey(key) -> default
    else -> try {
        getFloat(key)
    } catch (e: ClassCastException) {
        getInteger(key).toFloat()
    }
}

/** The String value of [key], or [default] when the format has none. */
operator fun MediaFormat.get(key: String, default: String): String = getString(key) ?: default

operator fun MediaFormat.set(key: String, value: Int) = setInteger(key, value)

operator fun MediaFormat.set(key: String, value: Long) = setLong(key, value)

operator fun MediaFormat.set(key: String, value: Float) = setFloat(key, value)

operator fun MediaFormat.set(key: String, value: String) = setString(key, value)

/** Reads from the part of a file that [descriptor] describes (e.g. a raw resource or an asset). */
fun MediaMetadataRetriever.setDataSourceCompat(descriptor: AssetFileDescriptor) =
    setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)

/** Reads from the part of a file that [descriptor] describes (e.g. a raw resource or an asset). */
fun MediaExtractor.setDataSourceCompat(descriptor: AssetFileDescriptor) =
    setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)

/** Writes whether [lazyValue] was created and, if so, its (parcelable) value. */
fun <T : Parcelable?> Parcel.writeLazy(lazyValue: LazyInitValue<T>, flags: Int) {
    if (lazyValue.isInitialized) {
        writeInt(1)
        writeParcelable(lazyValue.value, flags)
    } else {
        writeInt(0)
    }
}

/** Restores a value written by [writeLazy]; a value that was not created stays lazy. */
fun <T : Parcelable?> Parcel.readLazy(lazyValue: LazyInitValue<T>, classLoader: ClassLoader) {
    if (readInt() == 1) {
        @Suppress("UNCHECKED_CAST")
        lazyValue.value = readParcelable<Parcelable>(classLoader) as T
    }
}
