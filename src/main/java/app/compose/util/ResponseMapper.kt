/*
 * Dispatches one two-argument call to one of eight behaviours chosen by kind. Kinds 0 to 2 produce
 * saveable forms of text values. Kinds 3 and 5 emit Compose UI, and kinds 4 and 6 map list and
 * purchase data. The fallback saves every registry of a SaveableStateHolder into its saved-state
 * map. Arguments must match each branch's casts.
 */
package app.compose.util

import container.ContainerComposable
import geometry.PackedOffset
import graphics.ColorValue
import androidx.compose.ui.graphics.Shadow
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse
import lambdas.ComposableLambdas
import layout.SizeModifiers
import listitems.KeyedItem
import material.IconComposable
import purchase.PurchaseOptionData
import resources.ColorResources
import resources.PainterResources
import app.coupon2.Composer
import saveable.RegistryHolder
import androidx.compose.runtime.saveable.SaveableStateHolder
import saveable.SaverScope
import androidx.compose.ui.text.style.LineHeightStyle

class ResponseMapper(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val m = o1 as SaverScope
                val shadow = o2 as Shadow
                // Saves a Shadow as [color, offset, blurRadius]; color and offset are wrapped and
                // passed with fields of l_2, while the blur radius stays a plain Float.
                return listOf(
                    androidx.compose.ui.text.l_2.a(
                        ColorValue(shadow.color),
                        androidx.compose.ui.text.l_2.p,
                        m
                    ),
                    androidx.compose.ui.text.l_2.a(PackedOffset(shadow.offset), androidx.compose.ui.text.l_2.x, m),
                    shadow.blurRadius
                )
            }
            1 -> {
                val m = o1 as SaverScope
                return (o2 as LineHeightStyle.Trim).value
            }
            2 -> {
                val m = o1 as SaverScope
                return (o2 as EmojiSupportMatch).value
            }
            3 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                // Same skip rule as kind 5: when changed and 3 equals 2 the first argument is
                // false, and a false result skips the group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ContainerComposable.container(null, ComposableLambdas.content, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // The int argument is only type-checked; the key comes from the item alone.
                o1 as Int
                val item = o2 as KeyedItem
                return item.key
            }
            5 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Draws the close icon at size 24 with no content description, tinted
                    // gray_333.
                    val painter = PainterResources.painterResource(
                        kr.zalnobex.me.idus.R.drawable.close_p5,
                        6,
                        composer
                    )
                    val sizeModifier = SizeModifiers.size(
                        androidx.compose.ui.b_2.a_2.a,
                        24
                    )
                    IconComposable.icon(
                        painter, null, sizeModifier,
                        ColorResources.colorResource(composer, kr.zalnobex.me.idus.R.color.gray_333),
                        composer, 440, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val response = o1 as PurchaseOptionResponse
                val item = o2 as Item<*>
                // item.data must be a MembershipNudgingResponse, or the cast throws
                // ClassCastException.
                return PurchaseOptionData(response, item.data as MembershipNudgingResponse)
            }
            else -> {
                val m = o1 as SaverScope
                val holder = o2 as SaveableStateHolder
                // Each registry's performSave result is written into savedStates under that
                // registry's key and replaces any earlier entry; an empty result removes the key
                // instead.
                val savedStates = holder.savedStates
                val registries = holder.registries
                val keys = registries.keys
                val values = registries.values
                val metadata = registries.metadata
                // lastIndex is the last metadata word scanned. A one-word metadata array gives -1,
                // so the scan is skipped and savedStates is left as it was.
                val lastIndex = metadata.size - 2
                // Walks every occupied slot of the registry map, eight control bytes per metadata word.
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // A word that fails this mask test is skipped whole, without visiting its
                        // slots.
                        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Every group before lastIndex scans 8 slots, and the group at
                            // lastIndex scans 7. Example with lastIndex 3: group 1 gives
                            // (1-3).inv() = 1, ushr 31 = 0, so 8 slots; group 3 gives 0.inv() =
                            // -1, ushr 31 = 1, so 7 slots.
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte below 128 marks an occupied slot, whose index is
                                // group*8 + slot; for example, group 2 slot 5 is index 21.
                                if ((word and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val saved = (values[index] as RegistryHolder).performSave()
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, saved)
                                    }
                                }
                                word = word shr 8
                            }
                            // Only the group at lastIndex has fewer than eight slots, so the loop
                            // ends there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // Returns null rather than an empty map when no saved state remains.
                return if (!savedStates.isEmpty()) savedStates else null
            }
        }
    }
}
