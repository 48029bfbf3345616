/*
 * Wraps a MediaMuxer that writes either straight to the output uri or, when no writable path is
 * found on older systems, to a temp file that is copied to the uri on release. Encoders must all
 * be registered with addEncoder before tracks are added, because the muxer starts only once every
 * registered encoder has added its track.
 */
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.encoder.Encoder
import ly.img.android.pesdk.backend.exif.IOUtils
import ly.img.android.pesdk.utils.StorageUtils

class NativeMediaMuxer @Throws(IOException::class) constructor(private val outputUri: Uri, outputFormat: Int = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4) {
  private val muxer: MediaMuxer

  private var tempFile: File? = null

  private val encoders = mutableListOf<CodecEncoder>()

  @Volatile
  var muxerStarted: Boolean = false
    private set

  private var trackCount = 0

  init {
    // From Android O the muxer writes through a file descriptor for the uri; the !! throws if none
    // is returned.
    muxer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val fd = Encoder.getFileDescriptor(outputUri)
      MediaMuxer(
        fd!!, outputFormat
      )
    } else {
      val outputPath = StorageUtils.determineFilePath(ApplicationContextProvider.getAppContext(), outputUri)
      if (outputPath == null) {
        Log.e("MediaMuxer", "No write permission. The copy mode is active now and export needs more time.")
        this.tempFile = File.createTempFile("video_", null)
        MediaMuxer(
          tempFile!!.path, outputFormat
        )
      } else {
        val file = File(outputPath)
        // Any existing file at the path is removed before the muxer opens it.
        file.delete()
        MediaMuxer(
          outputPath, outputFormat
        )
      }
    }
  }

  fun setOrientationHint(rotation: Int) {
    muxer.setOrientationHint(rotation)
  }

  fun addEncoder(encoder: CodecEncoder) {
    encoders.add(encoder)
  }

  @Throws(IllegalStateException::class)
  fun addTrack(mediaFormat: MediaFormat): Int {
    try {
      val newTrackIndex = muxer.addTrack(mediaFormat)

      // With two registered encoders, the first call only adds a track and the second also starts
      // the muxer and sets muxerStarted.
      trackCount++
      if (trackCount == encoders.size) {
        muxer.start()
        muxerStarted = true
      }
      return newTrackIndex
    } catch (illegalStateException: IllegalStateException) {
      // The new exception carries no message or cause from the original.
      throw IllegalStateException()
    }

  }

  @Throws(IllegalStateException::class)
  fun writeSampleData(trackIdx: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
    try {
      muxer.writeSampleData(trackIdx, byteBuf, bufferInfo)
    } catch (e: Exception) {
      e.printStackTrace()
      throw IllegalStateException()
    }

  }

  fun release() {
    try {
      muxer.stop()
      muxer.release()

      // The temp file is copied into the uri only after stop has finalized it, then deleted.
      if (tempFile != null) {
        val outputStream = Encoder.createOutputStream(outputUri)
        outputStream.use {
          val inputStream = FileInputStream(tempFile!!)
          inputStream.use {
            IOUtils.copy(inputStream, outputStream!!)
          }
        }
        tempFile!!.delete()
      }
    } catch (e: Exception) {
      // if there was nothing muxed
      muxer.release()
      tempFile?.delete()
    }
  }
}
