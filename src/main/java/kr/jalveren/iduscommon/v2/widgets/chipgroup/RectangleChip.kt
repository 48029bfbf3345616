/*
 * A chip with a text and an icon whose taps are reported to the search home view model as events.
 * setViewModel sets the text and wires both listeners. The icon sends ChipEvent.Search with the
 * text and this chip, and the text sends ChipEvent.Query.
 */
package kr.jalveren.iduscommon.v2.widgets.chipgroup

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import chipevent.ChipEvent
import databinding.LayoutComponentRectangleChipBinding
import eventsender.EventSender
import kr.jalveren.iduscommon.v2.widgets.chipgroup.RectangleChip.ChipItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.search.home.viewmodel.SearchHomeViewModel

class RectangleChip : FrameLayout {

    constructor(context: Context) : super(context, null, 0)

    /**
     * Because attachToRoot is true, the layout becomes this frame's child while the property is
     * initialised, before any setter runs.
     */
    val binding: LayoutComponentRectangleChipBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_component_rectangle_chip,
        this,
        true
    )

    fun setViewModel(viewModel: ChipItem) {
        setText(viewModel.text)

        // Both lambdas ignore their String argument and send viewModel.text captured at this call.
        // A later setText therefore does not change what the events carry.
        val onIconClick: (String) -> Unit = {
            viewModel.viewModel.sendEvent(
                ChipEvent.Search(
                    viewModel.text,
                    this@RectangleChip
                )
            )
        }

        val onTextClick: (String) -> Unit = {
            viewModel.viewModel.sendEvent(
                ChipEvent.Query(viewModel.text)
            )
        }

        binding.apply {
            ic.setOnClickListener { onIconClick(tv.text.toString()) }
            tv.setOnClickListener { onTextClick(tv.text.toString()) }
        }
    }

    fun setContainerClickListener(event: (String) -> Unit) {
        // The whole chip reports the label currently shown, read at click time.
        setOnClickListener { event(binding.tv.text.toString()) }
    }

    fun setDrawable(res: Int) {
        binding.ic.setImageResource(res)
    }

    fun setText(text: String) {
        binding.tv.setText(text)
    }

    class ChipItem(
        val text: String,
        searchHomeViewModel: SearchHomeViewModel
    ) {
        val viewModel: EventSender = searchHomeViewModel
    }
}
