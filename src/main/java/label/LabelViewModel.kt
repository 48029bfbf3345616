package label

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * An expandable label row (LabelBinding3; its implementation ToggleItemBinding): [title] shows in the label, [description]
 * shows below it while [expanded] is set. A click flips [expanded] and posts to [events].
 */
class LabelViewModel(
    @JvmField val title: String?,
    @JvmField val description: SpannableStringBuilder?,
    @JvmField val events: BaseEventViewModel,
    @JvmField val expanded: ObservableBoolean = ObservableBoolean()
)
