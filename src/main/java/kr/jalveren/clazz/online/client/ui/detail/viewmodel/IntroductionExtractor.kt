/*
 * Wraps the item list of an Items response in an Optional, as ImagesExtractor does. This matches
 * the Optional parameters that ContentCombiner unwraps.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.iduscommon.v2.api.model.Items
import optional.Optional

object IntroductionExtractor : Function1<Items<out Any>, Optional<List<Any>>> {

    override fun invoke(it: Items<out Any>): Optional<List<Any>> = Optional(it.items)
}
