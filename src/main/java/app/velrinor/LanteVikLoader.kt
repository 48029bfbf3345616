package app.velrinor

import api2.LanteVikApi

/**
 * Holds the API it is given for the screens that load through it; it has no behaviour of its own.
 */
class LanteVikLoader(val lanteVikApis: LanteVikApi)
