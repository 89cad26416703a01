/*
 * Marks the config initialized only once AdController has loaded its certificate, so that step
 * must run first.
 */
package unnamed

import com.welveno.base.config.Config

object StartupInitializer {
    fun init(app: Config) {
        if (AdController.cert != null) app.setIsInitialized()
    }
}
