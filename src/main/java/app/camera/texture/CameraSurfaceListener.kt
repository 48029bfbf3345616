package app.camera.texture

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import java.util.concurrent.Executor
import ly.img.android.acs.Camera
import ly.img.android.acs.opengl.textures.GlCameraTexture
import androidx.camera.core.Preview

/**
 * Gives the camera Preview a Surface backed by the GL camera texture and keeps that texture's buffer
 * size in step with each request.
 */
internal class CameraSurfaceListener(
    val texture: GlCameraTexture,
    val executor: Executor,
    val camera: Camera
) : Preview.SurfaceProvider {

    override fun onSurfaceRequested(request: SurfaceRequest) {
        val cameraSurfaceCache = texture.surfaceCache
        val executor = this.executor
        // The SurfaceTexture is made once per texture. Creating it routes frame callbacks to the
        // texture and releases the cache, so no Surface built earlier is reused.
        if (texture.surfaceTexture == null) {
            val surfaceTexture = SurfaceTexture(texture.textureHandle)
            surfaceTexture.setOnFrameAvailableListener(texture)
            texture.surfaceTexture = surfaceTexture
            cameraSurfaceCache.release()
        }
        request.setTransformationInfoListener(
            executor,
            CameraSurfaceCallback(camera, request, texture)
        )
        // reuse the cached surface, creating it on first use
        val boundCache = cameraSurfaceCache._bound
        boundCache.reuseCache = true
        var surface = boundCache.parent.cache
        // With no cached Surface, one is wrapped around texture.surfaceTexture and stored, so later requests
        // reuse it.
        if (surface == null) {
            surface = Surface(texture.surfaceTexture)
            boundCache.parent.cache = surface
        }
        request.provideSurface(surface as Surface, executor, SurfaceResultConsumer())
    }
}
