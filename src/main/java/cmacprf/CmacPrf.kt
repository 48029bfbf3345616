package cmacprf

import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.subtle.PrfAesCmac

/**
 * The AES-CMAC pseudo random function built from a CMAC key; it may not be used in FIPS mode.
 */
class CmacPrf {
    companion object {
        /** Same compatibility as Tink's AES-CMAC PRF: not FIPS approved. */
        @JvmField
        val fipsCompatibility: TinkFipsUtil.AlgorithmFipsCompatibility = PrfAesCmac.FIPS
    }
}
