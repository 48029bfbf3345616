/*
 * Concrete binding for a dialog layout with no bound variables. It maps the layout's views into a
 * seven-slot array, hands the OK button to ButtonBinding6, and its rebind pass only clears the
 * dirty flag. setVariable accepts no id and onFieldChange ignores every change, so after the
 * constructor's invalidateAll has run, the binding stays clean until invalidateAll is called
 * again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class EmpathyBinding extends ButtonBinding6 {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is always the
     * root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.gl_empathy_left, 1);
        viewIdMap.put(R.id.gl_empathy_right, 2);
        viewIdMap.put(R.id.la_empathy, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.description, 5);
        viewIdMap.put(R.id.btn_ok, 6);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public EmpathyBinding(DataBindingComponent bindingComponent, View root, AppCompatButton appCompatButton) {
        super(bindingComponent, root, appCompatButton);
    }

    /**
     * The dialog as the mapper inflates it (dialog_empathy_guide): guidelines 1 and 2, the
     * animation 3, title 4, description 5 and the OK button 6.
     */
    public EmpathyBinding(DataBindingComponent bindingComponent, View root) {
        // The array has seven slots, enough for the highest slot index, 6, used in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private EmpathyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AppCompatButton) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first pass, which simply clears it.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
