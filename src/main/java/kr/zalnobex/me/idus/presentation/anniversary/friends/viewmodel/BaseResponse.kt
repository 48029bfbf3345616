package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel

/** The common base of the friend API's answers (state and error fields), as the view model names it. */
typealias BaseResponse = kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
