/*
 * Lets the user edit the email and first name of their account, checks both fields and sends them
 * through AccountViewModel, asking for confirmation before leaving with unsaved edits. The
 * currentUser observer fills the layout and stores a snapshot of the loaded values. Text watchers
 * compare each edit with that snapshot to toggle the save button and the dataWasChanged flag. The
 * save button validates both fields and then calls changeProfile. The onUserInfoUpdateEvent
 * observer shows the outcome and, on success, moves the snapshot to the saved text. Observers are
 * attached before binding is assigned, which works because LiveData only dispatches once the
 * activity is started.
 */
package net.dravevio.android.ui.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.annotation.CheckResult
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActProfileSettingsBinding
import javax.inject.Inject
import net.dravevio.android.core.auth.FexAuthFormException
import net.dravevio.android.core.auth.FexAuthSingleException
import net.dravevio.android.tracking.AuthFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.AccountViewModel
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.UserUiPresentation
import net.dravevio.android.ui.base.profileAuthorizationSettingsIntent
import net.dravevio.android.utils.afterTextChanged
import net.dravevio.android.utils.getTranslatedMessage
import net.dravevio.android.utils.isEmail
import timber.log.Timber

class ProfileSettingsActivity : BaseInjectableActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var accountViewModel: AccountViewModel
    lateinit var binding: ActProfileSettingsBinding

    /**
     * True while the field text differs from userSnapshot, or while no snapshot exists;
     * onBackPressed reads it to decide whether to ask before closing.
     */
    private var dataWasChanged = false
    /**
     * Baseline the form is compared against. It is null until a user with a profile has loaded, so
     * until then every edit counts as a change.
     */
    var userSnapshot: UserUiPresentationSnapshot? = null

    /**
     * Bundle key for the rotation flag written in onSaveInstanceState and read in onCreate.
     */
    val ON_ROTATE = "on_rotate"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        accountViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel::class.java)
        // On failure the event is tracked first. A single error becomes a long message, and a form
        // error only fills the email field's error; any other exception type is tracked but not
        // shown. On success the snapshot is rebuilt from the current field text rather than from
        // returned data, so later edits are compared with what was just sent.
        accountViewModel.onUserInfoUpdateEvent.observe(this@ProfileSettingsActivity,
            Observer { resource ->
                handleResourceResult(resource, errorAction = { data, exception ->
                    trackEvent(this, AuthFexTracking
                        .create(AuthFexTracking.AuthEvent.save_account_settings_fail))
                    when (exception) {
                        is FexAuthSingleException -> {
                            showLongErrorMessage(
                                exception.error.getTranslatedMessage(this)
                            )
                        }
                        is FexAuthFormException -> {
                            // Only the EMAIL entry of the form map is displayed; errors for other
                            // fields are dropped.
                            exception.form[FexAuthFormException.AuthFormField.EMAIL]?.let {
                                binding.profileSettingsUserEmailTextInputLayout.error =
                                    it.getTranslatedMessage(this)
                            }
                        }
                    }
                }, successesAction = {
                    showShortInfoMessage(R.string.changes_saved)
                    hideLoadingDialog()
                    val userEmail = binding.profileSettingsUserEmailTextInputEditText.text.toString()
                    val userName = binding.profileSettingsNameTextInputEditText.text.toString()
                    dataWasChanged = false
                    userSnapshot = UserUiPresentationSnapshot(userEmail, userName)
                    trackEvent(this, AuthFexTracking
                        .create(AuthFexTracking.AuthEvent.save_account_settings_success))
                })
            })

        binding = DataBindingUtil.setContentView(this, R.layout.act_profile_settings)
        binding.setHandler(this)

        accountViewModel.currentUser.observe(this, Observer { userInfo ->
            handleResourceResult(userInfo, successesAction = { userDomain ->
                if (userDomain != null) {
                    // A non-null userDomain with a null profile still updates the layout but
                    // leaves userSnapshot unchanged.
                    binding.user = UserUiPresentation(userDomain)
                    userDomain.profile?.let {
                        // Null profile values become empty strings, so a missing email matches an
                        // empty email field and does not count as a change.
                        userSnapshot = UserUiPresentationSnapshot(
                            it.email.orEmpty(),
                            it.firstName.orEmpty()
                        )
                    }
                }
                hideLoadingDialog()
            }, errorAction = { _, error ->
                Timber.e(error)
                hideLoadingDialog()
            })
        })
        setSupportActionBar(findViewById<Toolbar>(R.id.profile_settings_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Both checks are called for their side effects, the button state and the error text;
        // their return values are not needed here.
        binding.profileSettingsUserEmailTextInputEditText.afterTextChanged {
            checkWasChanged()
            checkEmail()
        }

        binding.profileSettingsCancelButton.setOnClickListener {
            onBackPressed()
        }

        // The click is tracked even when validation in save then stops the request.
        binding.profileSettingsSaveButton.setOnClickListener {
            trackEvent(this, AuthFexTracking
                .create(AuthFexTracking.AuthEvent.save_account_settings_button))
            save()
        }

        binding.profileSettingsNameTextInputEditText.afterTextChanged {
            checkWasChanged()
            checkName()
        }

        binding.profileSettingsChangePassword.setOnClickListener {
            trackEvent(this, AuthFexTracking
                .create(AuthFexTracking.AuthEvent.change_password_button))
            startActivity(profileAuthorizationSettingsIntent())
        }

        // User data is only requested on first creation, not after a rotation
        if (savedInstanceState == null || !savedInstanceState.getBoolean(ON_ROTATE, false))
            accountViewModel.requestUserData(false)
    }

    @CheckResult
    private fun checkWasChanged(): Boolean {
        val userEmail = binding.profileSettingsUserEmailTextInputEditText.text.toString()
        val userName = binding.profileSettingsNameTextInputEditText.text.toString()
        dataWasChanged =
            userSnapshot?.run { this.email != userEmail || this.name != userName } ?: true
        // The id is that of the profileSettingsSaveButton binding field, so this toggles the same
        // button.
        findViewById<Button>(R.id.profile_settings_save_button).isEnabled = dataWasChanged;
        return dataWasChanged
    }

    private fun save() {
        // Both checks run before the early return so that both fields show their errors together;
        // a short-circuit test would leave the name error hidden while the email is invalid.
        val isEmailValid = checkEmail()
        val isNameValid = checkName()

        if (!isEmailValid || !isNameValid) return

        val userEmail = binding.profileSettingsUserEmailTextInputEditText.text.toString()
        val userName = binding.profileSettingsNameTextInputEditText.text.toString()
        // No result is handled here; success or failure arrives through the onUserInfoUpdateEvent
        // observer set up in onCreate.
        accountViewModel.changeProfile(userEmail, userName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This flag is set only when the activity is recreated for a configuration change; onCreate
        // then skips the fetch and relies on the retained view model to redeliver the user.
        outState.putBoolean(ON_ROTATE, isChangingConfigurations)
        super.onSaveInstanceState(outState)
    }

    @CheckResult
    private fun checkEmail(): Boolean {
        val userEmail = binding.profileSettingsUserEmailTextInputEditText.text.toString()
        val isValidEmail = userEmail.isEmail()
        if (isValidEmail)
            binding.profileSettingsUserEmailTextInputLayout.error = null
        else
            binding.profileSettingsUserEmailTextInputLayout.error =
                getString(R.string.invalid_email)
        return isValidEmail
    }

    @CheckResult
    private fun checkName(): Boolean {
        val userName = binding.profileSettingsNameTextInputEditText.text.toString()
        // Only emptiness is rejected, so a name made only of spaces passes.
        val isValidName = userName.isNotEmpty()
        if (isValidName)
            binding.profileSettingsUserNameTextInputLayout.error = null
        else
            binding.profileSettingsUserNameTextInputLayout.error =
                getString(R.string.enter_name)
        return isValidName
    }

    override fun onBackPressed() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose. "Yes" calls
        // finish directly, skipping super.onBackPressed.
        if (dataWasChanged)
            AlertDialog.Builder(this)
                .setMessage(R.string.profile_edit_close_sure)
                .setCancelable(false)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        else
            super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes through onBackPressed so that it gets the same
                // unsaved-changes prompt as the back key.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Plain holder with no equality of its own; checkWasChanged compares its fields one by one.
     */
    class UserUiPresentationSnapshot(val email: String, val name: String)
}
