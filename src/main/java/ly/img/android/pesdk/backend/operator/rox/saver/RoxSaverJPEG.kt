package ly.img.android.pesdk.backend.operator.rox.saver

import android.graphics.Bitmap
import android.opengl.GLES20

import com.google.android.gms.internal.measurement.k4_2

import files.TempFileUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sqrt

import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.programs.GlProgramShiftOrderAndConvertToYUV
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.backend.encoder.Encoder
import ly.img.android.pesdk.backend.exif.Exify
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.utils.MemoryUtility
import ly.img.android.pesdk.utils.ExifUtils

import to.NumericUtils

/**
 * Exports the edited image as JPEG. Images of 64 px or more on both sides are rendered in a grid
 * of chunks, and each chunk is streamed through the native encoder. Smaller images are compressed
 * as a single bitmap.
 */
class RoxSaverJPEG(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {
  companion object {
    private val lazyLoadNativeLib by lazy { System.loadLibrary("native-jpeg") }
  }

  private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
  private val saveSettings: PhotoEditorSaveSettings by lazy { stateHandler.getStateModel(PhotoEditorSaveSettings::class.java) }
  private val saveState: EditorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
  private val progressState: ProgressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }
  private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
  private val loadSettings: LoadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }

  private val prepareTexture: GlFrameBufferTexture by SetupInit(true) { GlFrameBufferTexture(1, 1).also { it.setBehave(GLES20.GL_NEAREST) } }

  private val previewChunkRect: GlRect by SetupInit(true) { GlRect() }
  private val previewTexture: GlFrameBufferTexture by SetupInit(true) { GlFrameBufferTexture(1, 1).also { it.setBehave(GLES20.GL_LINEAR) } }

  private val colorShiftGlProgram: GlProgramShiftOrderAndConvertToYUV by SetupInit(true) { GlProgramShiftOrderAndConvertToYUV() }
  private val shapeDraw: GlProgramShapeDraw by SetupInit(true) { GlProgramShapeDraw() }

  /**
   * Ratio between the size of the crop rect and the export size.
   */
  private var sampling = 1F
  // The area of the image that gets exported
  private lateinit var cropRect: MultiRect
  private var chunkWidth = 0
  private var chunkHeight = 0
  private var chunksPerLine = 0
  private var chunksLineCount = 0
  private var stepCount = 0
  private var exportQuality = 0
  private var exportWidth = 0
  private var exportHeight = 0
  private var exportInOneChunk = false
  private var nativeEncodeTempFile: File? = null

  private lateinit var outputStream: OutputStream

  override fun startExport() {
    // Reading the lazy value loads the native library once, before any external function is
    // called.
    lazyLoadNativeLib
    // Calc export size

    cropRect = transformSettings.obtainFitRect(transformSettings.obtainImageTransformation())
    // Memory budget for one chunk line is a fifth of the currently free memory.
    val maxChunkMemory = MemoryUtility.getMaxFreeMemory() / 5

    val glMaxSide = GlTexture.MAX_SIZE
    val glMaxPixel = glMaxSide * glMaxSide

    // Half the side of a square holding half the maximum texture pixels. For example, MAX_SIZE
    // 4096 gives 16777216 / 2 = 8388608 pixels, so floor(sqrt) = 2896 and the result is 1448.
    val glUsableAreaHalfX = floor(sqrt(glMaxPixel / 2.0)) / 2.0

    exportQuality = saveSettings.jpegQuality
    if (transformSettings.aspectConfig.isHasFixedSize) {
      exportWidth = transformSettings.aspectConfig.cropWidth
      exportHeight = transformSettings.aspectConfig.cropHeight
      sampling = NumericUtils.roundToInt(cropRect.width) / exportWidth.toFloat()
    } else {
      exportWidth = NumericUtils.roundToInt(cropRect.width)
      exportHeight = NumericUtils.roundToInt(cropRect.height)
      sampling = 1F
    }

    // Below 64 px in either direction the tiled native path is not used. The whole image becomes
    // one chunk and goes through Bitmap.compress.
    exportInOneChunk = exportWidth < 64 || exportHeight < 64

    if (exportInOneChunk) {
      chunksPerLine = 1
      chunksLineCount = 1
      chunkWidth = exportWidth
      chunkHeight = exportHeight
    } else {
      // Split into columns, at least 3 chunks per line
      chunksPerLine = butMin(ceil(exportWidth / glUsableAreaHalfX).toInt(), 3)
      // Split into lines by the available memory, at least 3 lines
      chunksLineCount = butMin(ceil(exportWidth * exportHeight * 4.0 / (maxChunkMemory)).toInt(), 3)

      chunkHeight = ceil(exportHeight.toFloat() / chunksLineCount.toFloat()).toInt()

      if (exportWidth % 8 == 0) {
        chunkWidth = ceil(exportWidth / chunksPerLine.toFloat()).toInt()
        // Align chunk height to a multiple of 8
        val offset = (8 - chunkHeight % 8) % 8
        chunkHeight += offset
      } else {
        chunkWidth = ceil(exportWidth / chunksPerLine.toFloat()).toInt()
        // Align chunk height to a multiple of 64
        val offset = (64 - chunkHeight % 64) % 64
        chunkHeight += offset
        // Rounding up to 64 may exceed the usable texture side, so step back one 64 px block.
        if (chunkHeight > glUsableAreaHalfX) {
          chunkHeight -= 64
        }

        // Drop the lines that would lie completely below the image
        if (chunkHeight * chunksLineCount > exportHeight) {
          chunksLineCount = ceil(exportHeight / chunkHeight.toFloat()).toInt()
        }
      }
    }

    // One process step per chunk, walked row by row.
    stepCount = chunksLineCount * chunksPerLine

    // Write the JPEG header with the Exif data to the output
    if (!exportInOneChunk) {
      val nativeEncodeTempFileChunkLess = TempFileUtils.createTempFile()
      // The temp header file is removed however the start ends, the early return included.
      try {
        nativeEncodeTempFileChunkLess.outputStream().use {
          writeHeader(it, buffer, exportWidth, exportHeight, chunkWidth, chunkHeight, exportQuality)
        }
        // The header goes to a temp file first, so the Exif writer can merge it with the source
        // image's metadata into the real output.
        FileInputStream(nativeEncodeTempFileChunkLess).use { working ->
          val exifMode = saveSettings.exifMode
          // The Exif orientation is written as 1 because the exported pixels already carry the
          // transformation.
          exifMode.setExifTagValue(Exify.TAG.ORIENTATION, 1.toShort())
          // If no output stream can be opened, the export start ends here without writing the
          // header.
          outputStream = Encoder.createOutputStream(saveState.outputUri!!) ?: return
          // SAVE Exif
          Decoder.getInputStream(loadSettings.source).use { original ->
            exifMode.writeExif(original, working, outputStream, false)
          }
          loadSettings.source?.let { ExifUtils.printRedactionWarning(it) }
        }
      } finally {
        nativeEncodeTempFileChunkLess.delete()
      }
    } else {
      // Only the case when the image is smaller than 64px in width or height.
      nativeEncodeTempFile = TempFileUtils.createTempFile()
      outputStream = FileOutputStream(nativeEncodeTempFile)
    }
  }

  override fun finishingExport() {
    // Without an output stream (see startExport) nothing was written, so there is nothing to end.
    if (!::outputStream.isInitialized) {
      return
    }
    // With chunked export we never create a bitmap so we have to
    // write the end marker by hand at the end of the export.
    if (!exportInOneChunk) {
      // The chunked path streams raw JPEG data with no bitmap, so the end marker is written here.
      writeEOF(outputStream, buffer)
      outputStream.flush()
      outputStream.close()
    } else {
      // Copy the encoded temp file to the output together with the Exif data
      outputStream.close()
      val exifMode = saveSettings.exifMode
      exifMode.setExifTagValue(Exify.TAG.ORIENTATION, 1.toShort())
      Encoder.createOutputStream(saveState.outputUri!!).use { outputStream ->
        FileInputStream(nativeEncodeTempFile).use { working ->
          Decoder.getInputStream(loadSettings.source).use { original ->
            exifMode.writeExif(original, working, outputStream, true)
          }
        }
      }
      loadSettings.source?.let { ExifUtils.printRedactionWarning(it) }
      nativeEncodeTempFile?.delete()
    }
  }

  override fun startChunkBench() {

  }

  override fun interruptChunkBench() {

  }

  // Work buffer of the native JPEG writer
  private val buffer = ByteArray(4096 * 2)

  override fun processChunk(iterationStep: Int): ProcessResult {
    // startExport ends without an output stream when none can be opened; the export then ends
    // here without writing, as the PNG saver does without one.
    if (!::outputStream.isInitialized) {
      return ProcessResult.DONE
    }

    // Request the tile of this chunk
    val chunkSource = obtainChunkSource(iterationStep)
    val packedTile = requestTile(chunkSource, sampling)

    // Flip the rect vertically for the preview
    chunkSource.flipVertical()

    previewChunkRect.setShape(chunkSource, null, cropRect)
    // The rect is recycled after it has been mapped into the preview rect. It must not be used
    // after this call.
    chunkSource.recycle()

    // No tile is ready yet. The preview rect has still been updated for this step.
    packedTile ?: return ProcessResult.INIT_PHASE


    if (exportInOneChunk) {
      prepareTexture.copyFrom(packedTile, exportWidth, exportHeight)
      val bitmap = prepareTexture.readBitmap()
      bitmap.compress(
        Bitmap.CompressFormat.JPEG,
        exportQuality,
        outputStream
      )
      return ProcessResult.DONE
    }

    // The size is passed with chunkHeight first and chunkWidth second, matching the order the
    // native reader expects.
    prepareTexture.changeSize(chunkHeight, chunkWidth)
    try {
      prepareTexture.startRecord(0, true)
      colorShiftGlProgram.use()
      // location of the u_image uniform, resolved on first use
      packedTile.bindTexture(colorShiftGlProgram.imageLocation, GLES20.GL_TEXTURE0)
      colorShiftGlProgram.blitToViewPort()
    } catch (e: Exception) {
      e.printStackTrace()
      // An unfinished chunk must not be written into the image as if it were done.
      throw e
    } finally {
      prepareTexture.stopRecord()
    }

    previewTexture.changeSize(showState.stageWidth, showState.stageHeight)
    try {
      previewTexture.startRecord(0, false)
      previewChunkRect.enable(shapeDraw)
      shapeDraw.setUniformImage(packedTile)
      previewChunkRect.draw()
      previewChunkRect.disable()
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      previewTexture.stopRecord()
    }

    // Progress is reported as 1-based, so the last chunk reports current equal to max.
    progressState.setExportProgress(0, iterationStep + 1, stepCount)
    updatePreviewTexture(previewTexture)

    val buffer = prepareTexture.frameBufferHandle
    val viewport = prepareTexture.viewport

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, buffer)

    viewport.setSize(prepareTexture.textureWidth, prepareTexture.textureHeight)
    viewport.enable(true)

    // Waits for all GL rendering to finish so the native reader sees the completed chunk in the
    // bound framebuffer.
    GLES20.glFinish()
    // read the data onto the buffer
    readChunkInSwappedOrder(outputStream, this@RoxSaverJPEG.buffer)
    k4_2.C()

    // give back the framebuffer
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

    viewport.disable()

    // The step index starts at 0, so step stepCount - 1 is the last chunk.
    return if (iterationStep >= stepCount - 1) {
      ProcessResult.DONE
    } else {
      ProcessResult.PROCESSING
    }
  }

  private fun obtainChunkSource(iterationStep: Int): MultiRect {
    // The position in the grid
    val lw = iterationStep % chunksPerLine
    val lh = iterationStep / chunksPerLine

    // Size bounds
    val chunkWidth = chunkWidth * sampling
    val chunkHeight = chunkHeight * sampling

    // Position in the image
    val left = chunkWidth * lw + cropRect.left
    val top = chunkHeight * lh + cropRect.top

    return MultiRect.obtain(left, top, left + chunkWidth, top + chunkHeight)
  }


  /**
   * Writes the JPEG header needed for a chunked export.
   */
  private external fun writeHeader(
    outputStream: OutputStream,
    buffer: ByteArray,
    width: Int,
    height: Int,
    chunkWidth: Int,
    chunkHeight: Int,
    quality: Int
  )

  /**
   * Writes the JPEG end marker of a chunked export.
   */
  private external fun writeEOF(
    outputStream: OutputStream,
    buffer: ByteArray
  )


  /**
   * Reads the current chunk from the bound framebuffer and writes it to the output stream.
   */
  private external fun readChunkInSwappedOrder(
    outputStream: OutputStream,
    buffer: ByteArray
  )

  private fun isLastBufferInLine(iterationStep: Int) = (iterationStep % chunksPerLine) == (chunksPerLine - 1)
}
