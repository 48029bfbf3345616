package eaxkey

import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.proto.OutputPrefixType
import java.security.GeneralSecurityException

/**
 * Maps the output prefix type of a serialized AES-EAX key to the parameters' variant.
 */
object EaxProtoSerialization {

    /**
     * TINK keeps the Tink prefix, CRUNCHY and LEGACY both use the crunchy prefix, RAW has none.
     * Any other prefix type cannot be parsed.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun toVariant(outputPrefixType: OutputPrefixType): AesEaxParameters.Variant = when (outputPrefixType) {
        OutputPrefixType.TINK -> AesEaxParameters.Variant.TINK
        OutputPrefixType.CRUNCHY, OutputPrefixType.LEGACY -> AesEaxParameters.Variant.CRUNCHY
        OutputPrefixType.RAW -> AesEaxParameters.Variant.NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.number)
    }
}
