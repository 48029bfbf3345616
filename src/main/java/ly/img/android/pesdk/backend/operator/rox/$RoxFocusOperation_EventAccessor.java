/*
 * Wires four focus events to RoxFocusOperation through the synchrony table: gradient radius,
 * intensity, mode and position. The main thread and worker thread tables stay empty. Four
 * flagDirty variants each cast the caller and call flagAsDirty without any condition. The
 * init-call helper flags only when the event set reports an init call for at least one of the four
 * names. All tables and the init Call are static, so every accessor instance returns the same
 * objects.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.layer.e_2;
import ly.img.android.pesdk.backend.layer.d_2;
import ly.img.android.pesdk.backend.layer.LayerEventCall;
import ly.img.android.pesdk.backend.layer.b_2;
import ly.img.android.pesdk.backend.layer.c_2;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxFocusOperation_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    private static Call initCall;
    static {
        // The keys share the "FocusSettings." prefix, so the TreeMap orders them by suffix:
        // GRADIENT_RADIUS, INTENSITY, MODE, POSITION. That order holds no matter which put runs
        // first.
        synchronyCalls.put( "FocusSettings.GRADIENT_RADIUS", new b_2( 4 ) );
        synchronyCalls.put( "FocusSettings.INTENSITY", new c_2( 5 ) );
        synchronyCalls.put( "FocusSettings.MODE", new d_2( 6 ) );
        synchronyCalls.put( "FocusSettings.POSITION", new e_2( 6 ) );
        mainThreadCalls = new TreeMap<>();
        workerThreadCalls = new TreeMap<>();
        initCall = new LayerEventCall( 6 ) ;
    }
        

    /**
     * onFlagDirty through onFlagDirty4 have the same body. Each casts lastCaller to
     * RoxFocusOperation, which throws ClassCastException for any other type, and then marks it
     * dirty.
     */
    private static void onFlagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxFocusOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagDirty2( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxFocusOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty2( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty2( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagDirty3( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxFocusOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty3( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty3( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagDirty4( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxFocusOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty4( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty4( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        final ly.img.android.pesdk.backend.operator.rox.RoxFocusOperation self = (ly.img.android.pesdk.backend.operator.rox.RoxFocusOperation) lastCaller;
                
		
        // The checks run in a different order from the map's key order: POSITION is tested before
        // MODE. Example: with only POSITION recorded, the first two checks return false, the third
        // returns true, MODE is never queried, and flagAsDirty runs once.
        if (iEventSet.hasInitCall( "FocusSettings.GRADIENT_RADIUS" ) || iEventSet.hasInitCall( "FocusSettings.INTENSITY")
                	 || iEventSet.hasInitCall( "FocusSettings.POSITION")
                	 || iEventSet.hasInitCall( "FocusSettings.MODE")) {
            self.flagAsDirty();
        }
    }
    public static void flagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagIfInitCalled( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }

    @Override
    public Call getInitCall() {
        return initCall;
    }

    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }
    /**
     * The live static TreeMap is returned typed as Map. Any change a caller makes to it is seen by
     * every instance of this accessor.
     */
    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
}
