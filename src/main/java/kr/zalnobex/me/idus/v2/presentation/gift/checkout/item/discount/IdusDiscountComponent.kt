/*
 * Custom layout that inflates the gift checkout discount layout and corrects the point entry field
 * as the user types. On each text change, unless the bound view model is locked, the typed amount
 * is clamped against maxPoint and totalPoint and stored in formattedText. The corrected value is
 * written back into the field only when it differs from what was typed, so the second text change
 * caused by that write leaves the text alone. setViewModel binds the view model and flushes
 * pending bindings at once.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.item.discount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import kr.jalveren.iduscommon.v2.util.ViewUtils
import kr.zalnobex.me.idus.R
import pk.DiscountFocusListener
import pk.DiscountPriceUtils
import so.IdusDiscountBinding

class IdusDiscountComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {

    val binding: IdusDiscountBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_component_gift_checkout_idus_discount,
            this,
            true
        )

        setBackgroundResource(R.color.white)
        orientation = VERTICAL

        binding.tvUsePoint.apply {
            ViewUtils.afterTextChanged(this) { value ->
                binding.viewModel?.apply {
                    if (isLocked.not()) {
                        // Clamp the typed amount to the usable point limits
                        val finalAmount = if (value.isNotEmpty()) {
                            val inputAmount =
                                DiscountPriceUtils.toIntValue(DiscountPriceUtils.digitsOnly(value))
                            // Positive input above maxPoint is capped at maxPoint, and the result
                            // is then capped at totalPoint; for example, with maxPoint 5000 and
                            // totalPoint 3000, typing 7000 gives 5000, and 3000 - 5000 <= 0 turns
                            // it into "3000". Zero or negative input skips the maxPoint cap.
                            val actualAmount = when {
                                inputAmount > 0 -> inputAmount.takeIf { it <= maxPoint } ?: maxPoint
                                else -> inputAmount
                            }
                            when {
                                (totalPoint - actualAmount) <= 0 -> totalPoint.toInt()
                                else -> actualAmount
                            }.toString()
                        } else {
                            // An empty field stays empty rather than being forced to zero.
                            value
                        }
                        formattedText = finalAmount

                        if (finalAmount != value) {
                            binding.tvUsePoint.apply {
                                setText(formattedText)
                                // Puts the cursor at the end after the text is replaced.
                                setSelection(text?.length ?: 0)
                            }
                        }
                    }
                }
            }
        }
        binding.tvUsePoint.onFocusChangeListener = DiscountFocusListener()
    }

    fun setViewModel(viewModel: DiscountItemViewModel?) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
