/*
 * Badge sizes, ordered from Small up to XXLarge in steps.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

enum class BadgeSize {
    Small,
    Medium,
    Large,
    XLarge,
    XXLarge
}
