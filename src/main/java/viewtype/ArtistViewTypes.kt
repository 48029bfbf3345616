package viewtype

import imageslider.ImageSliderItem
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType

/** The image pager row of the artist story detail list (as fi.ImageContainerItem, the same images row). */
fun artistViewTypeOf(item: ImageSliderItem): PrineLorDetailListViewType = PrineLorDetailListViewType.IMAGE
