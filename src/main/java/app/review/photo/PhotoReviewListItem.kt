/*
 * Photo review list item typed by PhotoReviewListViewType.
 */
package app.review.photo

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListViewType

interface PhotoReviewListItem : ViewTypedItem<PhotoReviewListViewType>
