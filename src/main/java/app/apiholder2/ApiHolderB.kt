package app.apiholder2

import api2.RemoteApi

/**
 * Same shape as ApiHolder, so each can be injected as a distinct type holding a RemoteApi.
 */
class ApiHolderB constructor(
    val api: RemoteApi
)
