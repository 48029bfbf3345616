package app.types

/**
 * Configuration of the measurement service: whether a feature flag is on.
 */
class o_2(private val flags: Map<String, Boolean>) {
    fun isEnabled(flag: String): Boolean = flags[flag] ?: false
}
