/*
 * Concrete AbstractError that ErrorJsonAdapter builds; it adds no fields.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base.error

import json.JsonClass

@JsonClass(generateAdapter = true)
internal class Error : AbstractError()
