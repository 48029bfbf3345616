package app.dispatch2;

import java.util.ArrayList;

public final class ListRejector {
   // Always fails with a NullPointerException.
   public final void rejectList(ArrayList rejected) {
      throw null;
   }
}
