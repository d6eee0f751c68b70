/*
 * Observes the resource carrying a PDF URL and, when a URL arrives, asks the system to open it in
 * a viewer the user picks from a chooser. Errors use the not-ready message.
 */
package net.dravevio.android.ui.storage.explorer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.Observer

import com.solrivo.fex_android.R

import net.dravevio.android.common.Resource

/**
 * Private class used to observe Pdf Url Results
 * Used with BaseFragment
 **/

internal class PdfUrlObserver(
	private val fragment: FolderExplorerFragment
) : Observer<Resource<String>> {
	
	override fun onChanged(result: Resource<String>) {
		
		fragment.handleResourceResult(
			
			resource = result,
			errorMessage = R.string.file_support_not_ready,
			successesAction = { url ->
					url?.let {
						
						val intent = Intent(Intent.ACTION_VIEW)
						// NO_HISTORY keeps the viewer out of the back stack once the user leaves
						// it.
						intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
						intent.setDataAndType(Uri.parse(it), "application/pdf")
						
						val chooserIntent = Intent.createChooser(
							intent, fragment.getString(R.string.activity_chooser_title)
						)
						try {
							fragment.startActivity(chooserIntent)
						} catch (ex: ActivityNotFoundException) {
							// When no app can handle the chooser intent, the exception is caught
							// and a long message is shown.
							fragment.showLongMessage(R.string.activity_chooser_error, true)
						}
					}
			}
		)
	}
}
