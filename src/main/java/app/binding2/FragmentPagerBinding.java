/*
 * Abstract binding holding a ComposeView overlay and a ViewPager2, with no observable slots. The
 * static factory below builds the concrete shorts binding from its layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.zalnobex.me.idus.R;

public abstract class FragmentPagerBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final ComposeView composeView;
    public final ViewPager2 viewPager;

    public FragmentPagerBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView, ViewPager2 viewPager) {
        super(bindingComponent, root, DEFAULT_FLAG);
        this.composeView = composeView;
        this.viewPager = viewPager;
    }

    /** Inflates activity_shorts_player into its ShortsBinding implementation. */
    public static FragmentPagerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        View root = inflater.inflate(R.layout.activity_shorts_player, null, false);
        // Both views are looked up by id and passed straight to the constructor; findViewById
        // returns null for an id not found under the root.
        return new ShortsBinding(DataBindingUtil.getDefaultComponent(), root,
                root.findViewById(R.id.compose_shorts_overlay), root.findViewById(R.id.vp_shorts));
    }
}
