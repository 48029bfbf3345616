package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.n_2;

/**
 * Abstract binding that only exposes a root FrameLayout.
 */
public abstract class FrameBinding2 extends n_2 {
    public static final int DEFAULT_FLAG = 0;

    public final FrameLayout root;

    public FrameBinding2( f_2 bVar,  View view, FrameLayout frameLayout){
            super( bVar, view, 0);
    this.root = frameLayout;
    }
}
