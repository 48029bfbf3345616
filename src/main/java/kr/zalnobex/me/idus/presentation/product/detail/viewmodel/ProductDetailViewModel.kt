package kr.zalnobex.me.idus.presentation.product.detail.viewmodel

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel], the class that the build uses. */
typealias ProductDetailViewModel = kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
