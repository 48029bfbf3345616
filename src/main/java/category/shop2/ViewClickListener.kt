/*
 * Callback contract with one method that receives the clicked View.
 */
package category.shop2

import android.view.View

interface ViewClickListener
{
    fun onClick(view: View)
}
