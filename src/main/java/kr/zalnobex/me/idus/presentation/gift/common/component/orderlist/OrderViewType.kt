package kr.zalnobex.me.idus.presentation.gift.common.component.orderlist

/**
 * Row kinds of the gift order list, one per section of an order shown in the list.
 */
internal enum class OrderViewType {
    ARTIST, //작가
    PRODUCT, //주문상품
    OPTION, //옵션
    ORDER_STATE, //주문 현황
    TOTAL_PRICE_INFO, //주문/결제 금액
    SHIP_BANNER, //배송 배너
}
