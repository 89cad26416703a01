/*
 * Robolectric tests of App covering startup wiring, config values, request and response hooks, ad
 * switches, font scale, Glide memory trimming and pull-to-refresh defaults. Switches are written
 * straight into the shared preferences that App's helpers read.
 */
package com.welveno.ringelves

import android.app.Activity
import android.content.ComponentCallbacks2.*
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.os.Build
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welveno.base.config.AppInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppContextInitializer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Needs AppContextInitializer.context, so App must have set it before this field is built.
     */
    private val prefs = AppContextInitializer.prefs.edit()

    /**
     * Commits each named switch as true, with one commit per name.
     */
    private fun store(vararg switches: String) = switches.forEach { prefs.putBoolean(it, true).commit() }

    @Test
    fun start() {
        assertSame(app, App.instance)
        assertEquals("1.0", AppInfo.versionName)
        assertTrue(app.adIsInitialized())
    }

    @Test
    fun configuration() {
        assertEquals("com.ddx.ringfree", app.getAppId())
        assertFalse(app.isDebugMode())
        // Replaces all flags with the debuggable bit alone.
        app.applicationInfo.flags = ApplicationInfo.FLAG_DEBUGGABLE
        assertTrue(app.isDebugMode())
    }

    @Test
    fun requestPreparation() {
        val params = hashMapOf<String, Any>()
        assertSame(params, app.requestCommonParams(params))
        // requestCommonParams fills the given map in place, and with no stored token it adds an
        // empty one.
        assertEquals(mapOf("token" to "", "version" to "1.0", "channel" to "official", "appClient" to "android", "projectId" to "YOUR_PROJECT_ID"), params)
        prefs.putString("token", "t").commit()
        assertEquals("t", app.requestCommonParams(params)["token"])
        // The expected value is a new copy of params with the model added, compared by content
        // rather than identity.
        assertEquals(params + ("model" to Build.MODEL), app.beforeRequest(params, "/"))
    }

    @Test
    fun responseReading() {
        // The input "{}" comes back as is, while the Base64 text below is decrypted.
        assertEquals("{}", app.beforeResponse("{}"))
        // "[1]" encrypted with App's key by openssl
        assertEquals("[1]", app.beforeResponse("og2kj878HLLi9fxuS++IuQ=="))
        // Text that is not Base64 makes beforeResponse throw.
        assertTrue(runCatching { app.beforeResponse("not base64!") }.isFailure)
    }

    @Test
    fun adDecisions() {
        // Trace: with no switches, all are false. Allowed gives true, and adding blocked gives
        // false. Adding forced gives true again, so forced outranks blocked and blocked outranks
        // allowed.
        assertFalse(app.isShowBlackAd() || app.isShowAllBlackVideo() || app.isADFree())
        store("black_ad_allowed")
        assertTrue(app.isShowBlackAd())
        store("black_ad_blocked")
        assertFalse(app.isShowBlackAd())
        store("black_ad_forced", "black_video_forced", "ad_free")
        assertTrue(app.isShowBlackAd() && app.isShowAllBlackVideo() && app.isADFree())
    }

    @Test
    fun fixedFontSize() {
        RuntimeEnvironment.setFontScale(1.3f)
        // The system scale is 1.3, yet the app reports 1.0, so App pins its font scale.
        assertEquals(1.0f, app.resources.configuration.fontScale)
    }

    @Test
    fun memoryTrimming() {
        val pool = Glide.get(app).bitmapPool
        // Puts a fresh 8x8 bitmap in Glide's pool, runs the trim and reports whether that same
        // bitmap comes back.
        fun keeps(trim: () -> Unit): Boolean {
            val bitmap = Bitmap.createBitmap(8, 8, ARGB_8888)
            pool.put(bitmap)
            trim()
            return pool.get(8, 8, ARGB_8888) === bitmap
        }
        // A moderate trim keeps pooled bitmaps, while hiding the UI or low memory clears them.
        assertTrue(keeps { app.onTrimMemory(TRIM_MEMORY_RUNNING_MODERATE) })
        assertFalse(keeps { app.onTrimMemory(TRIM_MEMORY_UI_HIDDEN) })
        assertFalse(keeps { app.onLowMemory() })
    }

    @Test
    fun refreshDefaults() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val layout = SmartRefreshLayout(activity)
        activity.setContentView(layout)
        // Neither is set on the layout, so both come from defaults App installs.
        assertTrue(layout.refreshHeader is ClassicsHeader && layout.refreshFooter is ClassicsFooter)
    }
}
