package ly.img.android.pesdk.ui.panels;

import java.util.function.Predicate;

/**
 * Predicate that matches a null class.<br>
 **/
final public class ClassIsNullPredicate implements Predicate<Class<?>> {
  @Override
  public final boolean test(Class<?> clazz) {
    // True only for a null reference, never for any actual class.
    return clazz == null;
  }
}
