package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.n_2;

/**
 * Holds a frame and a placeholder view with no bound data.
 */
public abstract class FrameBinding extends n_2 {
  public static final int VERSION_INT;

  static {
    VERSION_INT = 0;
  }

  public final FrameLayout frame;

  public final View placeholder;

  public FrameBinding(f_2 _bindingComponent, View _root,
      FrameLayout frame, View placeholder) {
    // No local fields are observed.
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.placeholder = placeholder;
  }
}
