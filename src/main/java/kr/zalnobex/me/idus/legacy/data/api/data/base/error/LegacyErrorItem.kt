package kr.zalnobex.me.idus.legacy.data.api.data.base.error

/** This package's name for [kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem], the class that the build uses. */
typealias LegacyErrorItem = kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem
