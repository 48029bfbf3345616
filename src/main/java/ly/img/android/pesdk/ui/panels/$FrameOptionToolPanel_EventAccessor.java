package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Wires the events that FrameOptionToolPanel handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 * HistoryState.UNDO and REDO also refresh the seek bar, which is left out of the init replay.
 */
public class $FrameOptionToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("FrameSettings.FRAME_CONFIG",
                new ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall(12));
        synchronyCalls.put("HistoryState.HISTORY_CREATED",
                new ly.img.android.pesdk.backend.layer.c_2(10));
        synchronyCalls.put("HistoryState.REDO",
                new ly.img.android.pesdk.backend.layer.a_2(10));
        synchronyCalls.put("HistoryState.UNDO",
                new ly.img.android.pesdk.backend.layer.b_2(10));
        synchronyCalls.put("LayerListSettings.LAYER_LIST",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(10));
        synchronyCalls.put("LayerListSettings.SELECTED_LAYER",
                new ly.img.android.pesdk.backend.layer.d_2(11));
        synchronyCalls.put("UiStateMenu.TOOL_STACK_CHANGED",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(12));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(12);

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TIME_OUT =
            new FrameOptionToolPanelTimeOutCallback();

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

    /** Handles UiStateMenu.TOOL_STACK_CHANGED. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles HistoryState.REDO. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((FrameOptionToolPanel) target).updateSeekBarView();
        ((FrameOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.UNDO. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((FrameOptionToolPanel) target).updateSeekBarView();
        ((FrameOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.HISTORY_CREATED. */
    public static void i(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((FrameOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles LayerListSettings.LAYER_LIST. */
    public static void f(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((FrameOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles LayerListSettings.SELECTED_LAYER. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((FrameOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles FrameSettings.FRAME_CONFIG. */
    public static void onIndexedEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((FrameOptionToolPanel) target).refresh();
    }

    /** Replays every handler whose event already has an init call. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            eventSet.setTimeOut(30, target, TIME_OUT);
        }
        if (eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ((FrameOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
        }
        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST") || eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ((FrameOptionToolPanel) target).onLayerOrderChange();
        }
        if (eventSet.hasInitCall("FrameSettings.FRAME_CONFIG")) {
            ((FrameOptionToolPanel) target).refresh();
        }
    }

    /** The delayed part of its event, called from the time-out callback. */
    public static void h(EventSetInterface eventSet, Object target) {
        ((FrameOptionToolPanel) target).changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));
    }
}
