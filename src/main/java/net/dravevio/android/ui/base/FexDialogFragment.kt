/*
 * This is the base dialog that sets its window to the dialog_width dimension on every resume. Its
 * notifyListener sends a DialogAction to the target fragment if that fragment implements the
 * listener, otherwise to the activity, and then dismisses the dialog.
 */
package net.dravevio.android.ui.base

import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.solrivo.fex_android.R

open class FexDialogFragment : DialogFragment(){

    fun notifyListener(dialogAction : DialogAction){
        val listener = if (targetFragment is OnDialogFragmentInteractionListener) {
            targetFragment as OnDialogFragmentInteractionListener
        } else if (activity is OnDialogFragmentInteractionListener) {
            activity as OnDialogFragmentInteractionListener
        } else {
            null
        }
        // If neither the target fragment nor the activity implements the listener, the action is
        // dropped, but the dialog still closes.
        listener?.onDialogAction(dialogAction)
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        val width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        dialog?.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
