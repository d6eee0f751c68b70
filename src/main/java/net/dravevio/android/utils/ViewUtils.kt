/*
 * Small extension helpers for text fields, the soft keyboard, visibility, inflation, drawables and
 * starting activities, each standing alone with no shared state. Several have a top-level twin
 * with its own JVM name, so Java can pass the receiver as the first argument without clashing with
 * the extension's static form.
 */
package net.dravevio.android.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

fun EditText.afterTextChanged(block: (Editable) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = block(s)
    })
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Prefers the activity's focused view and falls back to the fragment's own view. It does nothing
 * when neither exists.
 */
fun Fragment.hideKeyboard() {
    (activity?.currentFocus ?: view)?.hideKeyboard()
}

fun View.showKeyboard() {
    // Focus is requested first because showSoftInput works on the view that holds input focus.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Toggles between VISIBLE and GONE; true when the view is visible afterwards. */
fun View.switchVisibility(): Boolean {
    // INVISIBLE also counts as not visible, so it switches to VISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    return visibility == View.VISIBLE
}

fun ViewGroup.inflateView(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/** Shows "name.extension" (just the name without an extension), cut in the middle so the extension stays visible. */
fun TextView.setFilenameWithExtension(name: String, extension: String) {
    ellipsize = TextUtils.TruncateAt.MIDDLE
    // For example, name "report" and extension "pdf" give "report.pdf", while an empty extension
    // gives "report" with no trailing dot.
    text = if (extension.isEmpty()) name else "$name.$extension"
}

@JvmName("setFilenameWithExtensionOf")
fun setFilenameWithExtension(view: TextView, name: String, extension: String) = view.setFilenameWithExtension(name, extension)

/** Draws a drawable (vector ones too) into a bitmap of its intrinsic size. */
fun Context.getBitmapFromVectorDrawable(@DrawableRes drawableId: Int): Bitmap {
    val drawable = AppCompatResources.getDrawable(this, drawableId)!!
    // Drawables with no intrinsic size, such as color drawables, report -1. coerceAtLeast(1) keeps
    // createBitmap from rejecting a zero or negative size.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The bounds must match the canvas, or the drawable draws into its default empty bounds and
    // the bitmap stays blank.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

@JvmName("bitmapFromVectorDrawable")
fun getBitmapFromVectorDrawable(context: Context, @DrawableRes drawableId: Int) = context.getBitmapFromVectorDrawable(drawableId)

/** Opens this app's page in the store app, or in the browser when no store app is installed. */
fun Activity.openPlayMarket() {
    try {
        // If no app handles the market: scheme, startActivity throws ActivityNotFoundException,
        // and the https store page opens instead.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.nullIfEmpty(): String? = if (isEmpty()) null else this
