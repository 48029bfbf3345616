package survey.answer

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One answer of a review survey question. [value] identifies the answer, [nextQuestion] names the
 * follow-up question it opens (null for none), and [selected] starts from [isSelected].
 */
class SurveyAnswerItem(
    @JvmField val value: String,
    @JvmField val displayName: String,
    @JvmField val imageUrl: String?,
    @JvmField val nextQuestion: String?,
    isSelected: Boolean,
    @JvmField val allowCustomText: Boolean,
    @JvmField val customText: String,
) {
    @JvmField
    val selected = MutableStateFlow(isSelected)

    /**
     * Marks this answer selected; clearing the other answers of the question is the caller's job.
     */
    fun select() {
        selected.value = true
    }
}
