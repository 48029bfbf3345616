// Used by PhotoEditorSaveSettings and RoxSaverJPEG.
package ly.img.android.pesdk.backend.exif.modes

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import files.TempFileUtils
import ly.img.android.pesdk.backend.exif.Exify

/**
 * Decides which Exif data of the source image an exported JPEG keeps ([copyTags]); values set
 * with [setExifTagValue] are written over the copied ones.
 */
abstract class ExifMode {

    private val tagValues = LinkedHashMap<Exify.TAG, String>()

    /** Writes [value] for [tag] into every following export. */
    fun setExifTagValue(tag: Exify.TAG, value: Short) {
        tagValues[tag] = value.toString()
    }

    /** Copies the tags this mode keeps from [source] to [target]. */
    protected abstract fun copyTags(source: ExifInterface, target: ExifInterface)

    /**
     * Writes the JPEG [working] to [output] with the Exif data of [original] (as far as this mode
     * keeps it) and the set tag values. With [isComplete] false, [working] holds only the start of
     * the JPEG (its headers); the rest follows later in [output]. Without an output nothing is
     * written.
     */
    fun writeExif(original: InputStream, working: InputStream, output: OutputStream?, isComplete: Boolean) {
        if (output == null) return
        val source = try {
            ExifInterface(original)
        } catch (e: Exception) {
            null
        }
        if (isComplete) {
            val temp = TempFileUtils.createTempFile()
            try {
                temp.outputStream().use { working.copyTo(it) }
                applyExif(source, temp)
                temp.inputStream().use { it.copyTo(output) }
            } finally {
                temp.delete()
            }
        } else {
            writeWithExifSegment(source, working, output)
        }
    }

    private fun applyExif(source: ExifInterface?, jpegFile: File) {
        val target = ExifInterface(jpegFile)
        if (source != null) copyTags(source, target)
        for ((tag, value) in tagValues) {
            target.setAttribute(tag.tagName, value)
        }
        target.saveAttributes()
    }

    /**
     * Writes the start of a JPEG with an Exif (APP1) segment after its start marker. The segment
     * is made on a one pixel JPEG, as the Exif writer needs a whole file.
     */
    private fun writeWithExifSegment(source: ExifInterface?, working: InputStream, output: OutputStream) {
        val carrier = TempFileUtils.createTempFile()
        val exifSegment: ByteArray?
        try {
            carrier.outputStream().use {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            applyExif(source, carrier)
            exifSegment = findSegment(carrier.readBytes(), APP1_MARKER)
        } finally {
            carrier.delete()
        }
        val header = working.readBytes()
        if (header.size < 2) {
            output.write(header)
            return
        }
        // Start of image, then the Exif segment, then the rest of the headers without their own
        // Exif segment.
        output.write(header, 0, 2)
        if (exifSegment != null) output.write(exifSegment)
        val ownExif = findSegmentRange(header, APP1_MARKER)
        if (ownExif == null) {
            output.write(header, 2, header.size - 2)
        } else {
            output.write(header, 2, ownExif.first - 2)
            output.write(header, ownExif.last + 1, header.size - ownExif.last - 1)
        }
    }

    companion object {
        private const val APP1_MARKER = 0xE1

        /** The index range of the first segment with [marker] in the JPEG header [data], or null. */
        private fun findSegmentRange(data: ByteArray, marker: Int): IntRange? {
            var index = 2
            while (index + 4 <= data.size && (data[index].toInt() and 0xFF) == 0xFF) {
                val type = data[index + 1].toInt() and 0xFF
                // Start of scan: the image data follows, no more header segments.
                if (type == 0xDA) return null
                val length = ((data[index + 2].toInt() and 0xFF) shl 8) or (data[index + 3].toInt() and 0xFF)
                if (type == marker) return index until minOf(data.size, index + 2 + length)
                index += 2 + length
            }
            return null
        }

        private fun findSegment(data: ByteArray, marker: Int): ByteArray? =
            findSegmentRange(data, marker)?.let { data.copyOfRange(it.first, it.last + 1) }
    }
}
