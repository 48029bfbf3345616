package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Wires the events that BrushToolPanel handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $BrushToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("BrushSettings.COLOR",
                new ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall(11));
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(11));
        synchronyCalls.put("HistoryState.HISTORY_CREATED",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(12));
        synchronyCalls.put("HistoryState.REDO",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(11));
        synchronyCalls.put("HistoryState.UNDO",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(11));
        synchronyCalls.put("LayerListSettings.LAYER_LIST",
                new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(12));
        synchronyCalls.put("LayerListSettings.SELECTED_LAYER",
                new ly.img.android.pesdk.backend.layer.d_2(10));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(11);

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TIME_OUT =
            new BrushToolPanelTimeOutCallback();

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

    /** Handles EditorShowState.LAYER_TOUCH_END. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles LayerListSettings.SELECTED_LAYER. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((BrushToolPanel) target).onLayerOrderChange();
    }

    /** Handles HistoryState.REDO. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((BrushToolPanel) target).onHistoryButtonStateChanged(
                eventSet.getStateModel(HistoryState.class));
    }

    /** Handles BrushSettings.COLOR. */
    public static void onIndexedEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((BrushToolPanel) target).updateColorItem();
    }

    /** Handles HistoryState.HISTORY_CREATED. */
    public static void onPauseEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((BrushToolPanel) target).onHistoryButtonStateChanged(
                eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.UNDO. */
    public static void onPlayStateEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((BrushToolPanel) target).onHistoryButtonStateChanged(
                eventSet.getStateModel(HistoryState.class));
    }

    /** Handles LayerListSettings.LAYER_LIST. */
    public static void onResumeEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((BrushToolPanel) target).onLayerOrderChange();
    }

    /** Replays every handler whose event already has an init call. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") ||
                eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ((BrushToolPanel) target).onHistoryButtonStateChanged(
                    eventSet.getStateModel(HistoryState.class));
        }
        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST") ||
                eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ((BrushToolPanel) target).onLayerOrderChange();
        }
        if (eventSet.hasInitCall("EditorShowState.LAYER_TOUCH_END")) {
            eventSet.setTimeOut(30, target, TIME_OUT);
        }
        if (eventSet.hasInitCall("BrushSettings.COLOR")) {
            ((BrushToolPanel) target).updateColorItem();
        }
    }

    /** The delayed part of EditorShowState.LAYER_TOUCH_END, called from the time-out callback. */
    public static void e(EventSetInterface eventSet, Object target) {
        ((BrushToolPanel) target).saveHistoryOnTouchEnd(eventSet.getStateModel(UiStateMenu.class));
    }
}
