/*
 * A RoundedImageView carrying a string for the image it should show, written by
 * SimpleFilesListAdapter.
 */
package net.dravevio.android.ui.view

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

class ExpectableRIV : RoundedImageView {

    /**
     * The synchronized accessors serialize reads and writes across threads.
     */
    @get:Synchronized
    @set:Synchronized
    var expectedImageContent: String = ""

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

}
