package ly.img.android.acs.opengl.renderer

import android.opengl.GLES20
import android.opengl.Matrix

import android.graphics.SurfaceTexture
import androidx.camera.core.Preview

import ly.img.android.acs.Camera
import ly.img.android.acs.StageView
import ly.img.android.acs.opengl.textures.GlCameraTexture
import ly.img.android.pesdk.backend.model.state.CameraSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.preview.GlCameraDrawOperation
import ly.img.android.pesdk.backend.operator.preview.GlCameraInputCorrectionOperation
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation
import ly.img.android.pesdk.backend.operator.preview.GlOperator
import ly.img.android.pesdk.utils.ConditionalCache

import app.focus.animation.FocusColorListener

import ly.img.android.acs.opengl.textures.CameraTextureSurfaceProvider

/**
 * Renderer that renders the camera preview through the filter operations.
 */
internal class PreviewRenderer(val camera: Camera, private val renderTarget: StageView, private val stateHandler: StateHandler) :
    GlCameraTexture.FrameListener, FocusColorListener {
    interface RenderRequester {
        /**
         * Is called when the current frame should be rendered.
         * This call can come from another thread.
         */
        fun requestRender()
    }

    @Volatile
    private var frameAvailable = false
    var preview: Preview? = null

    private val modelMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val textureMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)
    private val projectionMatrix = FloatArray(16)
    private val backgroundColor: FloatArray =
        stateHandler.getStateModel(CameraSettings::class.java).backgroundColor

    /**
     * Sets the matrices to the initial state and rotates the model depending on the given rotation
     *
     * @param rotation the rotation of the model in degree.
     */
    override fun setColor(rotation: Int) {
        // Adds a 270 degree offset and wraps into 0..359; for example a rotation of 90 gives (90 +
        // 270) % 360 = 0, and 180 gives 90.
        val netRotation = (rotation + 270) % 360

        Matrix.setIdentityM(textureMatrix, 0)

        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.rotateM(modelMatrix, 0, 180f, 0f, 0f, 1f)
        Matrix.scaleM(modelMatrix, 0, -1f, 1f, 1f)
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1f, 0f)

        // Resets the model matrix, so the 180 degree rotation and mirror scale above have no
        // effect on the result; only the rotation below remains.
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.rotateM(modelMatrix, 0, -netRotation.toFloat(), 0f, 0f, 1f)
    }

    /*
     * Caches that release their OpenGL objects when they are replaced.
     */

    val cameraTexture = ConditionalCache<GlCameraTexture> { it.releaseGlContext() }
    private val glOperator = ConditionalCache<GlOperator> { it.release() }

    /*
     * These  Methods handles the actual rendering of a frame.
     */

    private val renderRequester: StageView? = renderTarget

    @Synchronized
    override fun onFrameAvailable2() {
        frameAvailable = true
        // Non-null assertion: this throws if no render target was given.
        renderRequester!!.requestRender()
    }

    /**
     * Draws the current camera frame through the filter operations.
     */
    @Synchronized
    fun onDrawFrame() {

        try {
            // Create the camera texture if it is not cached
            val textureCache = cameraTexture._bound
            textureCache.reuseCache = true
            val textureParent = textureCache.parent
            var cachedTexture = textureParent.cache
            // reuseCache was set to true just above, so a new texture is created only when nothing
            // is cached yet.
            if (cachedTexture == null || !textureCache.reuseCache) {
                // Passes the old texture to the cache's release callback, which frees its GL
                // context before it is replaced.
                cachedTexture?.let { textureParent.finalize(it) }
                cachedTexture = GlCameraTexture().apply {
                    setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
                    setRenderer(this@PreviewRenderer)
                    // Made here on the GL thread, so the SurfaceTexture is bound to this texture
                    // in the current GL context.
                    surfaceTexture = SurfaceTexture(attach()).also { it.setOnFrameAvailableListener(this) }

                    // Without a preview set, the texture is created but no surface provider is
                    // connected, so no frames will arrive.
                    preview?.let { preview ->
                        camera.withCameraProvider {
                            preview.setSurfaceProvider(
                                CameraTextureSurfaceProvider(
                                    this@apply,
                                    camera.executor,
                                    camera
                                )
                            )
                        }
                    }
                }
                textureCache.parent.cache = cachedTexture
            }
            val texture: GlCameraTexture = cachedTexture

            // Check if new frame is available and update texture
            texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
            // Frame notifications can come from another thread; the flag is volatile and the
            // method is synchronized so that updateTexImage runs here on the GL thread.
            if (frameAvailable) {
                texture.surfaceTexture?.let {
                    it.updateTexImage()
                    texture.textureChanged()
                }
                // Takes the transform for the frame that was just latched, so the texture matrix
                // matches the image being drawn.
                texture.surfaceTexture?.getTransformMatrix(textureMatrix)
                frameAvailable = false
            }

            GLES20.glClearColor(
                backgroundColor[0],
                backgroundColor[1],
                backgroundColor[2],
                backgroundColor[3]
            )

            // Builds projection * view * model in two steps, reusing mvpMatrix as both input and
            // output of the second multiply.
            Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0)
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0)

            // Create a new GlOperator when the stage size changed.
            val width = renderTarget.width
            val height = renderTarget.height

            val operatorCache = glOperator._bound
            val currentOperator = glOperator.cache
            // The operator is reused only while the stage size is unchanged; any resize releases
            // the old operator and builds a new one at the new width and height.
            operatorCache.reuseCache =
                currentOperator != null && currentOperator.stageWidth == width && currentOperator.stageHeight == height
            val operatorParent = operatorCache.parent
            var operator = operatorParent.cache
            if (operator == null || !operatorCache.reuseCache) {
                operator?.let { operatorParent.finalize(it) }
                operator = GlOperator(stateHandler, width, height).apply {
                    setGlOperation(
                        GlCameraInputCorrectionOperation::class.java,
                        GlFilterOperation::class.java,
                        GlCameraDrawOperation::class.java
                    )
                }
                operatorCache.parent.cache = operator
            }

            // Render the filter
            operator.render(texture, true)

        } finally {
            // Runs even when drawing throws, so the render target is always told that the frame
            // has finished.
            renderRequester?.render(false)
        }
    }
}
