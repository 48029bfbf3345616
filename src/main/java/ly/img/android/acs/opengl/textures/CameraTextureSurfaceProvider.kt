// Used by PreviewRenderer and CameraPreviewActivity.
package ly.img.android.acs.opengl.textures

import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import java.util.concurrent.Executor
import app.camera.texture.CameraSurfaceCallback
import ly.img.android.acs.Camera

/**
 * Connects a camera [Preview] to a [GlCameraTexture]: each surface the preview asks for is made
 * from the texture's SurfaceTexture, at the resolution the camera delivers.
 */
internal class CameraTextureSurfaceProvider(
    private val texture: GlCameraTexture,
    private val executor: Executor,
    private val camera: Camera
) : Preview.SurfaceProvider {

    override fun onSurfaceRequested(request: SurfaceRequest) {
        val surfaceTexture = texture.surfaceTexture
        if (surfaceTexture == null) {
            // The texture was released meanwhile, so there is nothing to draw into.
            request.willNotProvideSurface()
            return
        }
        val resolution = request.resolution
        surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
        texture.frameWidth = resolution.width
        texture.frameHeight = resolution.height
        // Keeps the camera's preview rotation and size, and the texture size, in step with the
        // transformation the camera reports for this request.
        request.setTransformationInfoListener(executor, CameraSurfaceCallback(camera, request, texture))

        val surface = Surface(surfaceTexture)
        // A surface of an earlier request is released through the cache's finalizer.
        texture.surfaceCache.release()
        texture.surfaceCache.cache = surface
        request.provideSurface(surface, executor) {
            // The camera no longer writes into the surface once the result arrives.
            if (texture.surfaceCache.cache === surface) {
                texture.surfaceCache.release()
            } else {
                surface.release()
            }
        }
        camera.listener?.onCamViewStateChange(camera)
    }
}
