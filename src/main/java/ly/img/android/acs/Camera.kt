// Used by CameraPreviewActivity and PreviewRenderer.
package ly.img.android.acs

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlin.concurrent.thread
import ly.img.android.acs.constants.CameraFacing
import ly.img.android.acs.constants.FlashMode

/**
 * The device camera of the app, on top of CameraX: [bindToLifecycle] shows a preview and prepares
 * still captures, [takePicture] saves a photo, [flashMode] is used for the captures. There is one
 * instance per application, see [get].
 */
class Camera private constructor(context: Context) {

    /** Notified when the state shown by the camera views (for example the flash mode) changed. */
    interface CameraListener {
        fun onCamViewStateChange(camera: Camera)
    }

    private val appContext: Context = context.applicationContext

    /** Runs the camera callbacks, on the main thread. */
    val executor: Executor = ContextCompat.getMainExecutor(appContext)

    private val providerFuture = ProcessCameraProvider.getInstance(appContext)

    private var imageCapture: ImageCapture? = null

    /** A size in pixels. */
    class Size(@JvmField val width: Int, @JvmField val height: Int)

    /** The size of the preview frames as shown, null until the camera delivered its first transformation. */
    @Volatile
    var previewSize: Size? = null

    /** The rotation in degrees the preview frames have to be turned by to be shown upright. */
    @Volatile
    var rotation: Int = 0

    /** The side of the camera that is bound. */
    @Volatile
    var facing: CameraFacing = CameraFacing.BACK

    var listener: CameraListener? = null

    /** The flash mode of the photos taken from now on. */
    var flashMode: FlashMode = FlashMode.OFF
        set(value) {
            field = value
            imageCapture?.flashMode = value.toCaptureFlashMode()
        }

    /** Runs [block] on [executor] as soon as the camera provider is ready. */
    fun onReady(block: () -> Unit) {
        providerFuture.addListener({ block() }, executor)
    }

    /** Runs [block] with the camera provider as soon as it is ready. */
    fun withCameraProvider(block: ProcessCameraProvider.() -> Unit) {
        onReady { providerFuture.get().block() }
    }

    /**
     * Shows [preview] from the camera chosen by [selector] while [owner] is started, together with
     * a still capture for [takePicture]; earlier bindings are replaced. The provider has to be
     * ready (see [onReady]).
     */
    fun bindToLifecycle(owner: LifecycleOwner, preview: Preview, selector: CameraSelector) {
        val provider = providerFuture.get()
        val capture = ImageCapture.Builder()
            .setFlashMode(flashMode.toCaptureFlashMode())
            .build()
        provider.unbindAll()
        provider.bindToLifecycle(owner, selector, preview, capture)
        imageCapture = capture
        facing = if (selector == CameraSelector.DEFAULT_FRONT_CAMERA) CameraFacing.FRONT else CameraFacing.BACK
    }

    /**
     * Takes over the transformation of the preview frames: their [rotationDegrees] and the size
     * [width] x [height] they are shown at.
     */
    fun updatePreviewTransformation(rotationDegrees: Int, width: Int, height: Int) {
        synchronized(this) {
            rotation = rotationDegrees
            previewSize = Size(width, height)
        }
        listener?.onCamViewStateChange(this)
    }

    /**
     * Takes a photo and saves it to the uri [listener] gives with getOutputUri (asked off the main
     * thread, since it may wait for the main thread). The result goes to [listener].
     */
    fun takePicture(listener: CameraView.OnCameraPictureListener, context: Context) {
        val capture = imageCapture
        if (capture == null) {
            listener.onImageCaptureError(IllegalStateException("The camera is not bound"))
            return
        }
        val resolver = context.contentResolver
        thread(name = "CameraOutputUri") {
            val uri = listener.getOutputUri()
            if (uri == null) {
                executor.execute { listener.onImageCaptureError(IOException("No output uri for the picture")) }
                return@thread
            }
            // A content uri is written through a stream that is closed once the capture ended.
            val stream = if (uri.scheme == ContentResolver.SCHEME_FILE) null else resolver.openOutputStream(uri)
            val options = try {
                outputOptionsOf(uri, stream)
            } catch (e: IOException) {
                executor.execute { listener.onImageCaptureError(e) }
                return@thread
            }
            capture.takePicture(options, executor, object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    stream?.close()
                    listener.onImageCaptured(outputFileResults.savedUri ?: uri)
                }

                override fun onError(exception: ImageCaptureException) {
                    stream?.close()
                    listener.onImageCaptureError(exception)
                }
            })
        }
    }

    private fun outputOptionsOf(uri: Uri, stream: OutputStream?): ImageCapture.OutputFileOptions =
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            ImageCapture.OutputFileOptions.Builder(File(uri.path ?: throw IOException("File uri without path: $uri"))).build()
        } else {
            ImageCapture.OutputFileOptions.Builder(stream ?: throw IOException("Cannot write to $uri")).build()
        }

    private fun FlashMode.toCaptureFlashMode(): Int = when (this) {
        FlashMode.OFF -> ImageCapture.FLASH_MODE_OFF
        FlashMode.ON -> ImageCapture.FLASH_MODE_ON
        FlashMode.AUTO -> ImageCapture.FLASH_MODE_AUTO
    }

    companion object {
        @Volatile
        private var instance: Camera? = null

        /** The camera of the application that [context] belongs to. */
        /** The same as [get], under the name the GL operations use. */
        fun getInstance(context: Context): Camera = get(context)

        @JvmStatic
        operator fun get(context: Context): Camera =
            instance ?: synchronized(this) {
                instance ?: Camera(context).also { instance = it }
            }
    }
}
