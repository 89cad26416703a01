/*
 * Reads two black-video switches from the preferences, each false unless set.
 */
package unnamed

object BlackVideoRules {
    fun isEnabled() = AppContextInitializer.isOn("black_video_enabled")

    fun isForcedOn() = AppContextInitializer.isOn("black_video_forced")
}
