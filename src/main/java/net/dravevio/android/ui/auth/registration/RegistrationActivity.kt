/*
 * Hosts the two-step registration flow in one fragment container: the begin fragment first, then
 * the end fragment when showEndFragment receives a code request. The inherited view model's login
 * operation event completes the flow: success opens the main screen and closes this one, and
 * errors go through handleError. Back presses pass through a cached confirmation dialog whose Quit
 * button calls onBackPressed again, so the second pass actually leaves.
 */
package net.dravevio.android.ui.auth.registration

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.solrivo.fex_android.R
import net.dravevio.android.core.auth.FexAuth
import net.dravevio.android.ui.auth.BaseAuthActivity
import net.dravevio.android.ui.base.mainByRootIntent

class RegistrationActivity : BaseAuthActivity() {

	/**
	 * Built on the first back press and reused after that; onBackPressed checks isShowing on it to
	 * tell a confirmed exit from a first press.
	 */
	private var warningDialog: AlertDialog? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.act_registration)
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

		// The fragment manager restores the current step after recreation, so the begin fragment
		// is added only when the container is empty.
		if (supportFragmentManager.findFragmentById(R.id.act_registration_fragment_container) == null) {
			showBeginFragment()
		}

		viewModel.loginOperationEvent.observe(this, Observer { dataResource ->
			if (dataResource == null)
				return@Observer
			handleResourceResult(
					dataResource,
					successesAction = {
						startActivity(mainByRootIntent())
						finish()
					},
					errorAction = { _, throwable ->
						handleError(throwable)
					}
			)
		})
	}


	/**
	 * Returns true on every path: an error that neither the base class nor handleException claims
	 * falls back to a generic network error message.
	 */
	override fun handleError(error: Throwable?): Boolean {
		if (super.handleError(error)) {
			return true
		}

		if (!handleException(error)) {
			showNetworkErrorMessage()
		}
		return true
	}

	@SuppressLint("WrongConstant")
	fun showBeginFragment() {
		supportFragmentManager.beginTransaction()
				.replace(R.id.act_registration_fragment_container, RegistrationBeginFragment.newInstance())
				.setTransition(FragmentTransaction.TRANSIT_EXIT_MASK)
				.commit()
	}


	fun showEndFragment(request: FexAuth.RegistrationCodeRequest) {
		supportFragmentManager.beginTransaction()
				.replace(R.id.act_registration_fragment_container, RegistrationEndFragment.newInstance(request.phone))
				.setCustomAnimations(R.anim.registration_enter,
						R.anim.registration_exit,
						R.anim.registration_pop_enter,
						R.anim.registration_pop_exit)
				.commit()
	}


	private fun showLeaveRegistrationFragment() {

		if (warningDialog == null) {
			warningDialog =
					AlertDialog.Builder(this)
							.setCancelable(false)
							.setTitle(R.string.leave_registration_ok)
							.setMessage(R.string.leave_registration_message)
							.setPositiveButton(R.string.quit) { _, _ ->
								onBackPressed()
							}.setNegativeButton(R.string.cancel) { dialog, _ ->
								dialog.dismiss()
							}.create()
		}
		// The message view is looked up and restyled only after show, because the dialog's content
		// views are in place once it has been shown.
		warningDialog?.show()
		warningDialog?.findViewById<TextView>(android.R.id.message)?.let { view ->
			view.textSize = 12.0f
			view.setTextColor(resources.getColor(R.color.text_disable_color))
		}

	}

	override fun onBackPressed() {
		if (warningDialog?.isShowing == true) {
			warningDialog?.dismiss()
			super.onBackPressed()
		} else
			showLeaveRegistrationFragment()
	}


}
