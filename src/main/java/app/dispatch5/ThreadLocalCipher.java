/*
 * Each thread gets its own value, created lazily on its first get(), so a thread works with its
 * own Cipher instance instead of sharing one with other threads.
 */
package app.dispatch5;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Per-thread value: a flag for kind 0, otherwise an AES/CTR cipher instance. */
public final class ThreadLocalCipher extends ThreadLocal {
    public final int kind;

    public ThreadLocalCipher(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return Boolean.FALSE;
            default:
                try {
                    return Cipher.getInstance("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    // The checked exception becomes unchecked and surfaces from get(); since no
                    // value is stored, the next get() on that thread tries again.
                    throw new IllegalStateException(e);
                }
        }
    }
}
