package co.ab180.airbridge.internal.network.model

/** The device location sent with an event. */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Float,
)
