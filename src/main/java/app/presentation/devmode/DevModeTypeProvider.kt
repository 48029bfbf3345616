/*
 * Marks dev-mode list items whose view type is a DevModeViewType value.
 */
package app.presentation.devmode

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.developer.view.DevModeViewType

interface DevModeTypeProvider : ViewTypedItem<DevModeViewType>
