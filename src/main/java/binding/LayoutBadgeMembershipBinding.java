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
 * Binding of layout_badge_membership (a membership grade label on a tinted background), used by BadgeLayout.
 */
public class LayoutBadgeMembershipBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final AppCompatTextView titleText;
    private long dirtyFlags = 1L;

    public LayoutBadgeMembershipBinding(View root) {
        super((Object) null, root, 0);
        // The root's tag names this binding, as generated bindings set it (the re-attach rebind looks it up).
        setRootTag(root);
        layout = root.findViewById(R.id.cl_badge);
        titleText = root.findViewById(R.id.tv_title);
        invalidateAll();
    }

    public static LayoutBadgeMembershipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new LayoutBadgeMembershipBinding(inflater.inflate(R.layout.layout_badge_membership, root, attachToRoot));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Texts and colours are set directly by BadgeLayout; nothing is bound here.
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
