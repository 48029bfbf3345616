package kr.zalnobex.me.idus.presentation.userinfo.view

import kr.zalnobex.me.idus.presentation.userinfo.item.fixed.UserInfoFixedItemType

/** The user info value that EditOptionActivity edits. */
enum class EditOptionType {
    NICKNAME
}

/** The editor of a user info row: the nickname row's (the one editable fixed row). */
fun UserInfoFixedItemType.toEditType(): EditOptionType = when (this) {
    UserInfoFixedItemType.NICKNAME -> EditOptionType.NICKNAME
    else -> throw IllegalArgumentException("no editor for $this")
}
