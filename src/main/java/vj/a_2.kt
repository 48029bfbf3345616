package vj

import android.os.Bundle

/**
 * Receiver of the analytics event that the crash reporter sends when the app hits an exception.
 */
interface a_2 {
    fun w(bundle: Bundle)
}
