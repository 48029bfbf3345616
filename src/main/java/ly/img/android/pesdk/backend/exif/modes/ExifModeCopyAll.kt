// Used by PhotoEditorSaveSettings.
package ly.img.android.pesdk.backend.exif.modes

import androidx.exifinterface.media.ExifInterface

/** Keeps all Exif data of the source image. */
class ExifModeCopyAll : ExifMode() {
    override fun copyTags(source: ExifInterface, target: ExifInterface) {
        for (tag in ALL_TAGS) {
            source.getAttribute(tag)?.let { target.setAttribute(tag, it) }
        }
    }

    companion object {
        /** The names of all tags the Exif reader knows (its TAG_ constants). */
        private val ALL_TAGS: List<String> by lazy {
            ExifInterface::class.java.fields
                .filter { it.name.startsWith("TAG_") && it.type == String::class.java && java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .mapNotNull { it.get(null) as? String }
                .distinct()
        }
    }
}
