/*
 * Merges five loaded parts into one DetailViewModel.Content. It unwraps the Optional images and
 * profiles to their plain values, and chapters and best reviews pass through unchanged in the
 * order the constructor expects.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.clazz.online.client.api.model.Clazz
import optional.Optional

object ContentCombiner :
    Function5<Optional<List<Any>>, Clazz, Optional<List<Any>>, List<Any>, List<Any>, DetailViewModel.Content> {

    override fun invoke(
        images: Optional<List<Any>>,
        clazz: Clazz,
        profiles: Optional<List<Any>>,
        chapters: List<Any>,
        bestReviews: List<Any>
    ): DetailViewModel.Content = DetailViewModel.Content(
        images.value,
        clazz,
        profiles.value,
        chapters,
        bestReviews
    )
}
