package app.apiholder2

import api2.RemoteApi

/**
 * Another RemoteApi holder; no logic beyond keeping the reference passed in.
 */
class ApiHolderD constructor(
    val api: RemoteApi
)
