/*
 * Loads a certificate text from an asset and reads three ad switches from the shared preferences,
 * each false unless stored as true.
 */
package unnamed

object AdController {
    var cert: String? = null

    fun init(certFileName: String) {
        // Reads the whole asset as text and needs AppContextInitializer.init first; a missing file
        // throws, and cert keeps its old value.
        cert = AppContextInitializer.context.assets.open(certFileName).bufferedReader().use { it.readText() }
    }

    fun isBlackAdForced() = AppContextInitializer.isOn("black_ad_forced")

    fun isBlackAdAllowed() = AppContextInitializer.isOn("black_ad_allowed")

    fun isBlackAdBlocked() = AppContextInitializer.isOn("black_ad_blocked")
}
