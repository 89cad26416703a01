/*
 * Tracks network reachability by listening for connectivity-change broadcasts and storing the
 * result in isOnline, which reads false until the first broadcast arrives.
 */
package unnamed

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

object ReceiverHelper {
    var isOnline = false

    fun registerReceiver(app: Application) {
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without the no-connectivity extra counts as online.
                isOnline = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
