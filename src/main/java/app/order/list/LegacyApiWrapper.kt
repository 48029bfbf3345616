/*
 * Holds one IdusApi instance as legacyApis and adds no behaviour.
 */
package app.order.list

import app.network.api.IdusApi as RestApi

class LegacyApiWrapper(
    val legacyApis: RestApi
)
