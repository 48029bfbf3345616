// Stands for the photo editor SDK's piece of the same name (used by SettingsList).
package ly.img.android.pesdk.backend.model.state.manager

/**
 * Base of an analytics tracker attached with [SettingsList.setEventTracker]: it is kept in the
 * settings list under its own class and bound to it, so a subclass can follow the editor's state
 * events like any other state.
 */
abstract class EventTracker : ImglyState()
