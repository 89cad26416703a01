/*
 * Application subclass that sets up process-wide services at startup and supplies configuration
 * and network hooks to shared libraries. Identity values such as client, project, app id, channel,
 * version, server URL and ad config are forwarded to a DefaultAppConfigProvider delegate. The
 * request hooks add common parameters, and the response hook decrypts bodies that are not JSON
 * objects. onCreate stores the instance in the companion object before running the initializers.
 * Ad display depends on a flag that setIsInitialized turns on, and memory callbacks are passed on
 * to Glide.
 */
package com.welveno.ringelves

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.welveno.ad.config.AdConfig
import com.welveno.base.config.AppInfo
import com.welveno.base.config.Config
import com.welveno.base.config.ProjectConfig
import com.welveno.ringelves.teenage.TeenageManager
import com.welveno.ringelves.util.DownLoadManager
import com.ddx.ringfree.R
import com.google.gson.JsonParser
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.HashMap
import kotlin.properties.Delegates
import unnamed.AdController
import unnamed.AppConfigManager
import unnamed.AppConfigProvider
import unnamed.AppContextInitializer
import unnamed.BlackVideoRules
import unnamed.CryptoUtils
import unnamed.DefaultAppConfigProvider
import unnamed.ReceiverHelper
import unnamed.StartupInitializer
import unnamed.UserAccount

class App: Application() , Config , AppConfigProvider {
    private var adInitialized: Boolean = false
    private val configDelegate = DefaultAppConfigProvider()
    /**
     * Runs at construction, before attachBaseContext and onCreate, so every SmartRefreshLayout
     * built afterwards gets these default header and footer creators.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.color_F5F5F5, android.R.color.white) // 设置刷新布局配色
            ClassicsHeader(context)
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    private fun getCertFileName(): String {
        return "com.ddx.ringfree.cert.pem"
    }

    override fun getAdConfig(context: Context): AdConfig? {
        return configDelegate.getAdConfig(context)
    }

    override fun getAppClient(): String {
        return configDelegate.getAppClient()
    }

    override fun getProjectId(): String {
        return configDelegate.getProjectId()
    }

    override fun getAppId(): String {
        return configDelegate.getAppId()
    }

    override fun getChannel(): String {
        return configDelegate.getChannel()
    }

    override fun getVersion(): String {
        return configDelegate.getVersion()
    }

    override fun isDebugMode(): Boolean {
        return configDelegate.isDebugMode()
    }

    override fun getServerUrl(): String {
        return configDelegate.getServerUrl()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Called after super so the base context exists, and before onCreate so classes in
        // secondary dex files can be loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so initializers that read App.instance find it. Reading it earlier throws
        // IllegalStateException from Delegates.notNull.
        instance = this
        AppContextInitializer.init(this)
        ProjectConfig.init(this)
        // This object is passed as both the context and the config provider.
        AppConfigManager.init(this, this)
        AdController.init(getCertFileName())
        StartupInitializer.init(this)
        DownLoadManager.init(this)
        ReceiverHelper.registerReceiver(this)
        TeenageManager.init(this)
    }

    /**
     * font should be clear normal
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        // Resets any user font scale, such as 1.3, back to 1.0. The configuration is only updated
        // when it differs, so later calls do no work.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    override fun requestCommonParams(params: HashMap<String, Any>): HashMap<String, Any> {
        // Mutates and returns the caller's map, overwriting any existing values under these keys.
        params["token"] = UserAccount.getToken()
        params["version"] = AppInfo.versionName
        params["channel"] = AppInfo.channel
        params["appClient"] = getAppClient()
        params["projectId"] = getProjectId()
        return params
    }

    override fun beforeRequest(params: HashMap<String, Any>, url: String): HashMap<String, Any> {
        // Writes into the caller's map first, so the returned copy and the original both hold the
        // model.
        params["model"] = Build.MODEL
        val ps = HashMap<String, Any>()
        params.forEach { entry ->
            ps[entry.key] = entry.value
        }
        return ps
    }

    override fun beforeResponse(result: String): String {
        var r = result
        try {
            // Responses that are not plain JSON objects are encrypted
            if (!JsonParser.parseString(result).isJsonObject) {
                r = CryptoUtils.decrypt(r, "YOUR_RESPONSE_KEY")
            }
        } catch (ex: Exception) {
            // Input that fails to parse as JSON is decrypted as well. An exception thrown by
            // decrypt here is passed on to the caller.
            r = CryptoUtils.decrypt(r, "YOUR_RESPONSE_KEY")
        }
        return r
    }

    override fun pangolinId(): String {
        return "YOUR_PANGOLIN_APP_ID"
    }

    override fun splashADMap(): String {
        return "YOUR_SPLASH_AD_ID"
    }

    override fun isShowAllBlackVideo(): Boolean {
        return BlackVideoRules.isEnabled()|| BlackVideoRules.isForcedOn()
    }

    override fun rewardADMap(): String {
        return "YOUR_REWARD_AD_ID"
    }

    override fun interactionADMap(): String {
        return "YOUR_INTERACTION_AD_ID"
    }

    override fun feedADMap(): String {
        return "YOUR_FEED_AD_ID"
    }

    override fun fullVideoADMap(): String {
        return ""
    }

    override fun isShowBlackAd(): Boolean {
        // No black ad is shown until ads report that they are initialized.
        if (!ProjectConfig.config.adIsInitialized()) {
            return false
        }
        // && binds tighter than ||, so forced wins outright; otherwise the ad must be allowed and
        // not blocked.
        return AdController.isBlackAdForced() || AdController.isBlackAdAllowed() && !AdController.isBlackAdBlocked()
    }

    override fun isADFree(): Boolean {
        return UserAccount.isAdFree()
    }

    override fun adIsInitialized(): Boolean {
        return adInitialized
    }

    override fun showWechat(): Boolean {
        return true
    }

    override fun setIsInitialized() {
        // One-way switch; nothing in this class resets it to false.
        adInitialized = true
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden the whole Glide memory cache is cleared; trimMemory still runs for
        // every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) Glide.get(this).clearMemory()
        Glide.get(this).trimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    companion object {
        var instance: App by Delegates.notNull()
    }
}
