package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout_badge (a label with an optional icon), used by BadgeLayout.
 */
public class LayoutBadgeBinding extends ViewDataBinding {
    public final LinearLayoutCompat container;
    public final AppCompatTextView textView;
    public final AppCompatImageView iconView;
    /** Image URL of the icon before the label. */
    private String desc;
    private long dirtyFlags = 1L;

    public LayoutBadgeBinding(View root) {
        super((Object) null, root, 0);
        // The root's tag names this binding, as generated bindings set it (the re-attach rebind looks it up).
        setRootTag(root);
        container = root.findViewById(R.id.ll_badge);
        textView = root.findViewById(R.id.tv_badge);
        iconView = root.findViewById(R.id.iv_icon);
        invalidateAll();
    }

    public static LayoutBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new LayoutBadgeBinding(inflater.inflate(R.layout.layout_badge, root, attachToRoot));
    }

    public String getDesc() {
        return desc;
    }

    /** Sets the image URL shown by the icon; a null or empty URL leaves the icon empty. */
    public void setDesc(String desc) {
        this.desc = desc;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewBindingsKt.loadImage(iconView, desc, "fit_center", null, null, false);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
