package cmackeys

import keys.KeyEntry

/**
 * Raw key bytes of an AES-CMAC key.
 */
class CmacKeyMaterial(val keyBytes: ByteArray) : KeyEntry
