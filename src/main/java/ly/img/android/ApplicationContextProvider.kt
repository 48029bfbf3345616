// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android

import android.app.Application
import android.content.Context
import android.content.res.Resources

/**
 * Gives the editor's code the application context. It is taken from the first context handed to
 * [setAppContext], else from the running application.
 */
object ApplicationContextProvider {
    @Volatile private var context: Context? = null

    @JvmStatic
    fun setAppContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    private fun currentApplication(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getContext(): Context? = context ?: currentApplication()?.also { context = it }

    @JvmStatic
    fun requireContext(): Context = getContext() ?: throw IllegalStateException("No application context available")

    @JvmStatic
    fun getAppContext(): Context = requireContext()

    @JvmStatic
    val applicationContext: Context
        get() = requireContext()

    @JvmStatic
    val resources: Resources
        get() = requireContext().resources

    @JvmStatic
    fun getAppResources(): Resources = requireContext().resources

    @JvmStatic
    fun getAppResource(): Resources = requireContext().resources
}
