/*
 * Builds the default quick-option list for the sprite duration panel and keeps it as a parcelable
 * settings value. generateList creates one play/pause toggle and two history options, for undo and
 * redo, and passes them as groups to SpaceItem.fillListSpacedByGroups, which fills the list. The
 * panel reads the result through quickOptionListTrimView.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel

open class UiConfigSpriteDuration(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /**
     * The default comes from generateList, called once per instance during construction;
     * DataSourceArrayList is passed as the value's class and RevertStrategy.PRIMITIVE as its
     * revert strategy.
     */
    @JvmField
    val quickOptionListValue = ValueImp(
            generateList(),
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null,
            null,
            null,
            null,
            null
    )
    /**
     * Delegates reads and writes to quickOptionListValue, so assigning here replaces the stored
     * list rather than editing it.
     */
    var quickOptionListTrimView by quickOptionListValue

    private fun generateList(): DataSourceArrayList<*> {
        val list = DataSourceArrayList<Any?>()

        val playPauseList = listOf(
                ToggleOption(SpriteDurationToolPanel.OPTION_PLAY_PAUSE, R.string.pesdk_editor_title_name,
                        ImageSource.create(R.drawable.imgly_icon_play_pause_option))
        )

        val historyItemList = listOf(
                HistoryOption(SpriteDurationToolPanel.OPTION_UNDO, R.drawable.imgly_icon_undo, false),
                HistoryOption(SpriteDurationToolPanel.OPTION_REDO, R.drawable.imgly_icon_redo, false)
        )

        // The groups are passed in display order; the first one is empty, so all the items come
        // from the play/pause group and the history group.
        SpaceItem.fillListSpacedByGroups(0, list, listOf(
                emptyList(),
                playPauseList,
                historyItemList
        ))

        return list
    }

    companion object {
        /**
         * Parcelable requires this field; createFromParcel rebuilds an instance through the Parcel
         * constructor.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigSpriteDuration> {
            override fun createFromParcel(source: Parcel) = UiConfigSpriteDuration(source)
            override fun newArray(size: Int) = arrayOfNulls<UiConfigSpriteDuration>(size)
        }
    }

    /**
     * Both checks always return false, and being final they cannot be changed by subclasses.
     */
    final override fun hasNonDefaults(): Boolean = false
    final override fun hasChanges(): Boolean = false
}
