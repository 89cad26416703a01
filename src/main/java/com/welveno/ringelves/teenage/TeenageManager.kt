/*
 * Caches the "teenage_mode" preference switch in a flag during init, so later changes to that
 * preference don't update it.
 */
package com.welveno.ringelves.teenage

import android.app.Application
import unnamed.AppContextInitializer

object TeenageManager {
    var isTeenageMode = false

    fun init(app: Application) {
        isTeenageMode = AppContextInitializer.isOn("teenage_mode")
    }
}
