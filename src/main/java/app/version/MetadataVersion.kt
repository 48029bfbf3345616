/*
 * Represents a metadata version as a list of numbers and reads one from a stream.
 */
package app.version

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    object Reader {
        @JvmStatic
        @Throws(IOException::class)
        fun read(stream: InputStream): MetadataVersion {
            val data = DataInputStream(stream)
            // Reads a count, then that many big-endian ints. For example, the ints 3, 1, 0, 7 give
            // version 1.0.7. A count of 0 or less gives an empty version, and a short stream
            // throws EOFException.
            val numbers = (1..data.readInt()).map { data.readInt() }.toIntArray()
            return MetadataVersion(*numbers)
        }
    }

    companion object {

        @JvmField
        val CURRENT = MetadataVersion(1, 0, 7)

        init {
            MetadataVersion()
        }
    }
}
