package helper

import android.os.Bundle

/**
 * Bundle builders.
 */
object Bundles {
    /** A bundle holding the one string entry [key] = [value]. */
    @JvmStatic
    fun of(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
