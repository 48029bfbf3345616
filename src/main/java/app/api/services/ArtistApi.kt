/*
 * Wraps one MessageApi, exposed as the read-only property api.
 */
package app.api.services

import api2.MessageApi

class ArtistApi(val api: MessageApi)
