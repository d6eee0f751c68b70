/*
 * Hosts the password reset flow in one fragment container: a begin fragment placed on first
 * creation, then an end fragment swapped in by showEndFragment with custom animations. The reset
 * view model, built from the injected factory, publishes successResetEvent. A success reports
 * RESULT_OK to the caller and finishes the activity, so the flow is meant to be started for a
 * result.
 */
package net.dravevio.android.ui.auth.reset

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActPasswordResetBinding
import javax.inject.Inject
import net.dravevio.android.ui.base.BaseInjectableActivity

class ResetPasswordActivity : BaseInjectableActivity() {

    private lateinit var binding: ActPasswordResetBinding


    /**
     * Must be set before onCreate reaches the ViewModelProviders call below, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.act_password_reset)
        binding.actPasswordResetToolbar.setTitle(R.string.del_pass)
        setSupportActionBar(binding.actPasswordResetToolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(ResetPasswordViewModel::class.java)
        viewModel.successResetEvent.observe(this, Observer { dataResource ->
            if (dataResource == null) {
                return@Observer
            }
            handleResourceResult(dataResource,
                    successesAction = {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
            )
        })

        // Skipped when the fragment manager has restored a step after recreation, which keeps the
        // user on the screen they were on.
        if (supportFragmentManager.findFragmentById(R.id.act_password_reset_fragment_container) == null) {
            showBeginFragment()
        }

    }

    /**
     * The toolbar's home arrow acts like the system back button, and the super result is still
     * returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun showBeginFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.act_password_reset_fragment_container, ResetPasswordBeginFragment.newInstance())
                .setTransition(FragmentTransaction.TRANSIT_EXIT_MASK)
                .commit()
    }


    fun showEndFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.act_password_reset_fragment_container, ResetPasswordEndFragment.newInstance())
                .setCustomAnimations(R.anim.registration_enter,
                        R.anim.registration_exit,
                        R.anim.registration_pop_enter,
                        R.anim.registration_pop_exit)
                .commit()
    }

}
