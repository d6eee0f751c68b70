/*
 * Runs the settings screen, where the layout binds to this activity as its handler and shows the
 * current user from the account view model. On every resume the screen asks the view model for
 * user data again, and the result comes back through the current-user observer set up in onCreate.
 * The mobile-data switch reads and writes UserPrefHolder directly. Each navigation handler records
 * a tracking event, then starts the target screen. Logging out takes two steps: logOut only opens
 * a confirmation dialog, and sign-out happens later, when that dialog reports back through
 * onDialogAction.
 */
package net.dravevio.android.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActSettingsBinding
import javax.inject.Inject
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.tracking.NavigationFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.PinLockModule
import net.dravevio.android.ui.base.AccountViewModel
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.UserUiPresentation
import net.dravevio.android.ui.base.profileAuthorizationSettingsIntent
import net.dravevio.android.ui.base.profileSecuritySettingsIntent
import net.dravevio.android.ui.base.profileSettingsIntent
import net.dravevio.android.ui.base.showLogoutDialogFragment
import timber.log.Timber

class SettingsActivity : BaseInjectableActivity(), OnDialogFragmentInteractionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var accountViewModel: AccountViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("Create SettingsActivity")
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned after a configuration change.
        accountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActSettingsBinding>(this, R.layout.act_settings)
        binding.setHandler(this)
        val toolbar = findViewById<Toolbar>(R.id.user_profile_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        findViewById<TextView>(R.id.menu_profile_app_version).visibility = View.GONE

        // On success the binding's user is rebuilt from the loaded data; null data leaves the
        // previously shown user in place.
        accountViewModel.currentUser.observe(this, Observer {
            handleResourceResult(it, successesAction = {
                it?.run {
                    binding.user = UserUiPresentation(this)
                }
            })
        })
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not write back to the preference.
        findViewById<SwitchCompat>(R.id.settings_use_mobile_data_switch).isChecked = UserPrefHolder.carrierDataEnabled
        findViewById<SwitchCompat>(R.id.settings_use_mobile_data_switch).setOnCheckedChangeListener { _, isChecked ->
            UserPrefHolder.carrierDataEnabled = isChecked
            // Turning mobile data off clears the never-ask-again flag, while turning it on leaves
            // that flag unchanged.
            if (!isChecked) UserPrefHolder.carrierDataNeverAskAgain = false
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.i("onResume")
        // This runs on every resume, so returning from the profile or password screens refreshes
        // the shown user through the currentUser observer.
        accountViewModel.requestUserData(true)
    }

    override fun onPause() {
        super.onPause()
        Timber.i("onPause")
    }

    fun showSecuritySettings() {
        // Both branches open the same screen and differ only in the tracking event, chosen by
        // whether a PIN already exists.
        if (PinLockModule.getFexPinLock(this).isPinAvailable()) {
            trackEvent(NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.lock_settings_button))
        } else {
            trackEvent(NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.set_lock_button))
        }
        startActivity(profileSecuritySettingsIntent())
    }

    fun showChangePassword() {
        trackEvent(NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.account_change_password))
        startActivity(profileAuthorizationSettingsIntent())
    }

    fun showProfileSettings() {
        trackEvent(NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.account_settings_button))
        startActivity(profileSettingsIntent())
    }

    fun logOut() {
        trackEvent(NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.exit_button))
        // No sign-out happens yet; it waits for the dialog's confirmation in onDialogAction.
        showLogoutDialogFragment(supportFragmentManager)
    }

    override fun onDialogAction(action: DialogAction) {
        // Any other dialog action is ignored.
        if (action is DialogAction.LogoutDialogFragmentAction) {
            accountViewModel.signOut()
        }
    }
}
