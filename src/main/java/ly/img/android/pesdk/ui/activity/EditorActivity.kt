// Used by PhotoEditorActivity and EditorActivityMenuRegistry.
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.model.state.UIConfigScreenOrientation
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.model.state.UiStateMenu

/**
 * Base of the editor activities. The product an editor works on comes from getProduct(), which
 * each editor fixes (PhotoEditorActivity returns the photo editor).
 */
open class EditorActivity : ImgLyActivity() {

    /**
     * The handlers below are reached through the event web ($EditorActivity_EventAccessor), so the
     * activity registers itself with its StateHandler for the time it lives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateHandler.registerSettingsEventListener(this)
        // The editor's screen: the title bar (close, title, save) over the tool container, whose
        // views find this activity's StateHandler through their context.
        val theme = stateHandler.getSettingsModel(UiConfigTheme::class.java).theme
        if (theme != 0) setTheme(theme)
        setContentView(R.layout.imgly_activity_photo_editor)
    }

    override fun onDestroy() {
        stateHandler.unregisterSettingsEventListener(this)
        super.onDestroy()
    }

    /**
     * The result intent read by the caller through EditorSDKResult: status, product, the settings
     * used, the source and (when a file was written) the result uri.
     */
    protected open fun createResult(status: EditorSDKResult.Status, resultUri: Uri?): EditorSDKResult.Builder {
        val result = EditorSDKResult.Builder(status)
        product?.let { result.setProduct(it) }
        result.setSettingsList(stateHandler.createSettingsListDump<SettingsList>())
        result.setSourceUri(stateHandler.getStateModel(LoadSettings::class.java).source)
        result.setResultUri(resultUri)
        return result
    }

    protected open fun finishWithResult(resultCode: Int, result: EditorSDKResult.Builder) {
        setResult(resultCode, result.intent)
        finish()
    }

    /** UiStateMenu.SAVE_CLICKED: exports the edit and hands it back; without any change the source is handed back as it is. */
    open fun onSaveClicked() {
        val saveState = stateHandler.getStateModel(EditorSaveState::class.java)
        if (!saveState.hasOperations(false)) {
            finishWithResult(Activity.RESULT_OK, createResult(EditorSDKResult.Status.DONE_WITHOUT_EXPORT, null))
            return
        }
        saveState.prepareOutputUri(this) {
            saveState.saveResult(this) { _, _, outputUri ->
                finishWithResult(Activity.RESULT_OK, createResult(EditorSDKResult.Status.EXPORT_DONE, outputUri))
            }
        }
    }

    /** UiStateMenu.CLOSE_CLICKED: leaves the editor without a result file. */
    open fun onCloseClicked() {
        finishWithResult(Activity.RESULT_CANCELED, createResult(EditorSDKResult.Status.CANCELED, null))
    }

    /** UiStateMenu.ACCEPT_CLICKED: the open tool keeps its changes and the menu goes one tool back. */
    open fun onAcceptClicked(menuState: UiStateMenu) {
        menuState.goBackwards(false)
    }

    /** UiStateMenu.CANCEL_CLICKED: the open tool reverts its changes and the menu goes one tool back. */
    open fun onCancelClicked(menuState: UiStateMenu) {
        menuState.goBackwards(true)
    }

    /** LoadState.SOURCE_IS_BROKEN / SOURCE_IS_UNSUPPORTED: the source cannot be edited, so the editor closes without a result. */
    open fun onSourceNotEditable() {
        finishWithResult(Activity.RESULT_CANCELED, createResult(EditorSDKResult.Status.CANCELED_BY_SYSTEM, null))
    }

    /** EditorSaveState.EXPORT_START_IN_BACKGROUND: the export goes on without the editor, which hands back the prepared output uri. */
    open fun onExportStartedInBackground() {
        val outputUri = stateHandler.getStateModel(EditorSaveState::class.java).outputUri
        finishWithResult(Activity.RESULT_OK, createResult(EditorSDKResult.Status.EXPORT_STARTED, outputUri))
    }

    /** EditorSaveState.EXPORT_DONE: announces the result by the broadcast the launch intent names (ImgLyIntent.BROADCAST_NAME), if any. */
    open fun onExportDone() {
        val action = resultBroadcastAction ?: return
        val outputUri = stateHandler.getStateModel(EditorSaveState::class.java).outputUri
        val intent: Intent = createResult(EditorSDKResult.Status.EXPORT_DONE, outputUri).intent.setAction(action)
        sendBroadcast(intent, resultBroadcastPermission)
    }

    /** UIConfigScreenOrientation.ORIENTATION_MODE_CHANGE: applies the configured orientation. */
    open fun onOrientationModeChanged(config: UIConfigScreenOrientation) {
        requestedOrientation = config.mode.activityInfoId
    }
}
