package net.dravevio.android.ui.view.qr

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * The scanner view of QrCapturingActivity: the library's viewfinder, inflated from act_qr_capture
 * and driven by CaptureManager.
 */
class CustomDecoratedBarcodeView : DecoratedBarcodeView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
