/*
 * Casts an item's data to ClassDetail; any other data type throws ClassCastException.
 */
package kr.jalveren.clazz.offline.client.ui.detail.viewmodel

import kr.jalveren.clazz.offline.client.api.model.detail.ClassDetail
import kr.jalveren.iduscommon.v2.api.model.Item

object ClassDetailMapper : (Item<out Any>) -> ClassDetail {

    override fun invoke(item : Item<out Any>) = item.data as ClassDetail
}
