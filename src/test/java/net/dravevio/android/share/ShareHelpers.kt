package net.dravevio.android.share

import net.dravevio.android.AppTest
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** Helpers of the bin, share-link, share-preview and QR tests. */

/** Deletes the items at [paths] into the bin through the back end's API, as another device of the user would. */
fun AppTest.deleteToBin(who: String, vararg paths: String) {
    val ids = paths.joinToString(",") { AppTest.server.idOf(who, it).toString() }
    val body = RequestBody.create(MediaType.parse("application/json"), "{\"files_ids\":[$ids]}")
    val call = Request.Builder().url(AppTest.server.url() + "api/v1/file/delete").delete(body)
        .header("Authorization", "Bearer " + AppTest.server.signIn(who)[0]).build()
    OkHttpClient().newCall(call).execute().use { check(it.isSuccessful) { "delete: ${it.code()}" } }
}
