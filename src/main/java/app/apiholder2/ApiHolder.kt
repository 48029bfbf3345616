package app.apiholder2

import api2.RemoteApi

/**
 * Holds one RemoteApi instance; it exposes the field as given and adds no behaviour of its own.
 */
class ApiHolder constructor(
    val api: RemoteApi
)
