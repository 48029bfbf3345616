package tracking

/**
 * Gives the device's Cognito identity id ("cgnt_id" in analytics records); null until the
 * identity is known, which the loggers read as a first launch.
 */
interface CgntIdProvider {
    val id: String?
}
