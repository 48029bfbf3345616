/*
 * Routes events addressed to an AudioCompositionPCMData instance to its clearUnusedPcmCache
 * method. The synchrony table binds the VIDEO_REMOVED key to IndexedEventCall(0), which clears the
 * cache every time it runs. The init call, PauseEventCall(0), clears only when the event set
 * reports an init call for that same key. The main-thread and worker-thread tables stay empty, so
 * no handler is routed to those threads.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

@SuppressWarnings("all")
public class $AudioCompositionPCMData_EventAccessor implements EventAccessorInterface {


    /**
     * Keyed by event name, and a TreeMap keeps the keys sorted. It is filled once in the static
     * block below and shared by every instance, and getSynchronyCalls hands out this map itself.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();

    static {
        synchronyCalls.put("VideoCompositionSettings.VIDEO_REMOVED", new IndexedEventCall(0));
    }

    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static Call initCall = new PauseEventCall(0);

    public static void clearCacheOnVideoRemoved(EventSetInterface $eventSet,
                                                Object $self, boolean $inComing) {
        clearPcmCacheIfVideoRemoved($eventSet, $self, $inComing);
    }

    public static void clearUnusedPcmCache2(EventSetInterface $eventSet,
                                            Object $self, boolean $inComing) {
        clearPcmCache($eventSet, $self, $inComing);
    }

    private static void clearPcmCache(EventSetInterface eventSet, Object this_, boolean inComming) {
        AudioCompositionPCMData self = (AudioCompositionPCMData) this_;
        self.clearUnusedPcmCache();
    }

    private static void clearPcmCacheIfVideoRemoved(EventSetInterface eventSet, Object this_, boolean inComming) {
        AudioCompositionPCMData self = (AudioCompositionPCMData) this_;
        // Unlike clearPcmCache, this path clears only when the event set holds an init call for
        // the VIDEO_REMOVED key, and otherwise the init call returns without effect.
        if (eventSet.hasInitCall("VideoCompositionSettings.VIDEO_REMOVED")) {
            self.clearUnusedPcmCache();
        }
    }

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

}
