/*
 * Reads the login token, empty when absent, and the ad-free switch from preferences.
 */
package unnamed

object UserAccount {
    fun getToken() = AppContextInitializer.prefs.getString("token", null) ?: ""

    fun isAdFree() = AppContextInitializer.isOn("ad_free")
}
