/*
 * Stores the config provider and copies its version and channel into AppInfo once, so later
 * provider changes don't reach AppInfo.
 */
package unnamed

import android.content.Context
import com.welveno.base.config.AppInfo

object AppConfigManager {
    lateinit var provider: AppConfigProvider

    fun init(context: Context, provider: AppConfigProvider) {
        this.provider = provider
        AppInfo.versionName = provider.getVersion()
        AppInfo.channel = provider.getChannel()
    }
}
