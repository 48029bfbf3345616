/*
 * Holds nine ByteString constants, each built once by UTF-8 encoding a string literal, for use
 * inside this module.
 */
package image.loading

import okio.ByteString.Companion.encodeUtf8

internal object ConstantBytes {
    val BYTES_A = "".encodeUtf8()
    val BYTES_B = "".encodeUtf8()
    val BYTES_C = "".encodeUtf8()
    val BYTES_D = "".encodeUtf8()
    val BYTES_E = "".encodeUtf8()
    val BYTES_F = "".encodeUtf8()
    val BYTES_G = "".encodeUtf8()
    val BYTES_H = "".encodeUtf8()
    val BYTES_I = "".encodeUtf8()
}
