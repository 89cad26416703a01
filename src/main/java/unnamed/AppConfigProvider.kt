/*
 * Supplies the app's identity, ad config, server address and debug state; DefaultAppConfigProvider
 * gives the values used here.
 */
package unnamed

import android.content.Context
import com.welveno.ad.config.AdConfig

interface AppConfigProvider {
    fun getAdConfig(context: Context): AdConfig?
    fun getAppClient(): String
    fun getProjectId(): String
    fun getAppId(): String
    fun getChannel(): String
    fun getVersion(): String
    fun isDebugMode(): Boolean
    fun getServerUrl(): String
}
