/*
 * Concrete AbstractLegacyError that LegacyErrorJsonAdapter reads into and writes from; it adds no
 * fields.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base.error

import json.JsonClass

@JsonClass(generateAdapter = true)
class LegacyError : AbstractLegacyError()
