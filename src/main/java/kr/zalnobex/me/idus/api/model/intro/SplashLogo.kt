package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "visible" key yields false through the default.
 */
@JsonClass(generateAdapter = true)
public data class SplashLogo(
  @field:Json(name = "visible")
  val visible: Boolean = false
)
