/*
 * Asks the user to confirm logging out. The exit button reports a LogoutDialogFragmentAction
 * through notifyListener and then closes the dialog, while the cancel button only closes it.
 */
package net.dravevio.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.solrivo.fex_android.R

class LogoutDialogFragment : FexDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(
            R.layout.dlg_logout,
            container, false
        )

        v.findViewById<Button>(R.id.dlg_logout_button_exit).setOnClickListener {
            // The listener is told before dismiss runs, so it hears the action while the dialog is
            // still attached.
            notifyListener(DialogAction.LogoutDialogFragmentAction())
            dismiss()
        }
        v.findViewById<Button>(R.id.dlg_logout_button_cancel).setOnClickListener { dismiss() }

        return v
    }

    companion object {
        val FRAGMENT_TAG = LogoutDialogFragment::class.java.name
    }
}
