package app.measurement

/**
 * Measurement state of the service. It becomes usable once [initialize] ran.
 */
class c1_2(@JvmField val service: t1_2) : t1_2.Component {
    @Volatile
    override var isInitialized: Boolean = false
        private set

    fun initialize() {
        isInitialized = true
    }
}
