/*
 * Three nullable strings carried together as one ApiPayload.
 */
package app.payload

class ThreeStringPayload(val first: String?, val second: String?, val third: String?) : ApiPayload
