/*
 * Marker for comment-section rows; it adds nothing beyond DetailViewItem.
 */
package app.ui.productdetail

import detailtype.DetailViewItem

interface CommentItem : DetailViewItem
