/*
 * Builds, once and on first use of the object, a table from each UserInfoViewType ordinal to a
 * case number from 1 to 7.
 */
package userinfo.viewholder

import kr.zalnobex.me.idus.presentation.userinfo.item.UserInfoViewType

object UserInfoViewTypeMapping {
    @JvmField
    val `$SwitchMap$kr$zalnobex$me$idus$presentation$userinfo$item$UserInfoViewType`: IntArray

    init {
        // The array is sized by the enum's constant count, so every ordinal is a valid index, and
        // any constant not assigned below keeps 0.
        val mapping = IntArray(UserInfoViewType.values().size)
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 while the rest are still filled.
        try {
            mapping[UserInfoViewType.PROFILE.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            mapping[UserInfoViewType.FIXED_ITEM.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        try {
            mapping[UserInfoViewType.EDITABLE_ITEM.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }
        try {
            mapping[UserInfoViewType.CENTERED_ITEM.ordinal] = 4
        } catch (e: NoSuchFieldError) {
        }
        try {
            mapping[UserInfoViewType.DESCRIPTION.ordinal] = 5
        } catch (e: NoSuchFieldError) {
        }
        try {
            mapping[UserInfoViewType.FOOTER.ordinal] = 6
        } catch (e: NoSuchFieldError) {
        }
        try {
            mapping[UserInfoViewType.BIRTHDAY_EVENT_BANNER.ordinal] = 7
        } catch (e: NoSuchFieldError) {
        }
        `$SwitchMap$kr$zalnobex$me$idus$presentation$userinfo$item$UserInfoViewType` = mapping
    }
}
