/*
 * Shared lookup table from a DiscoveryType ordinal to a branch number, mirroring
 * BriveLorViewTypeMap.
 */
package app.discovery

import kr.zalnobex.me.idus.v2.api.model.main.discovery.DiscoveryType

class DiscoveryTypeMap {

    companion object {
        // 디스커버리 타입의 ordinal을 1부터 시작하는 분기 번호로 매핑한다.
        @JvmField
        val discoveryTypeIndex: IntArray = IntArray(DiscoveryType.values().size).also {
            // The array is sized to DiscoveryType.values(), so any enum value not assigned below
            // reads as 0.
            it[DiscoveryType.PRODUCT.ordinal] = 1
            it[DiscoveryType.SHOWROOM.ordinal] = 2
            it[DiscoveryType.CATEGORY_SHOP.ordinal] = 3
            it[DiscoveryType.UNKNOWN.ordinal] = 4
        }
    }
}
