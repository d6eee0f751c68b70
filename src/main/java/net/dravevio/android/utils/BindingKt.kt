/*
 * Data-binding adapters and conversions that push values from layouts onto views: error text,
 * images, visibility, storage progress, sizes, text styling, backgrounds, margins and
 * ConstraintLayout bottom links. Several adapters do nothing when given null. Plain helpers also
 * format an owner name and a byte count from string resources, the latter through the application
 * instance's context.
 */
@file:JvmName("BindingKt")

package net.dravevio.android.utils

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion

import com.google.android.material.textfield.TextInputLayout
import com.solrivo.fex_android.R

import java.util.Locale

import net.dravevio.android.FexApp
import net.dravevio.android.ui.view.AvatarView

@BindingAdapter("errorText")
fun setErrorMessage(view: TextInputLayout, errorMessage: String?) {
    view.error = errorMessage ?: ""
}

@BindingAdapter("imageBitmap")
fun bindBitmapToImageView(iv: ImageView, bitmap: Bitmap?) {
    // With a null bitmap the view keeps whatever image it already shows.
    bitmap?.let {
        iv.setImageBitmap(it)
    }
}

@BindingAdapter("userName")
fun bindBitmapToImageView(av: AvatarView, name: String?) {
    name?.let {
        av.setUsername(it)
    }
}

@BindingAdapter("visible")
fun bindVisibilityToView(view: View, isVisible: Boolean?) {
    // Null counts as hidden, and hidden uses GONE, so the view takes no layout space.
    view.visibility = if (isVisible == true){
        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter("usedStorage")
fun bindStorageCapacityToView(view: ProgressBar, usedStorage: Int?) {
    usedStorage?.let {
        handleUsedStorageCapacity(view, it)
    }
}

/**
 * Shows the used share of the storage in percent, in the warning colour from 95 % up.
 */
fun handleUsedStorageCapacity(view: ProgressBar, usedPercent: Int) {
    view.progress = usedPercent
    // Example: 94 keeps the blue tint, while 95 or 100 switches to the critical colour.
    val color = if (usedPercent >= 95) R.color.storage_capacity_critical else net.dravevio.pinlock.R.color.fex_blue
    view.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, color))
}

@BindingAdapter("customHeight")
fun setLayoutHeight(view: ImageView, height: Float) {
    // The pixel value is truncated, e.g. 48.9 becomes 48, and reassigning the params makes the
    // view request a new layout.
    val params = view.layoutParams
    params.height = height.toInt()
    view.layoutParams = params
}

@BindingAdapter("customWidth")
fun setLayoutWidth(view: ImageView, height: Float) {
    val params = view.layoutParams
    params.width = height.toInt()
    view.layoutParams = params
}

@BindingAdapter("customTextSize")
fun setLayoutTextSize(view: TextView, size: Float) {
    // The size is in raw pixels, not scaled by the user's font setting.
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}

@BindingAdapter("ellipsize")
fun setLayoutTextEllipsized(view: TextView, ellipsize: TextUtils.TruncateAt) {
    view.setEllipsize(ellipsize)
}

@BindingAdapter("maxLines")
fun setLayoutTextMaxLines(view: TextView, linesCount: Int) {
    view.setMaxLines(linesCount)
}

@BindingAdapter("backgroundDrawable")
fun setLayoutBackground(view: View, background: Drawable) {
    view.background = background
}

@BindingAdapter("marginStart")
fun setLayoutMarginStart(view: View, margin: Float) {
    view.layoutParams.let {
        // Views whose params carry no margins are left unchanged.
        if (it is ViewGroup.MarginLayoutParams) {
            it.marginStart = margin.toInt()
            view.layoutParams = it
        }
    }
}

@BindingAdapter("customBBLayoutBinding")
fun setCustomBottomLayoutBinding(view: View, targetViewId: Int) {
    // Only a direct ConstraintLayout child is handled; cloning the parent's current constraints
    // means only this view's bottom edge changes when they are applied.
    val parent = view.parent as? ConstraintLayout ?: return
    val constraints = ConstraintSet()
    constraints.clone(parent)

    // -1 removes the bottom link; any other id pins this view's bottom to that view's bottom.
    if (targetViewId == -1)
        constraints.clear(view.id, ConstraintSet.BOTTOM)
    else {
        constraints.connect(
            view.id,
            ConstraintSet.BOTTOM,
            targetViewId,
            ConstraintSet.BOTTOM
        )
    }
    constraints.applyTo(parent)
}

/**
 * Binary units: each step multiplies by 1024.
 */
private val kb = 1024L
private var mb = kb * 1024
private var gb = mb * 1024
private var tb = gb * 1024

@BindingConversion
fun listToVisibility(list: List<*>?) = if (list?.isNotEmpty() == true) View.VISIBLE else View.GONE

fun convertOwner(resources: Resources, owner: String?, currentUser: String? = "") = when {
    // Checks run in order, so a null owner and an empty one get different texts, and an owner
    // equal to currentUser becomes the localized "you".
    owner == null -> resources.getString(R.string.no_owner)
    owner.isEmpty() -> resources.getString(R.string.info_not_available)
    owner == currentUser -> resources.getString(R.string.you)
    else -> owner
}

fun convertFileSize(fileSize: Long?, round: Int = 2): String {
    val context = FexApp.instance.applicationContext
    val bytesText = context.getString(R.string.bytes)
    val kbText = context.getString(R.string.kb)
    val mbText = context.getString(R.string.mb)
    val gbText = context.getString(R.string.gb)
    val tbText = context.getString(R.string.tb)
    // Each range ends one below the next unit, so a value falls into exactly one branch; e.g. 1536
    // with round 2 gives 1.50 followed by the kilobyte label, formatted in the default locale, so
    // the decimal separator may be a comma.
    return when {
        fileSize == null -> ""
        fileSize < kb -> String.format(Locale.getDefault(), "%d $bytesText", fileSize)
        (kb..(mb - 1)).contains(fileSize) -> String.format(Locale.getDefault(), "%.${round}f $kbText", fileSize / kb.toDouble())
        (mb..(gb - 1)).contains(fileSize) -> String.format(Locale.getDefault(), "%.${round}f $mbText", fileSize / mb.toDouble())
        (gb..(tb - 1)).contains(fileSize) -> String.format(Locale.getDefault(), "%.${round}f $gbText", fileSize / gb.toDouble())
        fileSize >= tb -> String.format(Locale.getDefault(), "%.${round}f $tbText", fileSize / tb.toDouble())
        else -> ""
    }

}

/**
 * Uses the default of two decimal places.
 */
fun Long.convertFileSize() = convertFileSize(this)
