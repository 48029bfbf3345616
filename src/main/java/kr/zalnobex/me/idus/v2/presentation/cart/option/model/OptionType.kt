package kr.zalnobex.me.idus.v2.presentation.cart.option.model

/**
 * Says where the option selector was opened from, which decides what a selection changes.
 */
enum class OptionType {

  /**
   * 즉시구매 상태에서 옵션 변경
   */
  BuyNowEdit,

  /**
   * 장바구니에서 담긴 주문의 옵션 변경
   */
  BagEdit,

  /**
   * 제품 상세에서 장바구니에 적재하기 위한 옵션 선택
   */
  Add,
  ;
}
