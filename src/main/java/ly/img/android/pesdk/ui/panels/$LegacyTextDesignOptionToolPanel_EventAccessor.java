package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Wires the events that LegacyTextDesignOptionToolPanel handles (its @OnEvent methods) to the
 * shared event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 * The two delayed events each have their own time-out callback.
 */
public class $LegacyTextDesignOptionToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.LAYER_DOUBLE_TAPPED",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(12));
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END",
                new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(13));
        synchronyCalls.put("HistoryState.HISTORY_CREATED",
                new ly.img.android.pesdk.backend.layer.a_2(11));
        synchronyCalls.put("HistoryState.REDO",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(11));
        synchronyCalls.put("HistoryState.UNDO",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(13));
        synchronyCalls.put("LayerListSettings.LAYER_LIST",
                new ly.img.android.pesdk.backend.layer.b_2(11));
        synchronyCalls.put("LayerListSettings.SELECTED_LAYER",
                new ly.img.android.pesdk.backend.layer.c_2(11));
        synchronyCalls.put("TextDesignLayerSettings.CONFIG",
                new ly.img.android.pesdk.backend.layer.d_2(12));
        synchronyCalls.put("UiStateMenu.TOOL_STACK_CHANGED",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(12));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(13);

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TIME_OUT =
            new LegacyTextDesignOptionToolPanelTimeOutCallback();

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TOUCH_END_TIME_OUT =
            new LegacyOrTextDesignOptionTimeOutCallback(0);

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
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles EditorShowState.LAYER_TOUCH_END. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TOUCH_END_TIME_OUT);
    }

    /** Handles EditorShowState.LAYER_DOUBLE_TAPPED. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LegacyTextDesignOptionToolPanel) target).onDoubleTapped();
    }

    /** Handles HistoryState.UNDO. */
    public static void h(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LegacyTextDesignOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.REDO. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LegacyTextDesignOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.HISTORY_CREATED. */
    public static void f(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LegacyTextDesignOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles LayerListSettings.LAYER_LIST. */
    public static void i(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LegacyTextDesignOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles LayerListSettings.SELECTED_LAYER. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LegacyTextDesignOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles TextDesignLayerSettings.CONFIG. */
    public static void k(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((LegacyTextDesignOptionToolPanel) target).setSelection();
    }

    /** Replays every handler whose event already has an init call. */
    public static void j(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            eventSet.setTimeOut(30, target, TIME_OUT);
        }
        if (eventSet.hasInitCall("EditorShowState.LAYER_TOUCH_END")) {
            eventSet.setTimeOut(30, target, TOUCH_END_TIME_OUT);
        }
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ((LegacyTextDesignOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
        }
        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST") || eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ((LegacyTextDesignOptionToolPanel) target).onLayerOrderChange();
        }
        if (eventSet.hasInitCall("TextDesignLayerSettings.CONFIG")) {
            ((LegacyTextDesignOptionToolPanel) target).setSelection();
        }
    }

    /** The delayed part of its event, called from the time-out callback. */
    public static void l(EventSetInterface eventSet, Object target) {
        ((LegacyTextDesignOptionToolPanel) target).changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));
    }

    /** The delayed part of its event, called from the time-out callback. */
    public static void a(EventSetInterface eventSet, Object target) {
        ((LegacyTextDesignOptionToolPanel) target).saveHistoryOnTouchEnd(eventSet.getStateModel(UiStateMenu.class));
    }
}
