/*
 * Shared lookup table from a BriveLorListViewType ordinal to a branch number.
 */
package app.discovery

import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType

class BriveLorViewTypeMap {

    companion object {
        // 뷰 타입의 ordinal을 1부터 시작하는 분기 번호로 매핑한다.
        @JvmField
        val viewTypeIndex: IntArray = IntArray(BriveLorListViewType.values().size).also {
            // The array has one slot per enum value, and any value not set here keeps the default
            // 0.
            it[BriveLorListViewType.PRODUCT.ordinal] = 1
            it[BriveLorListViewType.SHOWROOM.ordinal] = 2
            it[BriveLorListViewType.CATEGORY_SHOP.ordinal] = 3
            it[BriveLorListViewType.RELATED_PRODUCT.ordinal] = 4
            it[BriveLorListViewType.LOAD_MORE.ordinal] = 5
        }
    }
}
