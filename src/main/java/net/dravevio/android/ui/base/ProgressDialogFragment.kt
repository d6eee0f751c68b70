/*
 * Wraps the platform ProgressDialog in a DialogFragment so its settings live in the fragment
 * arguments, which are kept across recreation. The factories store either a string resource id or
 * a literal message, plus the indeterminate flag, and set cancelability on the fragment.
 * onCreateDialog reads those arguments back and falls back to defaults when they are missing.
 */
package net.dravevio.android.ui.base

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.solrivo.fex_android.R

class ProgressDialogFragment : DialogFragment() {

    companion object {
        /**
         * These companion values serve only as defaults: DIALOG_INDETERMINATE feeds the factory,
         * and DIALOG_NOT_INDETERMINATE is the fallback when the arguments lack the flag.
         */
        private var DIALOG_INDETERMINATE = true
        private var DIALOG_NOT_INDETERMINATE = false
        private var DIALOG_CANCELABLE = false

        private const val ARG_MESSAGE_STRING_ID = "message_id"
        private const val ARG_MESSAGE_STRING = "message"
        private const val ARG_INDETERMINATE = "indeterminate"

        val DIALOG_TAG: String = ProgressDialogFragment::class.java.name

        @JvmOverloads
        fun newInstance(
            message: Int = R.string.loading,
            indeterminate: Boolean = DIALOG_INDETERMINATE,
            cancelable: Boolean = DIALOG_CANCELABLE
        ): ProgressDialogFragment {
            val args = Bundle()
            args.putInt(ARG_MESSAGE_STRING_ID, message)
            args.putBoolean(ARG_INDETERMINATE, indeterminate)
            val fragment = ProgressDialogFragment()
            fragment.arguments = args
            // Cancelability is not put in the bundle, because DialogFragment saves its own
            // cancelable state.
            fragment.isCancelable = cancelable
            return fragment
        }

        fun newInstance(
            message: String,
            indeterminate: Boolean,
            cancelable: Boolean
        ): ProgressDialogFragment {
            val args = Bundle()
            args.putString(ARG_MESSAGE_STRING, message)
            args.putBoolean(ARG_INDETERMINATE, indeterminate)
            val fragment = ProgressDialogFragment()
            fragment.arguments = args
            fragment.isCancelable = cancelable
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inside run, getString(key) resolves to the Bundle, while getString(Int) resolves to the
        // fragment's resource lookup. A literal message wins over a resource id, and null
        // arguments or neither key fall back to R.string.loading. For example,
        // newInstance("Uploading", false, true) stores only ARG_MESSAGE_STRING, so the first
        // branch returns "Uploading".
        val messageId = arguments?.run {
            when {
                containsKey(ARG_MESSAGE_STRING) -> {
                    getString(ARG_MESSAGE_STRING)
                }
                containsKey(ARG_MESSAGE_STRING_ID) -> {
                    getString(getInt(ARG_MESSAGE_STRING_ID))
                }
                else -> {
                    getString(R.string.loading)
                }
            }
        } ?: getString(R.string.loading)
        // An absent flag gives a determinate dialog, which is the opposite of the factory default.
        val indeterminate: Boolean = arguments?.getBoolean(ARG_INDETERMINATE, DIALOG_NOT_INDETERMINATE)
            ?: DIALOG_NOT_INDETERMINATE
        val dialog = ProgressDialog(activity)
        dialog.setMessage(messageId)
        dialog.isIndeterminate = indeterminate
        return dialog
    }
}
