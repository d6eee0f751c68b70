package net.dravevio.android.share

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** Helpers of the bin, share-link, share-preview and QR tests (J25-J28). */
fun views(root: View): List<View> =
    if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

private fun AppTest.rows(activity: Activity, name: String) = views(activity.window.decorView).filter {
    (it.id == R.id.list_item_container || it.id == R.id.card_item_container) && it.isShown &&
        texts(it).joinToString("|").contains(name)
}

/** The list row or grid card that shows [name]. */
fun AppTest.rowOf(activity: Activity, name: String): View {
    waitUntil("a row of $name") { rows(activity, name).isNotEmpty() }
    return rows(activity, name).first()
}

fun AppTest.noRowOf(activity: Activity, name: String) = waitUntil("$name to leave the list") { rows(activity, name).isEmpty() }

/** The dialog fragment shown under [tag], once its view is made. */
fun AppTest.dialogOf(activity: FragmentActivity, tag: String): DialogFragment {
    var found: DialogFragment? = null
    waitUntil("dialog $tag") {
        found = activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
        found?.view != null
    }
    return found!!
}

fun AppTest.tap(dialog: DialogFragment, id: Int) {
    dialog.view!!.findViewById<View>(id).performClick()
    waitUntil { true }
}

/** Deletes the items at [paths] into the bin through the back end's API, as another device of the user would. */
fun AppTest.deleteToBin(who: String, vararg paths: String) {
    val ids = paths.joinToString(",") { AppTest.server.idOf(who, it).toString() }
    val body = RequestBody.create(MediaType.parse("application/json"), "{\"files_ids\":[$ids]}")
    val call = Request.Builder().url(AppTest.server.url() + "api/v1/file/delete").delete(body)
        .header("Authorization", "Bearer " + AppTest.server.signIn(who)[0]).build()
    OkHttpClient().newCall(call).execute().use { check(it.isSuccessful) { "delete: ${it.code()}" } }
}

/** Taps the nearest clickable view around the text [text] (a selector row, a category...). */
fun AppTest.tapText(activity: Activity, text: String, root: () -> View = { activity.window.decorView }) {
    var target: View? = null
    waitUntil("'$text' to tap") {
        target = views(root()).firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == text }
        while (target != null && !target!!.hasOnClickListeners()) target = target!!.parent as? View
        target != null
    }
    target!!.performClick()
    waitUntil { true }
}
