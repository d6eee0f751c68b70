package net.dravevio.android.ui.splash

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solrivo.fex_android.R
import javax.inject.Inject
import net.dravevio.android.common.Resource
import net.dravevio.android.core.FexUnauthorizedException
import net.dravevio.android.ui.DeeplinkPayload
import net.dravevio.android.ui.PendingAction
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.mainByRootIntent
import net.dravevio.android.ui.base.sharePreviewIntent
import net.dravevio.android.ui.base.startIntent

/**
 * The launcher. Loads the account, then opens the explorer on the root folder for a signed-in
 * user or the start screen otherwise. A share link opens its preview; a /files/<id> link is saved
 * as a pending action, which the explorer intent picks up.
 */
class SplashActivity : BaseInjectableActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SplashViewModel

    private var sharePayload: DeeplinkPayload? = null
    private var signedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_splash)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel::class.java)

        intent?.data?.toString()?.let { link ->
            sharePayload = DeeplinkPayload.parse(link)
            if (sharePayload == null) PendingAction.createDeeplink(link)?.save()
        }

        viewModel.userLiveData.observe(this, Observer { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    // A missing profile is the anonymous user, who goes to the start screen.
                    signedIn = resource.data?.isLoggedIn() == true
                    openNext()
                }
                Resource.Status.ERROR -> {
                    // Only a lost session signs out; other failures keep the stored session and
                    // leave the explorer to report them.
                    signedIn = resource.exception !is FexUnauthorizedException
                    openNext()
                }
                else -> {}
            }
        })
        viewModel.openShareEvent.observe(this, Observer { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let { startActivity(sharePreviewIntent(it)) } ?: route()
                    finish()
                }
                Resource.Status.ERROR -> route()
                else -> {}
            }
        })
        if (savedInstanceState == null) viewModel.loadUser()
    }

    private fun openNext() {
        sharePayload?.let { viewModel.openDeeplink(it) } ?: route()
    }

    private fun route() {
        startActivity(if (signedIn) mainByRootIntent() else startIntent())
        finish()
    }
}
