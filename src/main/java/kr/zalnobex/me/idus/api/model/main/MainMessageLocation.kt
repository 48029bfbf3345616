/*
 * Five lowercase location constants, declared with generateAdapter = false.
 */
package kr.zalnobex.me.idus.api.model.main

import json.JsonClass

/**
 * 메세지 노출 장소
 */
@JsonClass(generateAdapter = false)
enum class MainMessageLocation {
    product,

    goldhand,

    search,

    category,

    user,
}
