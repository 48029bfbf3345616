package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that TransformToolPanel handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $TransformToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("TransformSettings.ASPECT",
                new ly.img.android.pesdk.backend.layer.c_2(15));
        synchronyCalls.put("TransformSettings.HORIZONTAL_FLIP",
                new ly.img.android.pesdk.backend.layer.d_2(14));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(17);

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

    /** Handles TransformSettings.HORIZONTAL_FLIP. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TransformToolPanel) target).updateUi();
    }

    /** Handles TransformSettings.ASPECT. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((TransformToolPanel) target).onAspectChanged();
    }

    /** Replays every handler whose event already has an init call. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("TransformSettings.ASPECT")) {
            ((TransformToolPanel) target).onAspectChanged();
        }
        if (eventSet.hasInitCall("TransformSettings.HORIZONTAL_FLIP")) {
            ((TransformToolPanel) target).updateUi();
        }
    }
}
