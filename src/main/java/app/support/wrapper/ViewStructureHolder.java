/*
 * Immutable holder for the ViewStructure that ContentCaptureWrapper.openSession returns on API 29
 * and later.
 */
package app.support.wrapper;

import android.view.ViewStructure;

public final class ViewStructureHolder {
    public final ViewStructure structure;

    public ViewStructureHolder(ViewStructure structure) {
        this.structure = structure;
    }
}
