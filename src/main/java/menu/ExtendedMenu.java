/*
 * Interface extending android.view.Menu that adds no members of its own.
 */
package menu;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
