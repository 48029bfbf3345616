package app.holder

import com.google.android.gms.internal.ads.ao_2
import java.util.concurrent.ConcurrentHashMap

/**
 * The ads configuration of the process ([d]); [c] holds the flag values.
 */
class q_2 {
    @JvmField
    val c = FlagValues()

    /** Flag values: an override set with [b], else the flag's default. */
    class FlagValues {
        private val overrides = ConcurrentHashMap<String, Any>()

        fun a(flag: ao_2<*>): Any? = overrides[flag.key] ?: flag.defaultValue

        fun b(flag: ao_2<*>, value: Any) {
            overrides[flag.key] = value
        }
    }

    companion object {
        @JvmField
        val d = q_2()
    }
}
