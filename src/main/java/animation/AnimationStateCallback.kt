package animation

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Load listener for animated images: once the animated drawable is ready, [apply] gets it with
 * whether it is already running, so the callback can (re)start it. Glide still sets the drawable
 * into its target, and a failed load is left to Glide as well.
 */
interface AnimationStateCallback<T : Drawable> : RequestListener<T> {
    fun apply(animation: T, animating: Boolean)

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        apply(resource, (resource as? Animatable)?.isRunning == true)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean = false
}
