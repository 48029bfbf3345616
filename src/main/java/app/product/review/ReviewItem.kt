/*
 * Marker type that tags review rows as detail list items and adds no members.
 */
package app.product.review

import detailtype.DetailViewItem

interface ReviewItem : DetailViewItem
