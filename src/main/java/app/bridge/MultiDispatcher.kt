/*
 * Bundles an RxJava Action and error Consumer whose bodies only write to AppLog with stateless
 * static helpers that build display text. The helpers produce bold name-and-alias pairs, reaction
 * labels and counts with optional colour spans, plain string concatenations, and coupon condition
 * and availability strings. Reaction helpers read strings and the context through
 * IReactionStringProvider, while coupon helpers use StringProvider. Neither callback reads kind,
 * and the helpers share no state, so they can be called in any order.
 */
package app.bridge

import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import java.util.Locale

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.CouponLinkType
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider.Code

import app.logging2.AppLog
import provider.StringProvider

// Implements several single-method callbacks at once; [kind] selects which behaviour
// the shared methods run.
class MultiDispatcher(@JvmField val kind: Int) :
    io.reactivex.functions.Action,
    io.reactivex.functions.Consumer<Any?> {

    /**
     * A null or non-Throwable argument makes the cast throw instead of being logged.
     */
    override fun accept(error: Any?) {
        AppLog.error(error as Throwable)
    }

    /**
     * Logs the same fixed success message on every completion, whatever kind holds.
     */
    override fun run() {
        AppLog.debug("ProcessPostSignInUseCase", "success : process post signIn")
    }

    companion object {
        @JvmStatic
        fun formatNameWithAlias(name: String, alias: String): SpannedString = buildSpannedString {
            // Only the name is bold. For example, name "Kim" with alias "K" gives "Kim (K)", and
            // an empty alias leaves just the bold name.
            bold { append(name) }
            if (alias.isNotEmpty()) append(" ($alias)")
        }

        // Bit 8 of [flags] picks gray_scale01 instead of gray_scale03; bit 4 clears the last argument.
        @JvmStatic
        fun buildCountLabel(provider: IReactionStringProvider, count: Int, highlightIfActive: Boolean, flags: Int): CharSequence {
            // Worked values: flags 12 passes gray_scale01 and false as the last argument, while
            // flags 0 passes gray_scale03 and true.
            return provider.createReactionText(
                count,
                if ((flags and 8) != 0) R.color.gray_scale01 else R.color.gray_scale03,
                highlightIfActive,
                (flags and 4) == 0
            )
        }

        /**
         * The when is exhaustive over the four Code values, so adding a constant to Code forces a
         * new branch here.
         */
        @JvmStatic
        fun reactionLabel(provider: IReactionStringProvider, code: Code): String = when (code) {
            Code.COMMENT -> provider.getString(R.string.id_071_Reply)
            Code.WRITE_COMMENT -> provider.getString(R.string.write_comment)
            Code.EMPATHY -> provider.getString(R.string.empathy)
            Code.DO_EMPATHY -> provider.getString(R.string.do_empathy)
        }

        @JvmStatic
        fun buildReactionText(
            provider: IReactionStringProvider,
            code: Code,
            count: Int,
            isEmphasized: Boolean,
            disabled: Boolean,
            defaultColor: Int,
        ): SpannedString {
            // With a zero or negative count, EMPATHY shows the DO_EMPATHY prompt, and every other
            // code, COMMENT included, shows the WRITE_COMMENT prompt.
            val innerText = if (count > 0) provider.getReactionString(code)
            else when (code) {
                Code.EMPATHY -> provider.getReactionString(Code.DO_EMPATHY)
                else -> provider.getReactionString(Code.WRITE_COMMENT)
            }
            // Caps the shown number: 0 or less shows none, 42 stays "42", and 1000 becomes "999+".
            val rawCount = when {
                count <= 0 -> ""
                count > 999 -> "999+"
                else -> count.toString()
            }
            return when {
                // No colour span is added here, so the text takes whatever colour the view
                // applies.
                disabled -> buildSpannedString {
                    append(innerText)
                    if (rawCount.isNotEmpty()) {
                        append(" ")
                        bold { append(rawCount) }
                    }
                }
                else -> {
                    // defaultColor is a colour resource id resolved through the context.
                    // colorPrimary replaces it only when emphasized and count is above zero.
                    val color = provider.context.getColor(
                        if (isEmphasized && count > 0) R.color.colorPrimary else defaultColor
                    )
                    buildSpannedString {
                        // One span covers both label and count so they share a colour, with the
                        // count also bold.
                        inSpans(ForegroundColorSpan(color)) {
                            append(innerText)
                            if (rawCount.isNotEmpty()) {
                                append(" ")
                                bold { append(rawCount) }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun concatStrings(part1: String, part2: String, part3: String, part4: String, part5: String): String {
            // Joins the five parts in order with no separator.
            return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString()
        }

        @JvmStatic
        fun appendIntAndString(sb: StringBuilder, value: Int, suffix: String): String {
            // Mutates the caller's builder and returns its whole contents, including any text it
            // already held.
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun appendStrings(key: String, suffix: String, sb: StringBuilder): String {
            // Appends key and then suffix to the caller's builder and returns everything it holds.
            sb.append(key.toString())
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun buildListString(prefix: String, separator: String, suffix: String, list1: List<*>, list2: List<*>): StringBuilder {
            // Each list is appended through its own toString, for example "[a, b]".
            return StringBuilder(prefix).append(list1).append(separator).append(list2).append(suffix)
        }

        /**
         * Comment counts always use gray_scale01 and are never highlighted, so a count of 0 shows
         * the write-comment prompt.
         */
        @JvmStatic
        fun commentCountText(
            provider: IReactionStringProvider,
            count: Int
        ): SpannedString = buildReactionText(
            provider           = provider,
            code               = Code.COMMENT,
            count              = count,
            isEmphasized       = false,
            disabled           = false,
            defaultColor       = R.color.gray_scale01
        )

        @JvmStatic
        fun formatCouponCondition(
            provider: StringProvider,
            type: DiscountType?,
            goalAmount: Float,
            amount: Float
        ): String {
            // Percentage coupons with a positive goal format amount then goalAmount with
            // condition3. Every other case formats amount alone, and Locale.KOREA keeps number
            // formatting independent of the device locale.
            return if (type == DiscountType.PERCENTAGE && goalAmount > 0f) {
                String.format(Locale.KOREA, provider.getString(R.string.format_coupon_box_condition3), amount, goalAmount)
            } else {
                String.format(Locale.KOREA, provider.getString(R.string.format_coupon_condition), amount)
            }
        }

        @JvmStatic
        fun couponAvailableText(
            resourceProvider: StringProvider,
            type: CouponLinkType?
        ): String {
            // Null or UNKNOWN returns an empty string without any resource lookup.
            if (type == null || type == CouponLinkType.UNKNOWN) return ""
            return resourceProvider.getString(
                when (type) {
                    CouponLinkType.SHOWROOM  -> R.string.coupon_available_showroom
                    CouponLinkType.CATEGORY  -> R.string.coupon_available_category
                    CouponLinkType.GIFT      -> R.string.move_to_gift_shop
                    // Any other type not listed falls back to the product text (CouponLinkType has no CATEGORY_SHOP).
                    else                     -> R.string.coupon_available_product
                }
            )
        }
    }
}
