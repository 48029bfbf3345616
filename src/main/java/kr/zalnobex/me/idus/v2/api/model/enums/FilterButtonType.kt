/*
 * Lists the two button types a filter can use, checkbox or radio.
 */
package kr.zalnobex.me.idus.v2.api.model.enums

import kh.j_2

@j_2(generateAdapter = false)
enum class FilterButtonType {
    CHECKBOX, RADIO
}
