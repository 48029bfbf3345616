package ly.img.android.pesdk.ui.viewholder;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;

/**
 * Wires the events that ColorViewHolder handles (its @OnEvent methods) to the shared event calls.
 * They change the view, so they are main-thread calls; the synchrony and worker maps stay empty.
 */
public class $ColorViewHolder_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        mainThreadCalls.put("ColorPipetteState.COLOR",
                new ly.img.android.pesdk.backend.layer.c_2(16));
        mainThreadCalls.put("ColorPipetteState.SMOOTH_COLOR",
                new ly.img.android.pesdk.backend.layer.d_2(15));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(18);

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

    /** Handles ColorPipetteState.COLOR. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ColorViewHolder) target).onPipetteColorChanged(eventSet.getStateModel(ColorPipetteState.class));
    }

    /** Handles ColorPipetteState.SMOOTH_COLOR. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ColorViewHolder) target).onPipetteSmoothColorChanged(eventSet.getStateModel(ColorPipetteState.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("ColorPipetteState.COLOR")) {
            ((ColorViewHolder) target).onPipetteColorChanged(eventSet.getStateModel(ColorPipetteState.class));
        }
        if (eventSet.hasInitCall("ColorPipetteState.SMOOTH_COLOR")) {
            ((ColorViewHolder) target).onPipetteSmoothColorChanged(eventSet.getStateModel(ColorPipetteState.class));
        }
    }
}
