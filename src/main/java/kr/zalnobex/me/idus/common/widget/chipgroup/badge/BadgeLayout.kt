/*
 * Renders one badge from a BadgeItem. setData clears the old children and picks a builder by
 * displayType, with setBadge used when the type is absent. Each builder inflates its binding once,
 * keeps it in a field, and re-adds that same root on later calls. Each builder returns early,
 * leaving the layout empty, when there is nothing to show. That means an empty label, or a null
 * imageUrl for IMAGE. Color strings are parsed with Color.parseColor in setBadge and with
 * IntentLauncher.parseColorOrDefault elsewhere.
 */
package kr.zalnobex.me.idus.common.widget.chipgroup.badge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import kr.zalnobex.me.idus.R

import app.model.IntentLauncher

import app.badge2.BadgeItem
import binding.LayoutBadgeBinding
import binding.LayoutBadgeImageBinding
import binding.LayoutBadgeMembershipBinding
import binding.LayoutBadgeRectangleBinding
import binding.LayoutBadgeRoundBinding

class BadgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * Inflated lazily and reused across setData calls. A root can be re-added only because
     * setData's removeAllViews detaches it first, since Android throws when adding a view that
     * still has a parent.
     */
    private lateinit var binding: LayoutBadgeBinding
    private lateinit var bindingBadgeImage: LayoutBadgeImageBinding
    private lateinit var bindingRectangle: LayoutBadgeRectangleBinding
    private lateinit var bindingRound: LayoutBadgeRoundBinding
    private lateinit var bindingMembership: LayoutBadgeMembershipBinding


    private fun setBadge(viewModel: BadgeItem) {
        val text = viewModel.label
        val url = viewModel.imageUrl

        // Returns before inflating or adding anything, so after setData the layout stays empty.
        if (text.isEmpty()) return

        if (!this::binding.isInitialized) {
            val layoutInflater = LayoutInflater.from(context)
            binding = LayoutBadgeBinding.inflate(layoutInflater, null, false)
        }
        addView(binding.root)

        val container = binding.container
        val textView = binding.textView

        binding.apply {
            desc = url
            iconView.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            textView.text = viewModel.label
        }

        try {
            // A missing type falls back to BadgeType.NONE's colors.
            val type = viewModel.type ?: BadgeType.NONE

            // A custom background tints the NONE-style drawable. Otherwise the tint is cleared
            // first, so a reused binding does not keep the previous badge's tint over the type's
            // drawable.
            viewModel.backgroundColor?.let {
                container.setBackgroundResource(R.drawable.rectangle_solide_ffffff_stroke_e5e5e5_radius_2)
                container.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
            } ?: run {
                container.backgroundTintList = null
                container.setBackgroundResource(type.color.backgroundRes)
            }

            viewModel.textColor?.let{
                textView.setTextColor(Color.parseColor(it))
            } ?: textView.setTextColor(textView.context.getColor(type.color.textColorRes))
        } catch (e: IllegalArgumentException) {
            container.backgroundTintList = null
            container.setBackgroundResource(BadgeColor.NONE.backgroundRes)
            textView.setTextColor(textView.context.getColor(BadgeColor.NONE.textColorRes))
        }

        // Applies the data-bound desc now instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    private fun setBadgeImage(viewModel: BadgeItem) {
        // Only null skips the badge; an empty URL string is still added.
        val imageUrl = viewModel.imageUrl ?: return

        if (!this::bindingBadgeImage.isInitialized) {
            val layoutInflater = LayoutInflater.from(context)
            bindingBadgeImage = LayoutBadgeImageBinding.inflate(layoutInflater, null, false)
        }
        addView(bindingBadgeImage.root)

        bindingBadgeImage.apply {
            desc = imageUrl
            executePendingBindings()
        }
    }

    private fun setMembershipBadge(viewModel: BadgeItem) {
        if (viewModel.label.isEmpty()) return

        if (!this::bindingMembership.isInitialized) {
            val layoutInflater = LayoutInflater.from(context)
            bindingMembership = LayoutBadgeMembershipBinding.inflate(layoutInflater, null, false)
        }
        addView(bindingMembership.root)

        bindingMembership.apply {
            titleText.text = viewModel.label
            // White is passed as the default color when the text color string is used.
            viewModel.textColor?.let { textColor ->
                titleText.setTextColor(
                    IntentLauncher.parseColorOrDefault(
                        context = getContext(),
                        color = getContext().getColor(R.color.white),
                        colorString = textColor
                    )
                )
            }
            // The background is tinted rather than replaced, with color_f5f5f5 passed as the
            // default.
            viewModel.backgroundColor?.let { bgColor ->
                layout.backgroundTintList = ColorStateList.valueOf(
                    IntentLauncher.parseColorOrDefault(
                        context = getContext(),
                        color = getContext().getColor(R.color.color_f5f5f5),
                        colorString = bgColor
                    )
                )
            }
        }
    }

    private fun setRectangleBadge(viewModel: BadgeItem) {
        val header = viewModel.label
        val imageUrl = viewModel.imageUrl

        if (header.isEmpty()) return

        if (!this::bindingRectangle.isInitialized) {
            val layoutInflater = LayoutInflater.from(context)
            bindingRectangle = LayoutBadgeRectangleBinding.inflate(layoutInflater, null, false)
        }

        addView(bindingRectangle.root)

        bindingRectangle.apply {
            desc = imageUrl
            icon.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewModel.textColor?.let {
                label.text = viewModel.label
                label.setTextColor(
                    IntentLauncher.parseColorOrDefault(
                        context = label.context,
                        color = label.context.getColor(R.color.gray_666),
                        colorString = it
                    )
                )
            }
            viewModel.backgroundColor?.let {
                // Unlike setBadge, this replaces the container's background with a plain color
                // instead of tinting a drawable.
                container.setBackgroundColor(
                    IntentLauncher.parseColorOrDefault(
                        context = context,
                        color = context.getColor(R.color.color_f5f5f5),
                        colorString = it
                    )
                )
            }
            executePendingBindings()
        }
    }

    /**
     * Same pattern as the rectangle badge. The icon is shown only for a non-empty URL, and colors
     * are applied only when their strings are present, with gray_666 and color_f5f5f5 passed as
     * defaults.
     */
    private fun setRoundBadge(viewModel: BadgeItem) {
        val header = viewModel.label
        val url = viewModel.imageUrl

        if (header.isEmpty()) return

        if (!this::bindingRound.isInitialized) {
            val layoutInflater = LayoutInflater.from(context)
            bindingRound = LayoutBadgeRoundBinding.inflate(layoutInflater, null, false)
        }
        addView(bindingRound.root)

        val label = bindingRound.label

        bindingRound.apply {
            desc = url
            icon.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            label.text = viewModel.label
            viewModel.textColor?.let {
                label.setTextColor(
                    IntentLauncher.parseColorOrDefault(
                        context = getContext(),
                        color = getContext().getColor(R.color.gray_666),
                        colorString = it
                    )
                )
            }
            viewModel.backgroundColor?.let {
                container.setBackgroundColor(
                    IntentLauncher.parseColorOrDefault(
                        context = context,
                        color = context.getColor(R.color.color_f5f5f5),
                        colorString = it
                    )
                )
            }
            executePendingBindings()
        }
    }

    fun setData(viewModel: BadgeItem) {
        // Must run before any builder, because each builder re-adds a cached root that would
        // otherwise still be attached.
        removeAllViews()

        // A null displayType sends the item to setBadge; `return` here just ends setData with that
        // call's Unit.
        val displayType = viewModel.displayType ?: return setBadge(viewModel)

        when (displayType) {
            BadgeDisplayType.ROUND -> setRoundBadge(viewModel)
            BadgeDisplayType.RECTANGLE -> setRectangleBadge(viewModel)
            BadgeDisplayType.IMAGE -> setBadgeImage(viewModel)
            BadgeDisplayType.MEMBERSHIP -> setMembershipBadge(viewModel)
        }
    }
}
