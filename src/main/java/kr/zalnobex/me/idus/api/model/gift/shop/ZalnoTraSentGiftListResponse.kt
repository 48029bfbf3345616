package kr.zalnobex.me.idus.api.model.gift.shop

/** This package's name for [kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraSentGiftListResponse], the class that the build uses. */
typealias ZalnoTraSentGiftListResponse = kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraSentGiftListResponse
