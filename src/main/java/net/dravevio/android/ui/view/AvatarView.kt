/*
 * Draws a circular avatar holding the first character of a user name, or falls back to a default
 * vector image. In init, colors, stroke width and the gap to the bounds are read from the
 * AvatarView styleable, and then the three paints are built. onSizeChanged derives the center,
 * radius, text size and baseline that onDraw uses, so the symbol is only laid out once the view
 * has a size. setUsername switches between the symbol and the default image and invalidates the
 * view.
 */
package net.dravevio.android.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.solrivo.fex_android.R
import timber.log.Timber

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val defaultImageId = R.drawable.ic_avatar

    private var defaultDrawable: Drawable? = null
    private lateinit var backgroundPaint: Paint
    private lateinit var strokePaint: Paint
    private lateinit var symbolPaint: Paint

    private var centerX = 0
    private var centerY = 0
    private var radius = 0f
    private var strokeWidth = 0f
    private var strokeColor = 0
    private var primaryColor = 0
    private var secondaryColor = 0
    private var textSize = 0
    private var padding = 0
    private var textY = 0f
    /**
     * When null, no circle or symbol is drawn, which leaves only what the image view itself draws.
     */
    private var avatarSymbol: String? = null

    init {
        init(context, attrs)
    }

    /**
     * The attributes are read and recycled before initPaints runs, because the paints copy the
     * colors and stroke width read here.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        strokeWidth = a.getDimension(R.styleable.AvatarView_strokeWidth, 0f)
        strokeColor = a.getColor(
            R.styleable.AvatarView_strokeColor, ContextCompat.getColor(context, R.color.drawer_avatar_stroke)
        )
        primaryColor = a.getColor(
            R.styleable.AvatarView_primaryColor, ContextCompat.getColor(context, R.color.drawer_avatar_primary)
        )
        secondaryColor = a.getColor(
            R.styleable.AvatarView_secondaryColor, ContextCompat.getColor(context, R.color.drawer_avatar_secondary)
        )
        padding = a.getDimension(R.styleable.AvatarView_gapBetweenBounds, 0f).toInt()
        a.recycle()
        initPaints()
        initDrawable(context)
    }

    private fun initPaints() {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = primaryColor
        }
        strokePaint = Paint().apply {
            isAntiAlias = true
            color = strokeColor
            // The label is needed because, inside apply, a bare strokeWidth would mean the Paint's
            // own property.
            strokeWidth = this@AvatarView.strokeWidth
            style = Paint.Style.STROKE
        }
        symbolPaint = Paint().apply {
            isAntiAlias = true
            color = secondaryColor
            textAlign = Paint.Align.CENTER
            typeface = Typeface.SANS_SERIF
        }
    }

    private fun initDrawable(context: Context) {
        defaultDrawable = VectorDrawableCompat.create(context.resources, defaultImageId, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
        centerY = h / 2
        // The stroke is centered on the circle's edge, so half its width is subtracted along with
        // the padding. For a 100 by 80 view with stroke 4 and padding 2, radius is 40 - 2 - 2 =
        // 36, and the text size is also 36.
        radius = Math.min(w, h) / 2f - strokeWidth / 2f - padding
        textSize = radius.toInt()
        symbolPaint.textSize = textSize.toFloat()
        // Vertically center the symbol around the view's center
        textY = centerY - (symbolPaint.descent() + symbolPaint.ascent()) / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fill, the stroke and then the symbol are drawn over the image, and only while a
        // symbol is set.
        avatarSymbol?.apply {
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius, backgroundPaint)
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius, strokePaint)
            canvas.drawText(
                this,
                centerX.toFloat(),
                textY,
                symbolPaint
            )
        }

    }

    /**
     * Only the first UTF-16 character of the name is kept. A null or empty name clears the symbol
     * and shows defaultDrawable. A valid name leaves any existing image drawable in place under
     * the circle.
     */
    fun setUsername(username: String?) {
        if (username != null && username.isNotEmpty()) {
            avatarSymbol = username.substring(0, 1)
            invalidate()
        } else {
            Timber.w("Attempt to pass a null or empty reference as a firstName")
            avatarSymbol = null
            setImageDrawable(defaultDrawable)
            invalidate()
        }
    }

}
