package image.loading

import okio.ByteString

internal object ConstantBytes {
    val BYTES_A = ByteString.a_2.b("")
    val BYTES_B = ByteString.a_2.b("")
    val BYTES_C = ByteString.a_2.b("")
    val BYTES_D = ByteString.a_2.b("")
    val BYTES_E = ByteString.a_2.b("")
    val BYTES_F = ByteString.a_2.b("")
    val BYTES_G = ByteString.a_2.b("")
    val BYTES_H = ByteString.a_2.b("")
    val BYTES_I = ByteString.a_2.b("")
}
