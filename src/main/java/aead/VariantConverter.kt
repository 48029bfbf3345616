package aead

import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.proto.OutputPrefixType
import java.security.GeneralSecurityException

/**
 * Maps the output prefix type of a serialized AES-GCM key to the parameters' variant.
 */
object VariantConverter {

    /**
     * TINK keeps the Tink prefix, CRUNCHY and LEGACY both use the crunchy prefix, RAW has none.
     * Any other prefix type cannot be parsed.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun toVariant(outputPrefixType: OutputPrefixType): AesGcmParameters.Variant = when (outputPrefixType) {
        OutputPrefixType.TINK -> AesGcmParameters.Variant.TINK
        OutputPrefixType.CRUNCHY, OutputPrefixType.LEGACY -> AesGcmParameters.Variant.CRUNCHY
        OutputPrefixType.RAW -> AesGcmParameters.Variant.NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.number)
    }
}
