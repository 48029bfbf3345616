package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import kr.zalnobex.me.idus.R;

/**
 * Binding of layout_tooltip_text_with_close: a tooltip text followed by a close button.
 */
public final class LayoutTooltipTextWithCloseBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final AppCompatTextView title;
    public final AppCompatImageView ivTooltipClose;

    public LayoutTooltipTextWithCloseBinding(View root) {
        rootView = (LinearLayoutCompat) root;
        title = root.findViewById(R.id.tv_tooltip_title);
        ivTooltipClose = root.findViewById(R.id.iv_tooltip_close);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static LayoutTooltipTextWithCloseBinding inflate(LayoutInflater inflater) {
        return new LayoutTooltipTextWithCloseBinding(inflater.inflate(R.layout.layout_tooltip_text_with_close, null, false));
    }
}
