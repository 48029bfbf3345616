package kr.zalnobex.me.idus.presentation.common.filter.views

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity], the class that the build uses. */
typealias FilterActivity = kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
