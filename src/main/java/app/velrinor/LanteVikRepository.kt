/*
 * Wraps a LanteVikApi, holding it in the public lanteVikApis property.
 */
package app.velrinor

import api2.LanteVikApi

class LanteVikRepository(val lanteVikApis: LanteVikApi)
