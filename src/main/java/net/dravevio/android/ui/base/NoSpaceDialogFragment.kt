/*
 * Builds a non-cancelable alert dialog telling the user that storage must be increased. Its
 * confirm action opens the profile subscriptions intent and then dismisses the dialog.
 */
package net.dravevio.android.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View

import com.solrivo.fex_android.R

class NoSpaceDialogFragment : AlertDialogFragment() {

    /**
     * Both calls go through the nullable context, so a detached fragment starts nothing but is
     * still dismissed.
     */
    override val confirmClickAction: (View) -> Unit = {
        this.context?.startActivity(context?.profileSubscriptionsIntent())
        dismiss()
    }

    companion object {

        val FRAGMENT_TAG: String = NoSpaceDialogFragment::class.java.name

        fun newInstance(context: Context) =
            NoSpaceDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title_key", context.getString(R.string.error))
                    putString(
                        "text_key",
                        context.getString(R.string.increase_storage)
                    )
                    putBoolean("show_cancel_key", true)
                    putString("confirm_text_key", context.getString(R.string.add))
                }
                // With isCancelable false, back presses and outside touches do not close the
                // dialog, so the user has to press a button.
                isCancelable = false
            }
    }


}
