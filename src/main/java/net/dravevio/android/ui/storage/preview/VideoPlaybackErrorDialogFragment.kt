/*
 * Shows a non-cancelable dialog whose title, message and button labels are picked from an integer
 * error code that newInstance stores in the arguments bundle. The OK button sends an action
 * carrying that same code, and codes 2 and 3 also show a cancel button that sends action 1.
 * sendAction dismisses the dialog and flushes the fragment manager before it notifies a listener.
 * The listener is the target fragment if it implements the listener interface, otherwise the
 * activity if it does. onResume widens the window to the full screen width.
 */
package net.dravevio.android.ui.storage.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.solrivo.fex_android.R

import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener

class VideoPlaybackErrorDialogFragment : DialogFragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val v = inflater.inflate(R.layout.dlg_video_error, container, false)
    val args = arguments
    if (args != null) {
      // Bundle.getInt returns 0 when the key is absent, so arguments without a code show the
      // connection error texts.
      val error = args.getInt(ERROR_CODE)
      var title = ""
      var text = ""
      var buttonOkText = ""
      var buttonCancelText = ""
      // A code outside 0 to 5 matches no branch, so all four strings stay empty and the dialog
      // shows a blank title, message and OK label.
      when (error) {
        0 -> {
          title = getString(R.string.connection_error_title)
          text = getString(R.string.connection_error_text)
          buttonOkText = getString(R.string.connection_error_button_text)
        }
        1 -> {
          title = getString(R.string.other_error_title)
          buttonOkText = getString(R.string.other_error_button_text)
          text = getString(R.string.other_error_message)
        }
        2 -> {
          title = getString(R.string.connection_error_title)
          text = getString(R.string.connection_warning_text)
          buttonOkText = getString(R.string.positive_button_text)
          buttonCancelText = getString(R.string.other_error_button_text)
        }
        3 -> {
          title = getString(R.string.connection_error_title)
          text = getString(R.string.connection_identify_error)
          buttonOkText = getString(R.string.connection_identify_button_text)
          buttonCancelText = getString(R.string.other_error_button_text)
        }
        4 -> {
          title = getString(R.string.other_error_title)
          buttonOkText = getString(R.string.other_error_button_text)
          text = resources.getString(R.string.file_support_not_ready)
        }
        5 -> {
          title = getString(R.string.other_error_title)
          buttonOkText = getString(R.string.other_error_button_text)
          // The file name given to newInstance is appended straight after the message text, with
          // no separator added here.
          text = getString(R.string.source_error) + arguments?.getString(VIDEO_TITLE)
        }
      }
      // Back presses and taps outside cannot close the dialog, so the buttons, which both go
      // through sendAction, are the only way out.
      isCancelable = false
      val titleView = v.findViewById<TextView>(R.id.dlg_video_error_title)
      titleView.text = title
      val textView = v.findViewById<TextView>(R.id.dlg_video_error_text)
      textView.text = text
      // Warning and identify errors offer a second, cancelling choice
      if (error == 2 || error == 3) {
        v.findViewById<Button>(R.id.dlg_video_error_button_cancel).visibility = View.VISIBLE
        v.findViewById<Button>(R.id.dlg_video_error_button_cancel).text = buttonCancelText
        v.findViewById<Button>(R.id.dlg_video_error_button_cancel).setOnClickListener {
          sendAction(DialogAction.VideoPlaybackErrorDialogFragmentAction(1))
        }
      }
      v.findViewById<Button>(R.id.dlg_video_error_button_ok).text = buttonOkText
      v.findViewById<Button>(R.id.dlg_video_error_button_ok).setOnClickListener {
        // The OK action carries the error code itself, so the listener can tell which dialog was
        // confirmed. The cancel action uses 1, the same value that OK sends on a code 1 dialog.
        sendAction(DialogAction.VideoPlaybackErrorDialogFragmentAction(error))
      }
    }
    return v
  }

  override fun onResume() {
    super.onResume()
    // This runs in onResume because the dialog window exists by then. It overrides the narrower
    // default width of a dialog window.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  private fun sendAction(action: DialogAction) {
    val target = targetFragment
    var listener: OnDialogFragmentInteractionListener? = null
    // The target fragment takes precedence over the activity. If neither implements the listener,
    // the dialog is still dismissed and the action is dropped.
    if (target is OnDialogFragmentInteractionListener) listener = target else if (activity is OnDialogFragmentInteractionListener) listener = activity as OnDialogFragmentInteractionListener?
    val fm = fragmentManager
    dismiss()
    // Gone before the listener runs, so a dialog it shows again under the same tag is not taken for this one.
    fm?.executePendingTransactions()
    listener?.onDialogAction(action)
  }

  companion object {
    val FRAGMENT_TAG: String = VideoPlaybackErrorDialogFragment::class.java.name
    const val ERROR_CODE = "error"
    const val VIDEO_TITLE = "video_title"
    /**
     * Values stored in the arguments bundle are restored when the system recreates the fragment,
     * so onCreateView can rebuild the same texts.
     */
    fun newInstance(errorCode: Int, fileName: String): VideoPlaybackErrorDialogFragment {
      val f = VideoPlaybackErrorDialogFragment()
      val args = Bundle()
      args.putInt(ERROR_CODE, errorCode)
      args.putString(VIDEO_TITLE, fileName)
      f.arguments = args
      return f
    }
  }
}
