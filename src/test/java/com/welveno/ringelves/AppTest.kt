package com.welveno.ringelves

import com.welveno.base.config.AppInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun start() {
        assertSame(app, App.instance)
        assertEquals("1.0", AppInfo.versionName)
        assertTrue(app.adIsInitialized())
    }
}
