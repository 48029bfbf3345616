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
 * Binding of layout_badge_round (a round-cornered label with an optional icon), used by BadgeLayout.
 */
public class LayoutBadgeRoundBinding extends ViewDataBinding {
    public final LinearLayoutCompat container;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;
    /** Image URL of the icon before the label. */
    private String desc;
    private long dirtyFlags = 1L;

    public LayoutBadgeRoundBinding(View root) {
        super((Object) null, root, 0);
        // The root's tag names this binding, as generated bindings set it (the re-attach rebind looks it up).
        setRootTag(root);
        container = root.findViewById(R.id.ll_badge);
        icon = root.findViewById(R.id.iv_icon);
        label = root.findViewById(R.id.label);
        invalidateAll();
    }

    public static LayoutBadgeRoundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new LayoutBadgeRoundBinding(inflater.inflate(R.layout.layout_badge_round, root, attachToRoot));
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
        ViewBindingsKt.loadImage(icon, desc, "fit_center", null, null, false);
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
