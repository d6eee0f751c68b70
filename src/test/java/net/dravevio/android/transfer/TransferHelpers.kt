package net.dravevio.android.transfer

import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import java.io.File

/** Helpers of the upload tests. */

/** An upload row's status text (HeaderFilesListAdapter writes it into the size field). */
fun AppTest.rowText(row: View): String = row.findViewById<android.widget.TextView>(R.id.list_item_size).text.toString()

/** A file the test made, handed out as a document picker would: a content uri with name and size. */
fun AppTest.picked(name: String, bytes: ByteArray): Uri {
    val f = File(app.cacheDir, "picked/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
    return FileProvider.getUriForFile(app, "com.solrivo.fex_android.provider", f)
}

/** Holds the back end (its requests wait) until the returned latch is counted down. */
fun AppTest.stallBackend(): java.util.concurrent.CountDownLatch {
    val held = java.util.concurrent.CountDownLatch(1)
    val release = java.util.concurrent.CountDownLatch(1)
    kotlin.concurrent.thread { synchronized(AppTest.server) { held.countDown(); release.await() } }
    held.await()
    return release
}

/** The OkHttp client the app sends upload chunks with. */
fun uploadClient(): okhttp3.OkHttpClient {
    val source = net.dravevio.android.storage.FexStorage.INSTANCE.let { s ->
        s.javaClass.getDeclaredField("networkSource").apply { isAccessible = true }.get(s)
    }
    return source.javaClass.methods.first { it.name.startsWith("getFspHttpClient") }.invoke(source) as okhttp3.OkHttpClient
}
