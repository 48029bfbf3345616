package kr.jalveren.iduscommon.util

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/** The decorated parts joined into one styled text, as [DecoratedStringUtil.toCharSequence] (`title.orEmpty().toCharSequence()`). */
fun List<DecoratedString>?.toCharSequence(): CharSequence = DecoratedStringUtil.toCharSequence(this)
