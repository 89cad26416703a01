/*
 * Holds the application context and opens the private "app" preferences, where every switch read
 * through isOn defaults to false.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object AppContextInitializer {
    lateinit var context: Context

    /**
     * Fetched anew on each access; reading it before init throws because context is lateinit.
     */
    val prefs: SharedPreferences
        get() = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun init(app: Application) {
        context = app.applicationContext
    }

    fun isOn(name: String) = prefs.getBoolean(name, false)
}
