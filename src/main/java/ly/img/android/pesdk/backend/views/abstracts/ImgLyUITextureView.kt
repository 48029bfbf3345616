// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.util.AttributeSet
import android.view.TextureView
import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * A view of the editor UI that draws with OpenGL on the shared render thread of the editor, so it
 * can show textures of the editor (for example the preview image). [render] draws a frame:
 * [glSetup] runs once before the first frame, then [onDrawGl]. While attached to a window the
 * view gets the state events of the editor's StateHandler.
 */
abstract class ImgLyUITextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    @JvmField
    protected val uiDensity: Float = context.resources.displayMetrics.density

    /** The StateHandler of the editor this view is shown in. */
    val stateHandler: StateHandler by lazy { StateHandler.findInViewContext(context) }

    /** True while the view is attached to a window. */
    var isAttached: Boolean = false
        private set

    private val setupInits = ArrayList<SetupInit<*>>()
    private var isSetupDone = false

    init {
        surfaceTextureListener = this
        isOpaque = false
    }

    /** Prepares the GL objects; returns false if drawing is not possible yet. */
    abstract fun glSetup(): Boolean

    /** Draws one frame into the view. */
    abstract fun onDrawGl()

    /** Draws a frame on the render thread, as soon as the view has a surface. */
    fun render() {
        val texture = surfaceTexture ?: return
        val glRender = ThreadUtils.getGlRender()
        glRender.queueEvent {
            glRender.drawOnWindow(texture, Runnable {
                if (!isSetupDone) {
                    isSetupDone = glSetup()
                }
                if (isSetupDone) {
                    GLES20.glViewport(0, 0, width, height)
                    onDrawGl()
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        if (!isInEditMode) {
            ThreadUtils.acquireGlRender()
            stateHandler.registerSettingsEventListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        isAttached = false
        if (!isInEditMode) {
            stateHandler.unregisterSettingsEventListener(this)
            ThreadUtils.saveReleaseGlRender()
        }
        super.onDetachedFromWindow()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        render()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        render()
    }

    /** The window surface is freed; the GL objects are made again for the next surface. */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        val glRender = ThreadUtils.getGlRender()
        glRender.queueEvent {
            glRender.releaseWindow(surface)
            setupInits.forEach { it.reset() }
            isSetupDone = false
        }
        return true
    }

    /** A new frame of this view was shown; the view draws on its own schedule, so nothing follows. */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    /**
     * A delegate for a GL object of the view (programs, shapes, textures): made on first use on
     * the render thread and made again after the view got a new surface.
     */
    class SetupInit<T>(private val initializer: () -> T) {
        private var value: Any? = UNINITIALIZED

        operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): SetupInit<T> {
            (thisRef as? ImgLyUITextureView)?.setupInits?.add(this)
            return this
        }

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (value === UNINITIALIZED) {
                value = initializer()
            }
            return value as T
        }

        internal fun reset() {
            value = UNINITIALIZED
        }

        private object UNINITIALIZED
    }
}
