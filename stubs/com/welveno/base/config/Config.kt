// Stand-in for the maker's base library, which can't be had: only what App uses.
package com.welveno.base.config

interface Config {
    fun requestCommonParams(params: HashMap<String, Any>): HashMap<String, Any>
    fun beforeRequest(params: HashMap<String, Any>, url: String): HashMap<String, Any>
    fun beforeResponse(result: String): String
    fun pangolinId(): String
    fun splashADMap(): String
    fun isShowAllBlackVideo(): Boolean
    fun rewardADMap(): String
    fun interactionADMap(): String
    fun feedADMap(): String
    fun fullVideoADMap(): String
    fun isShowBlackAd(): Boolean
    fun isADFree(): Boolean
    fun adIsInitialized(): Boolean
    fun showWechat(): Boolean
    fun setIsInitialized()
}

object ProjectConfig {
    lateinit var config: Config

    fun init(config: Config) {
        this.config = config
    }
}

object AppInfo {
    var versionName = ""
    var channel = ""
}
