/*
 * Wraps a single MainApi reference in the immutable property api.
 */
package app.camera.handlers

import api2.MainApi

class LegacyApiHolder(val api: MainApi)
