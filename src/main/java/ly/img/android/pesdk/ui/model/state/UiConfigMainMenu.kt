package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.throwIfClassNotPresent
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.BrushToolPanel
import ly.img.android.pesdk.ui.panels.FilterToolPanel
import ly.img.android.pesdk.ui.panels.FocusToolPanel
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel
import ly.img.android.pesdk.ui.panels.TextDesignToolPanel
import ly.img.android.pesdk.ui.panels.TextToolPanel
import ly.img.android.pesdk.ui.panels.TransformToolPanel
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * This class stores all information about UI part of the main menu.
 *
 * @suppress the constructor is only used for parceling.
 */
open class UiConfigMainMenu(parcel: Parcel? = null) : ImglySettings(parcel), Parcelable {
    /**
     * Backing store for initialTool. The public property wraps it so that writes can warn about
     * single tool mode while reads pass straight through.
     */
    private var initialToolValue: String? by ValueImp(
        null, String::class.java, RevertStrategy.NONE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * The tools shown in the main menu.
     */
    @Suppress("DEPRECATION")
    var toolList: DataSourceIdItemList<ToolItem> by ValueImp(
        DataSourceIdItemList<ToolItem>(), DataSourceIdItemList::class.java, RevertStrategy.NONE, true,
        arrayOf<String>(), null, null, null, null, null
    )
        /**
         * The setter is private. Callers replace the contents through setToolList, which also
         * refreshes the single tool id, instead of swapping the list instance.
         */
        private set
    /** In this mode, the given [toolList] is only shown and no host view is visible anymore. Default value is true.
     */
    var singleToolUse: Boolean by ValueImp(
        true, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(), null, null, null, null, null
    )
    /**
     * If enabled, a confirmation dialog is shown when the editor is closed. Default value is true.
     */
    var showConfirmCloseDialog: Boolean by ValueImp(
        true, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(), null, null, null, null, null
    )


    /**
     * Ids for which a one-item toolList can switch the editor into single tool mode. Sticker,
     * text, text design, frame and audio are deliberately not listed, so a lone tool of those
     * kinds still shows the host menu.
     */
    private val singleToolUseTools = setOf(
        "imgly_tool_composition",
        "imgly_tool_trim",
        "imgly_tool_transform",
        "imgly_tool_filter",
        "imgly_tool_adjustment",
        "imgly_tool_focus",
        "imgly_tool_overlay",
        "imgly_tool_brush"
    )

    /**
     * The initial tool that should be pre-selected.
     */
    var initialTool: String?
        get() = initialToolValue
        set(value) {
            // The value is stored even in single tool mode. It takes effect again if the tool list
            // later changes so that single tool mode no longer applies.
            initialToolValue = value
            // Only a warning is logged. The assignment above is not rejected.
            if (isInSingleToolMode) {
                Log.w("IMG.LY", "Initial tool is ignored while in single tool mode")
            }
        }

    /**
     * Quick options shown in the main menu, grouped and separated by space items.
     * Ids: 4 = remove background, 3 = mute, 2 = play/pause, 0 = undo, 1 = redo.
     */
    var quickOptionsList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().also {
            // Items are given as groups of options. The whole list is then filled with SpaceItem
            // separators between the groups. The non-VESDK branch of onCreate later replaces ids 3
            // and 2 with further SpaceItems.
            @Suppress("DEPRECATION")
            SpaceItem.fillListSpacedByGroups(
                list = it,
                groups = listOf(
                    listOf(
                        ToggleOption(4, R.string.pesdk_common_remove_bg,
                            ImageSource.create(R.drawable.imgly_icon_bgremoval)),
                        ToggleOption(3, R.string.pesdk_editor_title_name,
                            ImageSource.create(R.drawable.imgly_icon_mute_unmute))
                    ),
                    listOf(ToggleOption(2, R.string.pesdk_editor_title_name,
                        ImageSource.create(R.drawable.imgly_icon_play_pause_option))),
                    listOf(HistoryOption(0, R.drawable.imgly_icon_undo, false),
                        HistoryOption(1, R.drawable.imgly_icon_redo, false))
                )
            )
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /** In this mode, the user gets the result directly from the main menu and does not see the
     * host main menu ui. This is only valid if the tool-list contains exactly 1 item that
     * supports single tool use.
     */
    val isInSingleToolMode: Boolean
        get() {
            // All three conditions must hold. For example, a single "imgly_tool_text" entry is not
            // single tool mode because that id is not in singleToolUseTools. Two transform entries
            // are not single tool mode either, because size must be exactly 1. first() is only
            // reached once size == 1, so an empty list never throws here.
            return singleToolUse
                    && (toolList.size == 1)
                    && singleToolUseTools.contains(toolList.first().id)
        }

    /**
     * @suppress
     */
    override fun hasChanges(): Boolean = false

    /**
     * @suppress
     */
    override fun hasNonDefaults(): Boolean = false

    /**
     * @suppress
     */
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * @suppress
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        // The superclass is set up first, so product, hasFeature and the stored lists read below
        // are already available.
        super.onCreate()

        // Replace unavailable options (play/pause and mute) with SpaceItem
        if (product != IMGLYProduct.VESDK) {
            // Items are replaced in place rather than removed, so the list keeps its length and
            // the group spacing built by fillListSpacedByGroups stays intact. Ids 3 and 2 are the
            // mute and play/pause toggles. Undo, redo and remove background are kept.
            for (i in 0 until quickOptionsList.size) {
                val item = quickOptionsList[i]
                // Only ids 3 and 2 are affected. A SpaceItem placed earlier at that index takes
                // the place of the option entirely.
                if (item.id == 3 || item.id == 2) {
                    quickOptionsList[i] = SpaceItem()
                }
            }
        }

        // Runs only when no tools were configured before creation, so a caller's list set before
        // onCreate is never overwritten. Tools are appended in a fixed order: video tools first,
        // when the product is VESDK, then the shared photo tools. That order is the order shown in
        // the menu.
        if (toolList.size == 0) {
            // add tools that are available
            var hasVideoTools = false
            // Composition, trim and audio are offered only for the VESDK product. Other products
            // skip straight to the photo tools.
            if (product == IMGLYProduct.VESDK) {
                if (hasFeature(Feature.COMPOSITION)) {
                    try {
                        // A missing optional module surfaces as NoClassDefFoundError here, before
                        // any ToolItem is built. The catch below then drops only this tool, and
                        // the other tools are still added.
                        throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel") // check whether ui module is available
                        toolList.add(ToolItem(
                            "imgly_tool_composition",
                            ly.img.android.pesdk.ui.video_composition.R.string.vesdk_video_composition_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_video_composition)
                        ))
                        // Set only after add succeeds, so a thrown NoClassDefFoundError leaves the
                        // flag false.
                        hasVideoTools = true
                    } catch (e: NoClassDefFoundError) {
                        // ui module is not available
                    }
                }
                // Composition and trim exclude each other. When the composition tool was added,
                // trim is skipped. When the composition module is missing, NoClassDefFoundError
                // leaves hasVideoTools false, so trim is still offered.
                if (hasFeature(Feature.TRIM) && !hasVideoTools) { // add trim tool only if composition tool isn't already added
                    try {
                        throwIfClassNotPresent(VideoTrimToolPanel::class) // check whether ui module is available
                        toolList.add(ToolItem(
                            "imgly_tool_trim",
                            ly.img.android.pesdk.ui.video_trim.R.string.vesdk_video_trim_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_trim))
                        )
                    } catch (e: NoClassDefFoundError) {
                        // ui module is not available
                    }
                }
                if (hasFeature(Feature.AUDIO)) {
                    try {
                        throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel") // check whether ui module is available
                        toolList.add(ToolItem(
                            "imgly_tool_audio_overlay_options",
                            ly.img.android.pesdk.ui.audio_composition.R.string.vesdk_audio_composition_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_audio))
                        )
                    } catch (e: NoClassDefFoundError) {
                        // ui module is not available
                    }
                }
            }
            if (hasFeature(Feature.TRANSFORM)) {
                try {
                    throwIfClassNotPresent(TransformToolPanel::class) // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_transform",
                        ly.img.android.pesdk.ui.transform.R.string.pesdk_transform_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_transform))
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.FILTER)) {
                try {
                    throwIfClassNotPresent(FilterToolPanel::class) // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_filter",
                        ly.img.android.pesdk.ui.filter.R.string.pesdk_filter_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_filters))
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.ADJUSTMENTS)) {
                try {
                    throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.AdjustmentToolPanel") // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_adjustment",
                        ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_adjust)
                    ))
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.FOCUS)) {
                try {
                    throwIfClassNotPresent(FocusToolPanel::class) // check whether ui module is available
                    toolList.add(
                        ToolItem(
                            "imgly_tool_focus",
                            ly.img.android.pesdk.ui.focus.R.string.pesdk_focus_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_focus)
                        )
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.STICKER)) {
                try {
                    throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.StickerToolPanel") // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_sticker_selection",
                        ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_sticker))
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.TEXT)) {
                try {
                    throwIfClassNotPresent(TextToolPanel::class) // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_text",
                        ly.img.android.pesdk.ui.text.R.string.pesdk_text_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_text))
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.TEXT_DESIGN)) {
                try {
                    throwIfClassNotPresent(TextDesignToolPanel::class) // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_text_design",
                        ly.img.android.pesdk.ui.text_design.R.string.pesdk_textDesign_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_text_design))
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.OVERLAY)) {
                try {
                    throwIfClassNotPresent("ly.img.android.pesdk.ui.panels.OverlayToolPanel") // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_overlay",
                        ly.img.android.pesdk.ui.overlay.R.string.pesdk_overlay_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_overlay))
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.FRAME)) {
                try {
                    throwIfClassNotPresent(FrameOptionToolPanel::class) // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_frame",
                        ly.img.android.pesdk.ui.frame.R.string.pesdk_frame_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_frame))
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
            if (hasFeature(Feature.BRUSH)) {
                try {
                    throwIfClassNotPresent(BrushToolPanel::class) // check whether ui module is available
                    toolList.add(ToolItem(
                        "imgly_tool_brush",
                        ly.img.android.pesdk.ui.brush.R.string.pesdk_brush_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_brush))
                    )
                } catch (e: NoClassDefFoundError) {
                    // ui module is not available
                }
            }
        }

        // Runs for both the default list built above and a list restored from the parcel, so the
        // menu state matches the list as it stands after creation.
        setSingleToolId()
    }

    /**
     * Sets the tools you need.
     */
    fun setToolList(vararg toolList: ToolItem) {
        // The vararg array is copied into a List before being handed to the deprecated set.
        @Suppress("DEPRECATION")
        this.toolList.set(toolList.toList())

        setSingleToolId()
    }

    /**
     * Replace the [toolList] content with [toolList]
     */
    fun setToolList(toolList: List<ToolItem>) {
        this.toolList.set(toolList)

        setSingleToolId()
    }

    /**
     * Must run after every change of toolList. This keeps UiStateMenu's single tool id in step
     * with isInSingleToolMode, and resets it to null when the mode no longer applies.
     */
    private fun setSingleToolId() {
        // first() is safe here only because isInSingleToolMode has already confirmed that exactly
        // one item exists.
        getStateModel(UiStateMenu::class).singleToolId = if (isInSingleToolMode) toolList.first().id else null

        // Warns here as well as in the initialTool setter, because the mode can start after
        // initialTool was set, for example by a later setToolList call.
        if (isInSingleToolMode && initialToolValue != null) {
            Log.w("IMG.LY", "Initial tool is ignored while in single tool mode")
        }
    }

    /**
     * @suppress
     */
    companion object {
        /** @suppress */
        val TRANSFORM_TOOL_ID = "imgly_tool_transform"

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<UiConfigMainMenu> = object : Parcelable.Creator<UiConfigMainMenu> {
            // Restores through the parcel constructor, so ImglySettings reads the stored values
            // back from the same parcel.
            override fun createFromParcel(source: Parcel) = UiConfigMainMenu(source)
            override fun newArray(size: Int) = arrayOfNulls<UiConfigMainMenu>(size)
        }
    }
}
