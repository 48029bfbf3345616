// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.exif

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Stream helpers of the exif writer. */
object IOUtils {
    private const val BUFFER_SIZE = 8192

    /** Copies all bytes of [input] to [output] and returns how many were copied. */
    @JvmStatic
    @Throws(IOException::class)
    fun copy(input: InputStream, output: OutputStream): Long {
        val buffer = ByteArray(BUFFER_SIZE)
        var count = 0L
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            output.write(buffer, 0, read)
            count += read
        }
        return count
    }
}
