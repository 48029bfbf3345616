/*
 * Binds a notice page (a toolbar, a text view inside a scroll view, and a web view) to a
 * NoticeItem. setPageState stores the item and sets a dirty bit. executeBindings then takes two
 * observables from the item's getObservables() result and registers them under local ids 0 and 1.
 * The first becomes the toolbar title, and the second fills titleView and decides the scroll
 * view's visibility. Later changes to either observable come back through onFieldChange as their
 * own dirty bits, so only the views tied to that observable are refreshed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.args.NoticeItem;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;

import kr.zalnobex.me.idus.R;

public final class WebPageBinding2 extends ScrollWebBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Dirty bits: 0x1 the observable at local id 0, 0x2 the observable at local id 1, 0x4
     * pageState, 0x8 full invalidation.
     */
    public long mDirtyFlags;
    public final AppCompatTextView titleView;

    static {
        // The divider and web view are mapped by id to slots 4 and 5. Slots 0 to 3 are the root,
        // toolbar, scroll view and titleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(
                R.id.divider,
                4
        );
        sViewsWithIds.put(
                R.id.webview,
                5
        );
    }

    @Override
    public final void setPageState(NoticeItem pageState) {
        this.mPageState = pageState;
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        // 115 is the variable id, and setVariable routes it back here.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    public WebPageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots with no included layouts, hence null for the includes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private WebPageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] viewArr) {
        super(bindingComponent,
                view,
                (View)viewArr[4],
                (ScrollView)viewArr[2],
                (Toolbar)viewArr[1],
                (WebView)viewArr[5]
        );
        // -1 marks every bit until invalidateAll at the end of the constructor resets the value to
        // 0x8.
        this.mDirtyFlags = -1;
        ((ConstraintLayout)viewArr[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView)viewArr[3];
        this.titleView = appCompatTextView;
        this.titleView.setTag(null);

        this.scrollView.setTag(null);
        this.toolbar.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 goes through the helper and sets 0x1, and local id 1 sets 0x2 inline. A
        // non-zero fieldId or any other id returns false, so no rebind is requested.
        switch(localFieldId) {
            default: {
                return false;
            }
            case 0: {
                ObservableField<String> field = (ObservableField<String>)object;
                return this.onChangeViewStateField0(fieldId);
            }
            case 1: {
                ObservableField<String> field = (ObservableField<String>)object;

                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags | 2L;

                        return true;
                    }
                }
            }
        }
    }

    public final boolean onChangeViewStateField0(int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 1L;

                return true;
            }
        }
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so observer changes during this
            // pass trigger the next pass.
            this.mDirtyFlags = 0L;
        }

        com.google.android.gms.internal.ads.xq0_2 titleFields = null;
        boolean scrollVisible = false;
        String text = null;
        String title = null;

        NoticeItem pageState = this.mPageState;

        // 0xF is any bit. Masks 0xD and 0xE each pair one observable's bit with the state and full
        // bits. Example: bit 0x2 alone passes 0xE but not 0xD, so titleView and the scroll view
        // update while the toolbar title does not.
        if ((dirtyFlags & 0xFL) != 0L) {
            if (pageState != null) {
                // A null pageState leaves both observables null. updateRegistration then drops
                // their registrations, and title and text stay null.
                titleFields = pageState.getObservables();
            }

            if ((dirtyFlags & 0xDL) != 0L) {
                ObservableField<String> titleField = null;
                if (titleFields != null) {
                    titleField = (ObservableField)titleFields.b;
                }

                // Registering under local id 0 routes later changes to onChangeViewStateField0 and
                // bit 0x1.
                updateRegistration(0, titleField);

                if (titleField != null) {
                    title = (String)titleField.get();
                }
            }

            if ((dirtyFlags & 0xEL) != 0L) {
                ObservableField<String> textField = null;
                if (titleFields != null) {
                    textField = (ObservableField)titleFields.c;
                }

                updateRegistration(1, textField);
                if (textField != null) {
                    text = (String)textField.get();
                }

                // A missing text counts as not empty.
                boolean textEmpty = text != null && text.isEmpty();
                // Example: the text "Hi" makes textEmpty false and shows the scroll view, while an
                // empty text hides it through setVisibleOrGone.
                scrollVisible = !textEmpty;
            }
        }


        if ((dirtyFlags & 0xEL) != 0L) {
            TextBindingAdapter.setText(this.titleView, text);
            ViewBindingsKt.setVisibleOrGone(this.scrollView, scrollVisible);
        }
        // Back navigation is wired only on a full rebind, since only invalidateAll sets 0x8.
        if ((dirtyFlags & 0x8L) != 0L) {
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            this.toolbar.setTitle(title);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, only this binding's own bits count.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes every mask in executeBindings, so this assigns rather than ORs.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is left unset and reported with false.
        if (115 == variableId) {
            setPageState((NoticeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
