/*
 * Sealed shop section states: three fixed markers (header, divider, footer), a list of mixed rows,
 * and an empty state.
 */
package category.shop.section

import app.result5.BaseState

sealed class ShopSection : BaseState() {

    sealed class ShopSectionItem : ShopSection() {

        object ShopSectionHeader : ShopSectionItem()

        object ShopSectionDivider : ShopSectionItem()

        object ShopSectionFooter : ShopSectionItem()
    }

    class ShopSectionList(list: ArrayList<Any>) : ShopSection() {
        /**
         * Keeps the constructor's ArrayList, typed as read-only List.
         */
        val list: List<Any> = list
    }

    object ShopSectionEmpty : ShopSection()
}
