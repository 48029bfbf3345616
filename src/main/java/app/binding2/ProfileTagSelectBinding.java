/*
 * Lets the user pick one of five preset labels (home, office, family, friend, school) and writes
 * the chosen label's string into the bound AddressInputField's text. Each label view gets a
 * ClickHandler built with this binding as listener and a fixed source id. onClick switches on that
 * id to choose the label. The listeners are attached on the full rebind that invalidateAll
 * triggers. setTags only stores the field, and each click reads the current field, so a new field
 * needs no view work.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.nex3z.flowlayout.FlowLayout;

import app.dispatch4.AddressInputField;
import clicks.ClickHandler;
import kr.zalnobex.me.idus.R;

public final class ProfileTagSelectBinding extends TagListBinding3 implements ClickHandler.Listener {

    /**
     * Bit 1 means setTags ran and bit 2 means invalidateAll ran. Only bit 2 leads to view work.
     */
    public long dirtyFlags = -1L;
    public final AppCompatTextView familyLabel;
    public final AppCompatTextView friendLabel;
    public final AppCompatTextView schoolLabel;
    public final ClickHandler homeClickListener;
    public final ClickHandler officeClickListener;
    public final ClickHandler friendClickListener;
    public final ClickHandler schoolClickListener;
    public final ClickHandler familyClickListener;

    public ProfileTagSelectBinding(DataBindingComponent bindingComponent, View rootView) {
        // There are six slots and no id map is passed, so every slot comes from the layout's own
        // markers.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 6, null, null));
    }

    private ProfileTagSelectBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(rootView, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent, (FlowLayout) bindings[0]);
        this.leftView.setTag(null);
        this.rightView.setTag(null);
        this.tagLayout.setTag(null);
        this.familyLabel = (AppCompatTextView) bindings[3];
        this.familyLabel.setTag(null);
        this.friendLabel = (AppCompatTextView) bindings[4];
        this.friendLabel.setTag(null);
        this.schoolLabel = (AppCompatTextView) bindings[5];
        this.schoolLabel.setTag(null);
        setRootTag(rootView);
        // Source ids are 1 home, 2 office, 3 family, 4 friend and 5 school. The family handler is
        // built last but still uses id 3, because only the id decides the label in onClick.
        this.homeClickListener = new ClickHandler(this, 1);
        this.officeClickListener = new ClickHandler(this, 2);
        this.friendClickListener = new ClickHandler(this, 4);
        this.schoolClickListener = new ClickHandler(this, 5);
        this.familyClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public final void setTags(AddressInputField tags) {
        // Stored for onClick to read at tap time. While it is null, every click does nothing.
        this.tagItem = tags;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        AppCompatTextView tagsLabel;
        AddressInputField tagsItem;
        // Example: a tap on familyLabel arrives as id 3, loads label_family through that view's
        // resources and sets it as the field's text. An unknown id does nothing.
        switch (sourceId) {
            case 1:
                tagsItem = this.tagItem;
                if (tagsItem != null) {
                    tagsLabel = this.leftView;
                    String.format(tagsLabel.getResources().getString(R.string.label_home));
                    tagsItem.getText().set(String.format(tagsLabel.getResources().getString(R.string.label_home)));
                    return;
                }
                return;
            case 2:
                tagsItem = this.tagItem;
                if (tagsItem != null) {
                    tagsLabel = this.rightView;
                    String.format(tagsLabel.getResources().getString(R.string.label_office));
                    tagsItem.getText().set(String.format(tagsLabel.getResources().getString(R.string.label_office)));
                    return;
                }
                return;
            case 3:
                tagsItem = this.tagItem;
                if (tagsItem != null) {
                    tagsLabel = this.familyLabel;
                    String.format(tagsLabel.getResources().getString(R.string.label_family));
                    tagsItem.getText().set(String.format(tagsLabel.getResources().getString(R.string.label_family)));
                    return;
                }
                return;
            case 4:
                tagsItem = this.tagItem;
                if (tagsItem != null) {
                    tagsLabel = this.friendLabel;
                    String.format(tagsLabel.getResources().getString(R.string.label_friend));
                    tagsItem.getText().set(String.format(tagsLabel.getResources().getString(R.string.label_friend)));
                    return;
                }
                return;
            case 5:
                tagsItem = this.tagItem;
                if (tagsItem != null) {
                    tagsLabel = this.schoolLabel;
                    String.format(tagsLabel.getResources().getString(R.string.label_school));
                    tagsItem.getText().set(String.format(tagsLabel.getResources().getString(R.string.label_school)));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: after setTags alone dirtyFlags is 1, 2 & 1 is zero, and no listener is touched.
        // The listeners from the first pass still work, because onClick looks up tagItem itself.
        if ((2 & dirtyFlags) != 0) {
            this.leftView.setOnClickListener(this.homeClickListener);
            this.rightView.setOnClickListener(this.officeClickListener);
            this.familyLabel.setOnClickListener(this.familyClickListener);
            this.friendLabel.setOnClickListener(this.friendClickListener);
            this.schoolLabel.setOnClickListener(this.schoolClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, dropping a pending bit 1. Nothing is lost, because
            // bit 1 drives no view work.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this binding registers an observable, so every report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setTags((AddressInputField) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
