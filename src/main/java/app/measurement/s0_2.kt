package app.measurement

/**
 * Logger of the measurement service. It becomes usable once [initialize] ran.
 */
class s0_2(@JvmField val service: t1_2) : t1_2.Component {
    @Volatile
    override var isInitialized: Boolean = false
        private set

    fun initialize() {
        isInitialized = true
    }
}
