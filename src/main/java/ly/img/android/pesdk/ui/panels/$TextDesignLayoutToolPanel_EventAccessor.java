package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the event that TextDesignLayoutToolPanel handles (its @OnEvent method) to the shared
 * event calls. Its one handler takes no state and is safe to run at any time, so the init call
 * runs it as well.
 */
public class $TextDesignLayoutToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    private static final Call setSelectionCall = new ly.img.android.pesdk.backend.layer.LayerEventCall(15);

    static {
        synchronyCalls.put("TextDesignLayerSettings.CONFIG", setSelectionCall);
    }

    @Override
    public Call getInitCall() {
        return setSelectionCall;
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

    /** Handles TextDesignLayerSettings.CONFIG (and the init call). */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TextDesignLayoutToolPanel) target).setSelection();
    }
}
