package coupon4

import app.coupon8.CouponItem2

/**
 * One page of the user's coupon box (GetCouponListUseCase): the page the server answered
 * ([page]), the page after it while there is one ([nextCursor]; null on the last page), the
 * number of pages ([totalPage]) and the page's coupon rows ([items]).
 */
class CouponInfo(
    val page: Int?,
    val nextCursor: Int?,
    val totalPage: Int?,
    val items: List<CouponItem2>?
)
