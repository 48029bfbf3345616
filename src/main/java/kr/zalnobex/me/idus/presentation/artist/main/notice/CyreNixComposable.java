/*
 * Renders the notice bottom sheet's Compose content. It reads the title, image URL, information
 * text and confirm text from the sheet's state holders and hands them, with two remembered click
 * callbacks, to CyreNixBottomSheetContent. The image callback refers to the sheet's
 * openImageDetail and the confirm callback to its dismiss.
 */
package kr.zalnobex.me.idus.presentation.artist.main.notice;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import callbacks.ComposeCallback;

public final class CyreNixComposable implements Function2 {

    public final CyreNixBottomSheet bottomSheet;

    public CyreNixComposable(CyreNixBottomSheet cyreNixBottomSheet) {
        this.bottomSheet = cyreNixBottomSheet;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        int changed = (Integer) changedInt;

        // The body runs unless the low two bits of changed equal 2 and the composer permits
        // skipping; for example, changed = 2 with skipping allowed takes the else branch and keeps
        // the earlier output.
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            CyreNixBottomSheet sheet = this.bottomSheet;
            String parsedMsgTitle = (String) sheet.title.getValue();
            String imageUrl = (String) sheet.imageUrl.getValue();
            String informationText = (String) sheet.informationText.getValue();
            String confirmText = (String) sheet.confirmText.getValue();

            // Callbacks are remembered and only recreated when the sheet changes
            boolean changedImage = composer2.changed(sheet);
            Object it = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedImage || it == empty) {
                CyreNixBottomSheet$onCreateView$1$1$1$1$1 ref = new CyreNixBottomSheet$onCreateView$1$1$1$1$1(0, sheet, CyreNixBottomSheet.class, "openImageDetail", "openImageDetail()V", 0);
                composer2.updateRememberedValue(ref);
                it = ref;
            }
            Function0 onClickImage = (Function0) (ComposeCallback) it;

            boolean changedDismiss = composer2.changed(sheet);
            // Remembered slots are read in call order, so this second read must stay after the
            // first block; reordering the two blocks changes which slot each callback is stored
            // in.
            Object raw2 = composer2.rememberedValue();
            if (changedDismiss || raw2 == empty) {
                CyreNixBottomSheet$onCreateView$1$1$1$2$1 ref2 = new CyreNixBottomSheet$onCreateView$1$1$1$2$1(0, sheet, CyreNixBottomSheet.class, "dismiss", "dismiss()V", 0);
                composer2.updateRememberedValue(ref2);
                raw2 = ref2;
            }
            Function0 onClickConfirm = (Function0) (ComposeCallback) raw2;

            CyreNixBottomSheetContentKt.CyreNixBottomSheetContent(parsedMsgTitle, imageUrl, informationText, confirmText, onClickImage, onClickConfirm, composer2, 0);
        } else {
            // Skipping leaves the previously emitted content in place without reading any of the
            // sheet's state.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
