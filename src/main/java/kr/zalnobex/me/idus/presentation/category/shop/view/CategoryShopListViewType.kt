package kr.zalnobex.me.idus.presentation.category.shop.view

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType], the class that the build uses. */
typealias CategoryShopListViewType = kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType
