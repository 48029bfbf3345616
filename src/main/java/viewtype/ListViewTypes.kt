package viewtype

import brirenor.DrataRexItem
import app.list.item2.ListItemModel
import commentreply.CommentReplyItemViewModel
import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType
import kr.zalnobex.me.idus.presentation.comment.list.item.CommentListViewType
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraListViewType
import kr.zalnobex.me.idus.presentation.search.result.view.adapter.SearchResultViewType
import kr.zalnobex.me.idus.v2.presentation.common.coupon.download.view.DownloadableCouponViewType
import option2.OptionItem2
import prineria.PrineRia

// View types of the rows that pick their holder through these functions; each maps to the type
// whose holder the list adapter creates for it.

/** The recommended gift group of the search result list (DrataRexViewHolder). */
fun toSearchResultViewType(item: DrataRexItem): SearchResultViewType = SearchResultViewType.RECOMMEND_GIFT

/** The custom engraving section of the gift shop list, with its two synced category rows. */
fun resolveViewType(item: PrineRia): ZalnoTraListViewType = ZalnoTraListViewType.CUSTOM_ENGRAVING

/** A reply row of the comment list. */
fun commentReplyType(item: CommentReplyItemViewModel): CommentListViewType = CommentListViewType.REPLY

/** An option row of a cart product (CartOptionViewHolder). */
fun viewTypeOf(item: OptionItem2): CartListViewType = CartListViewType.OPTION

/** The header row of the downloadable coupon list (coupon rows are CouponItem2, ITEM). */
fun viewTypeOf(item: ListItemModel): DownloadableCouponViewType = DownloadableCouponViewType.HEADER

/** A list item id: the view type name followed by the item's own id (nothing for a null id). */
fun joinItemId(typeName: String, id: String?): String = typeName + (id ?: "")
