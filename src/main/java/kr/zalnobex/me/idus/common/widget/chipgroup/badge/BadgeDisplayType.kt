/*
 * Chooses which badge layout BadgeLayout.setData inflates.
 */
package kr.zalnobex.me.idus.common.widget.chipgroup.badge

enum class BadgeDisplayType {
    RECTANGLE,
    ROUND,
    IMAGE,
    MEMBERSHIP
}
