package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import myinfo.menu.MyInfoMenuViewModel;

/**
 * Binding of layout_my_information_company_info, the company information block at the foot of the
 * my-info tab (binding.MyInformationBinding's slot 34). The layout carries no binding expressions:
 * the binding keeps the menu view model the parent hands it and binds no view.
 */
public final class CompanyInfoBinding extends ModelBinding2 {

    public long dirtyFlags = -1L;

    public CompanyInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CompanyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setModel(MyInfoMenuViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (115 == variableId) {
            setModel((MyInfoMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
