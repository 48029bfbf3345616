/*
 * Gap kinds as BaseEvent subtypes; each subtype carries its own gap value, so the subtype names
 * the slot rather than the amount.
 */
package ui.home.items

import base.BaseEvent

sealed class SpacingItem : BaseEvent() {
    class SmallGap(val gap: Int) : SpacingItem()
    class MediumGap(val gap: Int) : SpacingItem()
    class LargeGap(val gap: Int) : SpacingItem()
    class XLargeGap(val gap: Int) : SpacingItem()
    class TopGap(val gap: Int) : SpacingItem()
    class BottomGap(val gap: Int) : SpacingItem()
    class SideGap(val gap: Int) : SpacingItem()
}
