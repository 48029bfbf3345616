/*
 * Five nullable strings carried together as one ApiPayload.
 */
package app.payload

class FiveStringPayload(
    val first: String?,
    val second: String?,
    val third: String?,
    val fourth: String?,
    val fifth: String?
) : ApiPayload
