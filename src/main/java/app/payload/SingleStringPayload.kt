/*
 * One nullable string carried as an ApiPayload.
 */
package app.payload

class SingleStringPayload(val value: String?) : ApiPayload
