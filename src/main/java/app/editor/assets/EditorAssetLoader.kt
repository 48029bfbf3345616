/*
 * Fills the editor SDK's filter, font, frame, overlay, audio and sticker lists from the basic
 * asset packs held in a settings holder. The object's init registers a main-menu panel and its
 * title in UiState once, when the object is first used. configureAssets wraps each list in its own
 * try, so a pack class missing at runtime (NoClassDefFoundError) skips only that list and the rest
 * are still set. Sticker categories are each guarded too, so one missing sticker pack does not
 * drop the other.
 */
package app.editor.assets

import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface
import ly.img.android.pesdk.soundstripe.panels.items.SoundstripeAudioCategoryItem
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

object EditorAssetLoader {
    /**
     * Runs once on first access to the object, such as the first configureAssets call, so the
     * panel and title are registered before any configuration. The panel and the title share one
     * id.
     */
    init {
        UiState.addPanel(PanelData("imgly_tool_mainmenu", MenuToolPanel::class.java))
        UiState.addTitle(TitleData("imgly_tool_mainmenu", R.string.pesdk_editor_title_name))
    }

    @JvmStatic
    fun configureAssets(stateHandler: SettingsHolderInterface) {
        // Inside this block each get(...) resolves against the given settings holder, so every
        // list is set on that holder's configs.
        with(stateHandler) {
            try {
                get(UiConfigFilter::class).setFilterList(FilterPackBasic.getFilterPack())
            } catch (e: NoClassDefFoundError) {
                // FilterList not found
            }

            try {
                get(UiConfigText::class).setFontList(FontPackBasic.getFontPack())
            } catch (e: NoClassDefFoundError) {
                // FontList not found
            }

            try {
                get(UiConfigFrame::class).setFrameList(FramePackBasic.getFramePack())
            } catch (e: NoClassDefFoundError) {
                // FrameList not found
            }

            try {
                get(UiConfigOverlay::class).setOverlayList(OverlayPackBasic.getOverlayPack())
            } catch (e: java.lang.NoClassDefFoundError) {
                // OverlayPack not found
            }

            // The audio track list holds exactly one category item.
            try {
                get(UiConfigAudio::class).setAudioTrackLists(arrayOf(
                    SoundstripeAudioCategoryItem()
                ))
            } catch (e: NoClassDefFoundError) {
                // AudioAssetList not found
            }

            // The outer catch covers a missing sticker config or list class. The inner catches let
            // the list be set with two, one or zero categories. If both packs are missing, an
            // empty list is still set.
            try {
                get(UiConfigSticker::class).apply {
                    setStickerLists(
                        DataSourceIdItemList<AbstractIdItem>().also {
                            try {
                                it.add(StickerPackEmoticons.getStickerCategory())
                            } catch (e: NoClassDefFoundError) {
                                // Emoticon package not found
                            }
                            try {
                                it.add(StickerPackShapes.getStickerCategory())
                            } catch (e: NoClassDefFoundError) {
                                // Shape package not found
                            }
                        }
                    )
                }
            } catch (e: NoClassDefFoundError) {
                // StickerList not found
            }
        }
    }
}
