/*
 * Saves the server picked in the developer screen's radio group, then closes the app's activities
 * and ends the process.
 */
package app.developer

import android.widget.RadioGroup
import kotlin.system.exitProcess
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.developer.view.DeveloperModeActivity

class ServerRadioChangeListener(private val activity: DeveloperModeActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_qa -> {
                IDusConfig.saveServer(activity, IDusConfig.Server.QA)
            }
            R.id.rb_development -> {
                IDusConfig.saveServer(activity, IDusConfig.Server.DEVELOPMENT)
            }
            R.id.rb_production -> {
                IDusConfig.saveServer(activity, IDusConfig.Server.PRODUCTION)
            }
        }
        // Any checked id reaches these lines, even one matching no branch. Every change therefore
        // ends the process, and nothing built under the old server setting stays in memory.
        activity.finishAffinity()
        exitProcess(0)
    }
}
