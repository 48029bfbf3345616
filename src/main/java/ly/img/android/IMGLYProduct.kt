// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android

import android.content.Context
import android.content.ContextWrapper

/** The editor products: the photo editor (PESDK) and the video editor (VESDK). */
enum class IMGLYProduct {
    PESDK,
    VESDK;

    /** The photo editor offers every tool except the video-only ones; the video editor offers all. */
    fun hasFeature(feature: Feature): Boolean = when (this) {
        PESDK -> !feature.isVideoOnly
        VESDK -> true
    }

    companion object {
        /**
         * The product of the editor activity that [context] belongs to (its getProduct()), else PESDK.
         */
        @JvmStatic
        fun getProductOfContext(context: Context?): IMGLYProduct {
            var current: Context? = context
            while (current != null) {
                try {
                    val product = current.javaClass.getMethod("getProduct").invoke(current)
                    if (product is IMGLYProduct) return product
                } catch (e: NoSuchMethodException) {
                } catch (e: ReflectiveOperationException) {
                }
                current = (current as? ContextWrapper)?.baseContext?.takeIf { it !== current }
            }
            return PESDK
        }
    }
}
