package ly.img.android.pesdk.utils

import android.graphics.Typeface
import ly.img.android.ApplicationContextProvider
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads font faces for the editor's font assets, from the app's assets folder or from a file, and
 * keeps each loaded face so a font is read once. A font that cannot be read gives null.
 */
object TypefaceLoader {
    private val cache = ConcurrentHashMap<String, Typeface>()

    @JvmStatic
    fun getTypeface(assetPath: String): Typeface? = load("asset:$assetPath") {
        Typeface.createFromAsset(ApplicationContextProvider.getAppContext().assets, assetPath)
    }

    @JvmStatic
    fun getTypeface(file: File): Typeface? = load("file:${file.absolutePath}") {
        Typeface.createFromFile(file)
    }

    private inline fun load(key: String, create: () -> Typeface): Typeface? {
        cache[key]?.let { return it }
        return try {
            create().also { cache[key] = it }
        } catch (e: RuntimeException) {
            null
        }
    }
}
