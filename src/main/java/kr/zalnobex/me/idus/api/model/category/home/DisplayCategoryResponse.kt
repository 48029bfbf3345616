package kr.zalnobex.me.idus.api.model.category.home

/** This package's name for [kr.zalnobex.me.idus.v2.api.model.category.home.DisplayCategoryResponse], the class that the build uses. */
typealias DisplayCategoryResponse = kr.zalnobex.me.idus.v2.api.model.category.home.DisplayCategoryResponse
