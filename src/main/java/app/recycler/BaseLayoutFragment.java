package app.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose page content is built by the subclass into childView, which this class places in
 * a full-size container, contentLayout, that becomes the fragment's view.
 */
public abstract class BaseLayoutFragment extends Fragment {
    /** Container of the page content; the parent the subclass inflates childView against. */
    public FrameLayout contentLayout;
    /** The page content built by inflateContent. */
    public View childView;

    /** Builds childView with the given inflater; contentLayout is already created. */
    public abstract void inflateContent(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new FrameLayout(inflater.getContext());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflateContent(inflater);
        if (childView != null) {
            // A content view kept from an earlier view of this fragment moves into the new container.
            if (childView.getParent() instanceof ViewGroup) {
                ((ViewGroup) childView.getParent()).removeView(childView);
            }
            contentLayout.addView(childView);
        }
        return contentLayout;
    }
}
