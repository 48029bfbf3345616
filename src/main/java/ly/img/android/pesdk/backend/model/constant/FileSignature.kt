// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.constant

/**
 * Known file types by the first bytes of the file (its "magic number"). A signature byte of -1
 * matches any value.
 */
enum class FileSignature(private vararg val signature: Int) {
    PNG(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A),
    JPEG_JFIF(0xFF, 0xD8, 0xFF, 0xE0),
    JPEG_EXIF(0xFF, 0xD8, 0xFF, 0xE1),
    JPEG_RAW(0xFF, 0xD8, 0xFF, 0xDB),
    JPEG_UNKNOWN(0xFF, 0xD8, 0xFF),
    GIF87a(0x47, 0x49, 0x46, 0x38, 0x37, 0x61),
    GIF89a(0x47, 0x49, 0x46, 0x38, 0x39, 0x61),
    /** "RIFF", 4 bytes of size, then "WEBP". */
    WEBP(0x52, 0x49, 0x46, 0x46, -1, -1, -1, -1, 0x57, 0x45, 0x42, 0x50),
    /** 4 bytes of box size, then "ftypheic". */
    HEIC(-1, -1, -1, -1, 0x66, 0x74, 0x79, 0x70, 0x68, 0x65, 0x69, 0x63),
    BMP(0x42, 0x4D),
    /** "<?xml" */
    XML(0x3C, 0x3F, 0x78, 0x6D, 0x6C);

    /** True when [bytes] start with this signature. */
    fun matches(bytes: ByteArray): Boolean {
        if (bytes.size < signature.size) return false
        for (i in signature.indices) {
            val expected = signature[i]
            if (expected != -1 && (bytes[i].toInt() and 0xFF) != expected) return false
        }
        return true
    }

    companion object {
        /** The number of bytes [readSignature] needs to tell all signatures apart. */
        const val SIGNATURE_LENGTH = 12

        /**
         * The signature the bytes start with, or null when none matches. The more specific JPEG
         * signatures are tried before the generic one.
         */
        @JvmStatic
        fun readSignature(bytes: ByteArray): FileSignature? = values().firstOrNull { it.matches(bytes) }
    }
}
