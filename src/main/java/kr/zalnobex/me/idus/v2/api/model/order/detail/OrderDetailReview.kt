/*
 * Models one order review entry with a required uuid and an optional removeState number, plus a
 * derived flag and hand-written hashCode and toString.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import extensions.isNotNull
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailReview(

    @field:Json(name = "removeState") val _removeState: Int?,
    @field:Json(name = "uuid") val uuid: String,

    ) {

    /**
     * Not a constructor property, so data-class equals and copy ignore it; it is computed once
     * when the object is built.
     */
    val hasRemoveState = _removeState.isNotNull()

    // uuid comes first here, although the constructor takes it second
    override fun hashCode(): Int = uuid.hashCode() * 31 + (_removeState?.hashCode() ?: 0)

    override fun toString(): String = "OrderDetailReview(uuid=$uuid, _removeState=$_removeState)"

}
