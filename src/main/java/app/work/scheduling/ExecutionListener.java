/*
 * Single-method callback that receives a string and a boolean.
 */
package app.work.scheduling;

public interface ExecutionListener {
  void onExecuted(String str, boolean z);
}
