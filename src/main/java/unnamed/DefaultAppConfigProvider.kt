/*
 * Answers the config questions from the application context and fixed strings; the version comes
 * from the package manager and debug mode from the debuggable flag.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import com.welveno.ad.config.AdConfig

class DefaultAppConfigProvider : AppConfigProvider {
    private val context: Context
        get() = AppContextInitializer.context

    /**
     * Ignores its context argument and returns a new AdConfig on each call.
     */
    override fun getAdConfig(context: Context) = AdConfig()

    override fun getAppClient() = "android"

    override fun getProjectId() = "YOUR_PROJECT_ID"

    override fun getAppId() = context.packageName

    override fun getChannel() = "official"

    /**
     * A null versionName becomes an empty string.
     */
    override fun getVersion() = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * The infix and binds tighter than !=, so this tests only the debuggable bit.
     */
    override fun isDebugMode() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getServerUrl() = "YOUR_SERVER_URL"
}
