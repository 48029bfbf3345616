/*
 * Holds one legacy IdusApi reference for code that needs it.
 */
package app.reporting2

import app.network.api.IdusApi as LegacyApi

class LegacyApiHolderAlt(val legacyApis: LegacyApi)
