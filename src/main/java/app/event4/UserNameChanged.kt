/*
 * Carries no data because its only Void field defaults to null.
 */
package app.event4

data class UserNameChanged(
    val `void`: Void? = null
)
