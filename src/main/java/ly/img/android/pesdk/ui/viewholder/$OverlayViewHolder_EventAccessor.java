package ly.img.android.pesdk.ui.viewholder;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;

/**
 * Wires the event that OverlayViewHolder handles (its @OnEvent method) to the shared event calls.
 * It changes the view, so it is a main-thread call; the synchrony and worker maps stay empty.
 */
public class $OverlayViewHolder_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        mainThreadCalls.put("OverlaySettings.INTENSITY",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(18));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(19);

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

    /** Handles OverlaySettings.INTENSITY. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((OverlayViewHolder) target).onIntensityChanged(eventSet.getStateModel(OverlaySettings.class));
    }

    /** Replays the handler when its event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("OverlaySettings.INTENSITY")) {
            ((OverlayViewHolder) target).onIntensityChanged(eventSet.getStateModel(OverlaySettings.class));
        }
    }
}
