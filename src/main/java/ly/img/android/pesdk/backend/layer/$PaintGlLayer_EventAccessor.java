package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.PauseEventCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall;
import ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Wires PaintGlLayer to the editor's events. EditorShowState.TRANSFORMATION runs
 * onWorldTransformationChanged on the main thread ($PaintGlLayer_EventAccessor$1, which exists);
 * BrushSettings.STATE_REVERTED (undo/redo changed the painting) renders again; EditorShowState.IMAGE_RECT
 * hands the new image rect to the layer. PauseEventCall(2) is the init call.
 * GUESS (k3, session 28): PaintGlLayer has no @OnEvent handlers; the events are chosen from the
 * EditorShowState / BrushSettings constants and the layer's methods; method names and Call indices are
 * the ones the dispatch switches call.
 */
public class $PaintGlLayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.TRANSFORMATION", new PlayStateDispatchCall(2));
        synchronyCalls.put("BrushSettings.STATE_REVERTED", new PlayStateEventCall(2));
        synchronyCalls.put("EditorShowState.IMAGE_RECT", new ResumeEventCall(2));
    }

    private static final Call initCall = new PauseEventCall(2);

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

    /** EditorShowState.TRANSFORMATION, run on the main thread. */
    public static void b(EventSetInterface eventSet, Object target, boolean isRevert) {
        ThreadUtils.runOnMainThread(new $PaintGlLayer_EventAccessor$1((PaintGlLayer) target, eventSet));
    }

    /** BrushSettings.STATE_REVERTED. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((PaintGlLayer) target).render();
    }

    /** EditorShowState.IMAGE_RECT. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((PaintGlLayer) target).setImageRect(eventSet.getStateModel(EditorShowState.class).getImageRect());
    }

    /** Replays every handler whose event already has an init call. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean isRevert) {
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            b(eventSet, target, isRevert);
        }
        if (eventSet.hasInitCall("EditorShowState.IMAGE_RECT")) {
            onResumeEvent(eventSet, target, isRevert);
        }
        if (eventSet.hasInitCall("BrushSettings.STATE_REVERTED")) {
            onPlayStateEvent(eventSet, target, isRevert);
        }
    }
}
