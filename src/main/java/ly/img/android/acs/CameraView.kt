// Used by CameraPreviewActivity.
package ly.img.android.acs

import android.content.Context
import android.net.Uri
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The view that shows the camera preview: a GL surface whose frames are drawn by the renderer of
 * the [PreviewTexture] set with [setPreview]. A frame is drawn whenever one is requested.
 */
class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GLSurfaceView(context, attrs), StageView {

    /** Receives the outcome of a picture taken with [Camera.takePicture]. */
    interface OnCameraPictureListener {
        /** Where the picture is to be saved; may block, it is not called on the main thread. */
        fun getOutputUri(): Uri?

        fun onImageCaptured(uri: Uri?)

        fun onImageCaptureError(e: Exception?)
    }

    @Volatile
    private var previewTexture: PreviewTexture? = null

    private val glRenderer = object : Renderer {
        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            GLES20.glClearColor(0f, 0f, 0f, 1f)
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            GLES20.glViewport(0, 0, width, height)
        }

        override fun onDrawFrame(gl: GL10?) {
            previewTexture?.renderer?.onDrawFrame()
        }
    }

    init {
        setEGLContextClientVersion(2)
        setRenderer(glRenderer)
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    /** Shows the preview of [texture] from now on; a render thread paused with onPause resumes. */
    fun setPreview(texture: PreviewTexture) {
        texture.attachTo(this)
        previewTexture = texture
        onResume()
        requestRender()
    }

    override fun render(continueRendering: Boolean) {
        if (continueRendering) {
            requestRender()
        }
    }
}
