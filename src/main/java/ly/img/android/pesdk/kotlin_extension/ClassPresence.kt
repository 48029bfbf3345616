// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.kotlin_extension

import kotlin.reflect.KClass

/**
 * Throws NoClassDefFoundError when the class of an optional module is not in the app, so the
 * caller can leave out what depends on it.
 */
fun throwIfClassNotPresent(clazz: KClass<*>) {
    try {
        Class.forName(clazz.java.name, false, clazz.java.classLoader)
    } catch (e: ClassNotFoundException) {
        throw NoClassDefFoundError(e.message)
    }
}

/**
 * Like [throwIfClassNotPresent] for a class named by [className], for optional modules whose
 * classes are not part of this build.
 */
fun throwIfClassNotPresent(className: String) {
    try {
        Class.forName(className, false, ClassPresenceMarker::class.java.classLoader)
    } catch (e: ClassNotFoundException) {
        throw NoClassDefFoundError(e.message)
    }
}

private object ClassPresenceMarker
