package app.dispatch2;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
   // Submitted tasks are discarded without running.
   @Override
   public void execute(Runnable command) {
   }
}
