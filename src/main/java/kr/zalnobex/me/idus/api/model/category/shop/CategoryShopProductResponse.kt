package kr.zalnobex.me.idus.api.model.category.shop

/** This package's name for [kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopProductResponse], the class that the build uses. */
typealias CategoryShopProductResponse = kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopProductResponse
