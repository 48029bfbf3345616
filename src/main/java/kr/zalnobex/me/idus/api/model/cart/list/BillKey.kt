/*
 * Holds a bill key's id, label and is_use flag, each nullable, so missing JSON keys become null.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class BillKey(
    @f_2(name = "id") val id: Long?,
    @f_2(name = "label") val label: String?,
    @f_2(name = "is_use") val isUse: Boolean?
)
