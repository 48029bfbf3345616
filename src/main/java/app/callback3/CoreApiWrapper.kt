package app.callback3

import app.network.api.IdusApi

/**
 * Holds an IdusApi reference and adds no behaviour (ScreenProviderSwitch kind 18).
 */
class CoreApiWrapper(val api: IdusApi)
