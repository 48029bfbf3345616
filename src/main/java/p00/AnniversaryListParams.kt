package p00

/**
 * What the anniversary list screen hands its view model factory (AnniversaryListActivity's params); the screen
 * reads no member of it. Built by the injected [Factory] (app.anniversary.log.AnniversaryListTrackerFactoryImpl).
 */
class AnniversaryListParams {
    interface Factory {
        fun create(): AnniversaryListParams
    }
}
