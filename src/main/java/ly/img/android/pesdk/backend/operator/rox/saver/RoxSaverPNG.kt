/*
 * Exports the crop region as a single PNG. startExport fixes the output size and opens the output
 * stream from the save state's URI. processChunk waits for the source tile and draws it through a
 * PNG-preparation program into a frame buffer of that size. It then reads the pixels back into a
 * Bitmap and compresses it to the stream, finishing the whole export in one chunk. The program and
 * the frame buffer are GL-bound SetupInit delegates, so the base class creates them at start and
 * again after a GL context loss.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.graphics.Bitmap
import android.opengl.GLES20
import ly.img.android.opengl.programs.GlProgramPreparePNGData
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.encoder.Encoder
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMax
import java.io.OutputStream
import kotlin.math.roundToInt

class RoxSaverPNG(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {
    private var outputStream: OutputStream? = null

    // États et delegates
    private val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val saveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }

    private var exportWidth = 0
    private var exportHeight = 0

    // Ressources OpenGL
    private val prepareTexture by SetupInit(true) {
        GlFrameBufferTexture(1, 1).apply {
            setBehave(GLES20.GL_NEAREST)
        }
    }

    private val colorShiftGlProgram by SetupInit<GlProgramPreparePNGData>(true) {
        GlProgramPreparePNGData()
    }

    override fun startExport() {
        // Préparation des dimensions
        val previews = showState.obtainCropRegion()
        // The crop's width and height are each paired through butMax with
        // GlTexture.maxTextureSize, and the resulting rect's size is used only when the aspect
        // config has no fixed size.
        val maxDesiredDimensions = MultiRect.generateCenteredRect(
            previews.width.toDouble(), previews.height.toDouble(),
            previews.width.toDouble() butMax GlTexture.maxTextureSize.toDouble(),
            previews.height.toDouble() butMax GlTexture.maxTextureSize.toDouble()
        )

        // A fixed crop size from the aspect config takes precedence over the size derived from the
        // crop region.
        if (transformSettings.aspectConfig.isHasFixedSize) {
            exportWidth = transformSettings.aspectConfig.cropWidth
            exportHeight = transformSettings.aspectConfig.cropHeight
        } else {
            // Fractional sizes are rounded to the nearest pixel, for example 1023.5 becomes 1024.
            exportWidth = maxDesiredDimensions.width.roundToInt()
            exportHeight = maxDesiredDimensions.height.roundToInt()
        }

        // Both rects are pooled objects, so they are recycled as soon as their sizes have been
        // copied out.
        maxDesiredDimensions.recycle()
        previews.recycle()

        // Initialisation du flux de sortie
        val outputFileUri = saveState.outputUri ?: return

        // With no output URI, startExport returns before this line and outputStream stays null, so
        // processChunk still renders but writes nothing.
        outputStream = Encoder.createOutputStream(outputFileUri)
    }

    override fun startChunkBench() {
        // Démarrage du benchmarking (si nécessaire)
    }

    override fun processChunk(iterationStep: Int): ProcessResult {
        // The crop rect comes from the MultiRect pool and is recycled as soon as the tile has been
        // requested.
        val crop = transformSettings.getCropRect(MultiRect.obtain())
        val region = requestTile(crop)
        crop.recycle()
        // The source is not ready yet: INIT_PHASE keeps iterationStep unchanged, and the base loop
        // retries until its time slice runs out.
        if (region == null) return ProcessResult.INIT_PHASE
        // The source tile becomes the preview that the next doAChunkOfWork returns.
        updatePreviewTexture(region)

        prepareTexture.changeSize(exportWidth, exportHeight)

        try {
            prepareTexture.setActive(0, true)
            with(colorShiftGlProgram) {
                use()

                // The uniform location is looked up only while the cached value is still -1.
                if (u_image == -1) {
                    u_image = getUniform("u_image")
                }

                region.bindTexture(u_image, GLES20.GL_TEXTURE0)
                blitToViewPort()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The export ends here, so the stream opened in startExport is closed, as
            // finishingExport does, before the error is passed on.
            finishingExport()
            throw e
        } finally {
            // The frame buffer is deactivated whether drawing succeeded or threw.
            prepareTexture.setInactive()
        }

        // Conversion en Bitmap et compression PNG
        outputStream?.use { stream ->
            val bitmapOut = prepareTexture.readPixels().let {
                // The read-back pixels are wrapped as an exportWidth by exportHeight ARGB_8888
                // bitmap.
                Bitmap.createBitmap(it.pixels, exportWidth, exportHeight, Bitmap.Config.ARGB_8888)
            }

            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmapOut.compress(Bitmap.CompressFormat.PNG, 100, stream)
            bitmapOut.recycle()
        }

        // The whole image is written in one pass, so the first successful render ends the export.
        return ProcessResult.DONE
    }

    override fun interruptChunkBench() {
        // Interruption du benchmarking (si nécessaire)
    }

    override fun finishingExport() {
        // Nettoyage des ressources
        outputStream?.close()
        // Once the field is cleared, any later processChunk skips writing.
        outputStream = null
    }

}
