/*
 * Maps event names to call objects for GlFilterOperation. The two FilterSettings events go into
 * the synchronous table, and the main-thread and worker tables stay empty. The static helpers cast
 * the given operation to GlFilterOperation and mark it dirty, so a changed filter or intensity
 * leads to a redraw.
 */
package ly.img.android.pesdk.backend.operator.preview;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.layer.e_2;
import ly.img.android.pesdk.backend.layer.d_2;
import ly.img.android.pesdk.backend.layer.LayerEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $GlFilterOperation_EventAccessor implements EventAccessorInterface {
  /**
   * The TreeMaps keep the entries sorted by event name.
   */
  private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<>();

  private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<>();

  private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<>();

  static {
    synchronyCalls.put("FilterSettings.FILTER", new d_2(5));
    synchronyCalls.put("FilterSettings.INTENSITY", new e_2(5));
  }

  private static EventAccessorInterface.Call initCall = new LayerEventCall(5);

  /**
   * Ignores both list and hasInitCall and marks the operation dirty unconditionally. A
   * non-GlFilterOperation argument throws ClassCastException.
   */
  public static void flagOperationDirty(EventSetInterface list, Object operation, boolean hasInitCall) {
    GlFilterOperation realOp = (GlFilterOperation) operation;
    realOp.flagAsDirty();
  }

  public static void flagOperationDirtyOnEvent(EventSetInterface list, Object operation,
      boolean hasInitCall) {
    GlFilterOperation realOp = (GlFilterOperation) operation;
    realOp.flagAsDirty();
  }

  /**
   * Marks the operation dirty only if the list holds an init call for either filter event; the
   * hasInitCall parameter plays no part.
   */
  public static void flagOperationDirtyIfInitialized(EventSetInterface list, Object operation,
      boolean hasInitCall) {
    GlFilterOperation realOp = (GlFilterOperation) operation;
    if (list.hasInitCall("FilterSettings.FILTER") || list.hasInitCall("FilterSettings.INTENSITY")) {
      realOp.flagAsDirty();
    }
  }

  /**
   * These getters return the static instances themselves, so every accessor shares the same call
   * and the same maps.
   */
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
