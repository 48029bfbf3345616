package kr.zalnobex.me.idus.presentation.home.recommend.log

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService], the class that the build uses. */
typealias HomeRecommendLogService = kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
