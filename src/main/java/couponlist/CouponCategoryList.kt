package couponlist

/**
 * The model of a coupon category section (TextListBinding: a title over a list). The binding has no
 * implementation in the tree and reads no member of it, so it holds none.
 */
class CouponCategoryList
