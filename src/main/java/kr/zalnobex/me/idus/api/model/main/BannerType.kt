/*
 * Declaration order is significant, because Banner picks a constant by its ordinal.
 */
package kr.zalnobex.me.idus.api.model.main

enum class BannerType {
    UNKNOWN,
    EXHIBITION,
    SCHEME
}
