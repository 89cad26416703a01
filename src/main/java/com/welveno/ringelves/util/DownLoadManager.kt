/*
 * Creates a "download" folder under the app's internal files directory; downloadDir must not be
 * read before init runs.
 */
package com.welveno.ringelves.util

import android.app.Application
import java.io.File

object DownLoadManager {
    lateinit var downloadDir: File

    fun init(app: Application) {
        downloadDir = File(app.filesDir, "download")
        downloadDir.mkdirs()
    }
}
