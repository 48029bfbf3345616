package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Wires the events that TextOptionToolPanel handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $TextOptionToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(15));
        synchronyCalls.put("HistoryState.HISTORY_CREATED",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(16));
        synchronyCalls.put("HistoryState.REDO",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(16));
        synchronyCalls.put("HistoryState.UNDO",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(15));
        synchronyCalls.put("LayerListSettings.LAYER_LIST",
                new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(17));
        synchronyCalls.put("TextLayerSettings.CONFIG",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(13));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(17);

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TIME_OUT = new TextOptionToolPanelTimeOutCallback();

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
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles HistoryState.REDO. */
    public static void f(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextOptionToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles LayerListSettings.LAYER_LIST. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles TextLayerSettings.CONFIG. */
    public static void l(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextOptionToolPanel) target).updateOptions();
    }

    /** Handles HistoryState.HISTORY_CREATED. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextOptionToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.UNDO. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextOptionToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO")
                || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ((TextOptionToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
        }
        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST")) {
            ((TextOptionToolPanel) target).onLayerOrderChange();
        }
        if (eventSet.hasInitCall("TextLayerSettings.CONFIG")) {
            ((TextOptionToolPanel) target).updateOptions();
        }
        if (eventSet.hasInitCall("EditorShowState.LAYER_TOUCH_END")) {
            eventSet.setTimeOut(30, target, TIME_OUT);
        }
    }

    /** The delayed part of EditorShowState.LAYER_TOUCH_END, called from the time-out callback. */
    public static void b(EventSetInterface eventSet, Object target) {
        ((TextOptionToolPanel) target).saveHistoryOnTouchEnd(eventSet.getStateModel(UiStateMenu.class));
    }
}
