/*
 * Wires an activity's navigation drawer. It attaches an ActionBarDrawerToggle to the toolbar,
 * registers click handling on each drawer section and forwards the chosen destination to a
 * FolderDrawerControllerHandler. All setup happens in init, so the drawer layout must already
 * contain every section view it looks up. After any section tap the drawer closes, whether or not
 * that section has a handler method. The toggle starts with its drawer indicator off, so toolbar
 * navigation taps go to the activity's back handling until enableBackButton(true) turns the
 * indicator on.
 */
package net.dravevio.android.ui.base

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.solrivo.fex_android.R
import kotlinx.android.extensions.LayoutContainer
import net.dravevio.android.tracking.NavigationFexTracking
import net.dravevio.android.tracking.trackEvent

class FolderDrawerController(private val drawer: DrawerLayout, toolbar: Toolbar, activity: AppCompatActivity,
                             private val drawerHandler: FolderDrawerControllerHandler) : LayoutContainer, View.OnClickListener {

	private val toggleButton: ActionBarDrawerToggle
	override val containerView: DrawerLayout

	/**
	 * Callbacks for the sections that onClick routes; each one is called once per matching tap,
	 * before the drawer closes.
	 */
	interface FolderDrawerControllerHandler {
		fun showTariffs()
		fun showStorage()
		fun showBucket()
		fun showHelp()
		fun showProfile()
		fun showSettings()
		fun showQRScanner()
	}

	init {
		containerView = drawer
		toggleButton = object : ActionBarDrawerToggle(activity, containerView, toolbar,
				R.string.drawer_open, R.string.drawer_close) {
			// Logs the hamburger tracking event every time the drawer finishes opening, however it
			// was opened, then keeps the toggle's default behaviour.
			override fun onDrawerOpened(drawerView: View) {
				trackEvent(drawerView.context, NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.hamburger_button))
				super.onDrawerOpened(drawerView)
			}
		}
		drawer.addDrawerListener(toggleButton)

		// The drawer root and eleven section views share this one listener.
		drawer.setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_tariffs_section).setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_storage_section).setOnClickListener(this)
		// Recent, favorites, offline and notifications sections have no branch in onClick, so
		// tapping them only closes the drawer.
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_recent_section).setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_favorites_section).setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_offline_section).setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_notifications_section).setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_settings_section).setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_help_section).setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_qr_section).setOnClickListener(this)
		containerView.findViewById<View>(R.id.nav_drawer_user_click).setOnClickListener(this)
		containerView.findViewById<LinearLayout>(R.id.nav_drawer_trash_section).setOnClickListener(this)

		// Tints the storage section icon white; no other section icon is tinted here.
		containerView.findViewById<ImageView>(R.id.nav_drawer_storage_section_icon).setColorFilter(Color.WHITE)

		// ActionBarDrawerToggle calls this listener only while its drawer indicator is disabled,
		// which init does below.
		toggleButton.setToolbarNavigationClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				activity.onBackPressed()
			}
		})
		toggleButton.isDrawerSlideAnimationEnabled = true
		// syncState aligns the indicator with the drawer's current state. The indicator is then
		// disabled, so the first toolbar tap reaches onBackPressed rather than toggling the
		// drawer.
		toggleButton.syncState()
		toggleButton.isDrawerIndicatorEnabled = false
	}

	override fun onClick(v: View?) {
		// A null view or an unlisted id calls no handler but still falls through to hideDrawer.
		when (v?.id) {
			R.id.nav_drawer_tariffs_section -> drawerHandler.showTariffs()
			R.id.nav_drawer_storage_section -> drawerHandler.showStorage()
			R.id.nav_drawer_trash_section -> drawerHandler.showBucket()
			R.id.nav_drawer_settings_section -> drawerHandler.showSettings()
			R.id.nav_drawer_help_section -> drawerHandler.showHelp()
			R.id.nav_drawer_qr_section -> drawerHandler.showQRScanner()
			R.id.nav_drawer_user_click -> drawerHandler.showProfile()
		}
		hideDrawer()
	}

	val isDrawerOpen: Boolean
		get() = drawer.isDrawerOpen(GravityCompat.START)

	fun hideDrawer() {
		// Checking first makes the call a no-op on a drawer that is already closed.
		if (isDrawerOpen) {
			drawer.closeDrawer(GravityCompat.START)
		}
	}

	/**
	 * Passing true lets the toolbar icon toggle the drawer. Passing false routes its taps to the
	 * back-press listener set in init.
	 */
	fun enableBackButton(enable: Boolean) {
		toggleButton.isDrawerIndicatorEnabled = enable
	}
}
