package app.measurement

/**
 * Scheduler of the measurement service. It becomes usable once [initialize] ran; [u] records that
 * its components asked for an update, at the service clock's time.
 */
class o1_2(@JvmField val service: t1_2) : t1_2.Component {
    @Volatile
    override var isInitialized: Boolean = false
        private set

    @Volatile
    var lastUpdateMillis: Long = 0L
        private set

    fun initialize() {
        isInitialized = true
    }

    fun u() {
        lastUpdateMillis = service.n.currentTimeMillis()
    }
}
