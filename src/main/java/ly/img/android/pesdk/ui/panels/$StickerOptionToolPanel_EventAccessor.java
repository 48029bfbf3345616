package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;

/**
 * Wires the events that StickerOptionToolPanel handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $StickerOptionToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("HistoryState.HISTORY_CREATED",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(15));
        synchronyCalls.put("HistoryState.REDO",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(14));
        synchronyCalls.put("HistoryState.UNDO",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(13));
        synchronyCalls.put("ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(13));
        synchronyCalls.put("ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(14));
        synchronyCalls.put("ImageStickerLayerSettings.CONFIG",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(12));
        synchronyCalls.put("ImageStickerLayerSettings.REMOVE_BACKGROUND",
                new ly.img.android.pesdk.backend.layer.e_2(15));
        synchronyCalls.put("ImageStickerLayerSettings.SpriteLayer.COLORIZE_COLOR",
                new ly.img.android.pesdk.backend.layer.e_2(14));
        synchronyCalls.put("ImageStickerLayerSettings.SpriteLayer.SOLID_COLOR",
                new ly.img.android.pesdk.backend.layer.c_2(13));
        synchronyCalls.put("LayerListSettings.LAYER_LIST",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(14));
        synchronyCalls.put("LayerListSettings.SELECTED_LAYER",
                new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(15));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(15);

    @Override
    public Call getInitCall() {
        return initCall;
    }

    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    /** Handles HistoryState.UNDO. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.REDO. */
    public static void o(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.HISTORY_CREATED. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles LayerListSettings.LAYER_LIST. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles LayerListSettings.SELECTED_LAYER. */
    public static void n(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles ImageStickerLayerSettings.SpriteLayer.SOLID_COLOR. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).updateColorOptions();
    }

    /** Handles ImageStickerLayerSettings.SpriteLayer.COLORIZE_COLOR. */
    public static void l(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).updateColorOptions();
    }

    /** Handles ImageStickerLayerSettings.CONFIG. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).updateColorOptions();
    }

    /** Handles ImageStickerLayerSettings.REMOVE_BACKGROUND. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).updateRemoveBackgroundOption();
    }

    /** Handles ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED. */
    public static void i(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).updateRemoveBackgroundOption();
    }

    /** Handles ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED. */
    public static void f(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((StickerOptionToolPanel) target).updateRemoveBackgroundOption();
    }

    /** Replays every handler whose event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ((StickerOptionToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
        }
        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST") || eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ((StickerOptionToolPanel) target).onLayerOrderChange();
        }
        if (eventSet.hasInitCall("ImageStickerLayerSettings.SpriteLayer.SOLID_COLOR") || eventSet.hasInitCall("ImageStickerLayerSettings.SpriteLayer.COLORIZE_COLOR") || eventSet.hasInitCall("ImageStickerLayerSettings.CONFIG")) {
            ((StickerOptionToolPanel) target).updateColorOptions();
        }
        if (eventSet.hasInitCall("ImageStickerLayerSettings.REMOVE_BACKGROUND") || eventSet.hasInitCall("ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED") || eventSet.hasInitCall("ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED")) {
            ((StickerOptionToolPanel) target).updateRemoveBackgroundOption();
        }
    }
}
