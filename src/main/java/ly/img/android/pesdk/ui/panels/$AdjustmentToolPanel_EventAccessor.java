package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that AdjustmentToolPanel handles (its @OnEvent method) to the shared event
 * calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $AdjustmentToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("HistoryState.REDO",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(9));
        synchronyCalls.put("HistoryState.UNDO",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(10));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(11);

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
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((AdjustmentToolPanel) target).onHistoryChanged();
    }

    /** Handles HistoryState.REDO. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((AdjustmentToolPanel) target).onHistoryChanged();
    }

    /** Replays the handler when one of its events already has an init call. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO")) {
            ((AdjustmentToolPanel) target).onHistoryChanged();
        }
    }
}
