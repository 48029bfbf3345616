package app.measurement

/**
 * Helper of the measurement service. It becomes usable once [initialize] ran.
 */
class y4(@JvmField val service: t1_2) : t1_2.Component {
    @Volatile
    override var isInitialized: Boolean = false
        private set

    fun initialize() {
        isInitialized = true
    }
}
