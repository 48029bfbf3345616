/*
 * Drives the birthday screen by writing into the fields of BirthdayFields. It seeds the date with
 * today, keeps one selected item, and derives the subtitle and birthday flag from that selection.
 */
package birthday2

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import ui.state.SelectableItem
import app.event3.BaseEventViewModel
import app.resources.ResourceStringProvider
import app.result5.UiEvent
import app.reward.RewardState
import app.reward.RewardType
import app.ui.flags.ViewFlags
import app.util3.addChangeCallback
import io.reactivex.disposables.a_2
import java.util.Calendar

internal class BirthdayViewModel(
    private val dateMillis: Long,
    private val name: String?,
    private val stringProvider: ResourceStringProvider,
    private val useCase: TaggedHolder,
    private val logService: ViewFlags
) : BaseEventViewModel() {

    private val fields = BirthdayFields()
    private val disposables = a_2()
    private val items = ObservableArrayList<SelectableItem>()
    private val selected = ObservableField<SelectableItem>()

    /**
     * True only when dateMillis is positive and name is non-null.
     */
    private val isValid = dateMillis > 0 && name != null

    /**
     * Clears the held disposables once the view model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * A RewardType.Typed event selects its type, then reports RewardState.Nothing through
     * onEntityAdded.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is RewardType.Typed -> {
                selectDate(entity.type)
                onEntityAdded(RewardState.Nothing)
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        logService
            .observeLogs(this)

        // Calendar.MONTH is zero-based, so January is stored as 0.
        val cal = Calendar.getInstance()
        fields.year.set(cal.get(Calendar.YEAR))
        fields.month.set(cal.get(Calendar.MONTH))
        fields.day.set(cal.get(Calendar.DAY_OF_MONTH))
        // Each change of isDateEnabled recomputes subtitle and isBirthday from the current
        // selection; with nothing selected, subtitle becomes null and isBirthday false.
        fields.isDateEnabled
            .addChangeCallback {
                fields.subtitle.set(selected.get()?.label)
                fields.isBirthday.set((selected.get()?.key == "BIRTHDAY"))
            }
    }

    fun selectDate(item: SelectableItem) {
        // Only items equal to the given one are marked selected and all others are cleared; an
        // item not in the list still becomes the selection.
        items.forEach {
            it.selected.set((it == item))
        }
        selected.set(item)
        // isBirthday is true only when the selected key is exactly "BIRTHDAY".
        fields.isBirthday.set((selected.get()?.key == "BIRTHDAY"))
        fields.subtitle.set(item.label)
    }


    interface BirthdayViewModelFactory {
        fun create(
            dateMillis: Long,
            name: String?,
            logService: ViewFlags
        ): BirthdayViewModel
    }
}
