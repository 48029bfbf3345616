package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Wires the events that TextDesignOptionToolPanel handles to the shared event calls. Every event
 * is a synchrony call; the main-thread and worker maps stay empty. The touch end is handled after
 * a delay through LegacyOrTextDesignOptionTimeOutCallback (any branch but 0), a tool stack change
 * through TextDesignOrCancelButtonTimeOutCallback (branch 0). The double tap has no entry here: the
 * legacy panel's accessor handles it for this subclass (superclass entries are merged in).
 */
public class $TextDesignOptionToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END",
                new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(16));
        synchronyCalls.put("HistoryState.HISTORY_CREATED",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(15));
        synchronyCalls.put("HistoryState.REDO",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(14));
        synchronyCalls.put("HistoryState.UNDO",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(14));
        synchronyCalls.put("LayerListSettings.LAYER_LIST",
                new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(16));
        synchronyCalls.put("LayerListSettings.SELECTED_LAYER",
                new ly.img.android.pesdk.backend.layer.d_2(13));
        synchronyCalls.put("TextDesignLayerSettings.CONFIG",
                new ly.img.android.pesdk.backend.layer.c_2(14));
        synchronyCalls.put("UiStateMenu.TOOL_STACK_CHANGED",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(15));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(16);

    /** Runs the delayed touch-end handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TOUCH_END_TIME_OUT =
            new LegacyOrTextDesignOptionTimeOutCallback(1);

    /** Runs the delayed tool-stack handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TOOL_STACK_TIME_OUT =
            new TextDesignOrCancelButtonTimeOutCallback(0);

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
    public static void k(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TOOL_STACK_TIME_OUT);
    }

    /** Handles EditorShowState.LAYER_TOUCH_END. */
    public static void m(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TOUCH_END_TIME_OUT);
    }

    /** Handles HistoryState.HISTORY_CREATED. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.REDO. */
    public static void i(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.UNDO. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles LayerListSettings.LAYER_LIST. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles LayerListSettings.SELECTED_LAYER. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignOptionToolPanel) target).onLayerOrderChange();
    }

    /** Handles TextDesignLayerSettings.CONFIG. */
    public static void j(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignOptionToolPanel) target).setSelection();
    }

    /** Replays every handler whose event already has an init call. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            eventSet.setTimeOut(30, target, TOOL_STACK_TIME_OUT);
        }
        if (eventSet.hasInitCall("EditorShowState.LAYER_TOUCH_END")) {
            eventSet.setTimeOut(30, target, TOUCH_END_TIME_OUT);
        }
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ((TextDesignOptionToolPanel) target).onHistoryChanged(eventSet.getStateModel(HistoryState.class));
        }
        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST") || eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ((TextDesignOptionToolPanel) target).onLayerOrderChange();
        }
        if (eventSet.hasInitCall("TextDesignLayerSettings.CONFIG")) {
            ((TextDesignOptionToolPanel) target).setSelection();
        }
    }

    /** The delayed part of EditorShowState.LAYER_TOUCH_END, called from the time-out callback. */
    public static void f(EventSetInterface eventSet, Object target) {
        ((TextDesignOptionToolPanel) target).saveHistoryOnTouchEnd(eventSet.getStateModel(UiStateMenu.class));
    }

    /** The delayed part of UiStateMenu.TOOL_STACK_CHANGED, called from the time-out callback. */
    public static void h(EventSetInterface eventSet, Object target) {
        ((TextDesignOptionToolPanel) target).changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));
    }
}
