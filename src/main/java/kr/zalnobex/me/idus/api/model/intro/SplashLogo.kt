/*
 * Splash logo flag; visible is false when the JSON omits it.
 */
package kr.zalnobex.me.idus.api.model.intro

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
public data class SplashLogo(
  @field:Json(name = "visible")
  val visible: Boolean = false
)
