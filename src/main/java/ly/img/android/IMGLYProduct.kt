// Stand-in for the photo editor SDK's product and licence piece, covering what this app's callers use: no licence
// is loaded, so it covers no feature.
package ly.img.android

import android.content.Context
import android.content.ContextWrapper

/** The editor products: the photo editor (PESDK) and the video editor (VESDK). */
enum class IMGLYProduct {
    PESDK,
    VESDK;

    /**
     * Whether the loaded licence covers [feature] for this product. No licence is loaded here (this project has none
     * and makes none), so no licensed feature is covered: the editor's licence checks refuse every tool.
     */
    @Suppress("UNUSED_PARAMETER")
    fun hasFeature(feature: Feature): Boolean = false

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
