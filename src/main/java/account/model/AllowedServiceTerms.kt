package account.model

/**
 * Both consents default to false, so nothing is granted unless it is set.
 */
data class AllowedServiceTerms(
    val allowedMarketing: Boolean = false,
    val allowedPersonalInformation: Boolean = false,
)
