package kr.zalnobex.me.idus.domain.home

import api2.ProductApi

/** The home's related products section, requested per product through [api]. */
class GetHomeRelatedProductUseCase(val api: ProductApi)
