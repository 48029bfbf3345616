package app.provider

/**
 * A pair of dependencies that a generated view model factory keeps for later: the providers it
 * reads when it creates its view model, or the two repositories of the gift card list
 * (received first, sent second). Each user casts [payload] and [scratch] to the type it expects.
 */
class CrashlyticsHelper(
    @JvmField val payload: Any?,
    @JvmField val scratch: Any?,
)
