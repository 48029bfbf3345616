/*
 * Binds a survey keyword step to an included header and footer, keeping them in step with a
 * SurveyKeywordViewModel. An observable enabled flag becomes the header's checked state, and an
 * observable HeaderState is turned into a SurveyCategory2 given to both header and footer. setItem
 * and observable changes set bits in mDirtyFlags; executeBindings clears them, runs only the
 * blocks whose masks match, then executes both included bindings. Invalidation, pending checks and
 * lifecycle owners are forwarded to both includes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel;
import survey.SurveyCategory2;
import keywordheader.HeaderState;
import viewstate.ViewState;

public final class SurveyStepBindingImpl extends FilterListBinding {

    // bit 0: footer, 1: header field, 2: header view, 3: checked state, 4: item, 5: initial
    public long mDirtyFlags;
    /**
     * Declares layout_survey_step_footer inside view 0 at index 3 and layout_survey_step_header
     * inside view 1 at index 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The keyword list is matched by id at index 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        ViewDataBinding.IncludedLayouts tmpInclude = new ViewDataBinding.IncludedLayouts(5);
        tmpInclude.setIncludes(0, new String[]{"layout_survey_step_footer"}, new int[]{3}, new int[]{R.layout.layout_survey_step_footer});
        tmpInclude.setIncludes(1, new String[]{"layout_survey_step_header"}, new int[]{2}, new int[]{R.layout.layout_survey_step_header});
        sIncludes = tmpInclude;
        SparseIntArray tmpViews  = new SparseIntArray();
        tmpViews.put(R.id.rv_keyword, 4);
        sViewsWithIds = tmpViews;
    }

    public SurveyStepBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            ActionButtonsBinding2 headerView,
            DiscoveryFilterBinding footer,
            RecyclerView list) {
        // This constructor receives the included bindings and the list directly and does not call
        // invalidateAll, so nothing is pending until setItem or invalidateAll sets a bit.
        super(bindingComponent, root, headerView, footer, list);
        }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // 32 is bit 5, which every mask in executeBindings includes, so the next pass reads
            // all values.
            mDirtyFlags = 32L;
        }
        footer.invalidateAll();
        headerView.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public final boolean onChangeFooterLayout(int fieldId) {
        // Field id 0 is a whole-value change; the footer and header-view bits (1 and 4) are never
        // tested in executeBindings and only keep the binding reported as pending.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    public final boolean onChangeStepState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    public final boolean onChangeHeaderLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 3 are the observables registered in executeBindings; slots 0 and 2 are the
        // included bindings.
        switch (localFieldId) {
            case 0: {
                DiscoveryFilterBinding footerBinding = (DiscoveryFilterBinding) object;
                return onChangeFooterLayout(fieldId);
            }
            case 1: {
                ObservableField header = (ObservableField) object;
                return onChangeStepState(fieldId);
            }
            case 2: {
                ActionButtonsBinding2 headerBinding = (ActionButtonsBinding2) object;
                return onChangeHeaderLayout(fieldId);
            }
            case 3: {
                ObservableBoolean checked = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(SurveyKeywordViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 16 falls in both the 0x38 and 0x32 masks, so a new view model re-reads the
            // enabled flag and the header state.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyKeywordViewModel item = this.item;
        boolean itemStateCheckChecked = false;
        ObservableField itemHeader = null;
        SurveyCategory2 itemHeaderGetValue = null;
        ViewState itemStateCheck = null;
        ObservableBoolean itemStateCheckChecked_ = null;
        // Example: when only the enabled flag flips, bit 0x8 is set; 0x8 & 0x3a and 0x8 & 0x38 are
        // nonzero but 0x8 & 0x32 is zero, so only setChecked runs.
        if ((dirtyFlags & 0x3aL) != 0) {
            if ((dirtyFlags & 0x38L) != 0) {

                if (item != null) {
                    // read item.stateCheck
                    itemStateCheck = item.getLoadingState(); // the view model's next-enabled state
                }


                if (itemStateCheck != null) {
                    // read item.stateCheck.checked
                    itemStateCheckChecked_ = itemStateCheck.getEnabled();
                }
                // Moves slot 3's listener to the current enabled flag; a null item or state
                // unregisters it and leaves checked false.
                updateRegistration(3, itemStateCheckChecked_);


                if (itemStateCheckChecked_ != null) {
                    itemStateCheckChecked = itemStateCheckChecked_.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (item != null) {
                    // read item.header
                    itemHeader = item.getHeaderState();
                }
                // Slot 1 now watches the header field, so a later HeaderState set on it marks bit
                // 0x2.
                updateRegistration(1, itemHeader);


                if (itemHeader != null) {
                    // A new SurveyCategory2 is built on each pass through this block; a null item,
                    // field or state passes null on to header and footer.
                    HeaderState headerState = (HeaderState) itemHeader.get();
                    // The keyword step's header in the form the included step bindings take, with the flags the
                    // sibling steps (SurveyCategoryViewModel, SurveyProductViewModel) give theirs.
                    itemHeaderGetValue = headerState == null ? null : new SurveyCategory2(headerState.getTitle(),
                            headerState.getSubtitle(), false, true, false, headerState.getNextButtonText(), item);
                }


            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.headerView.setChecked(itemStateCheckChecked);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Header and footer receive the same SurveyCategory2 object.
            this.headerView.setState(itemHeaderGetValue);
            this.footer.setItem(itemHeaderGetValue);
        }
        // Both includes run their pending bindings after the values above were pushed into them.
        executeBindingsOn(this.footer);
        executeBindingsOn(this.headerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (115 == variableId) {
            setItem((SurveyKeywordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
