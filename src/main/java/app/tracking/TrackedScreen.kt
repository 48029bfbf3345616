package app.tracking

/** A screen that logs through a log service made for it by its [logServiceFactory]. */
interface TrackedScreen {
    val logServiceFactory: LogServiceFactory

    /** Makes the log service of a screen. */
    interface LogServiceFactory {
        fun create(screen: TrackedScreen): Any
    }
}
