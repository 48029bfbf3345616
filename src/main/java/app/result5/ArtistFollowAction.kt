/*
 * Holds a failure and whether it may be retried; as a plain class, it compares by identity.
 */
package app.result5

class ArtistFollowAction(
    val error: Throwable,
    val retryable: Boolean
)
