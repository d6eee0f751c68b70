package net.dravevio.android.settings

import net.dravevio.android.AppTest
import net.dravevio.android.ui.base.aboutIntent
import net.dravevio.android.ui.settings.AboutActivity
import org.junit.Test

/** The about screen, opened through aboutIntent(), shows the app's name and version. */
class AboutTest : AppTest() {

    @Test fun showsNameAndVersion() {
        assertShows(open<AboutActivity>(app.aboutIntent()).get(), "Dravevio", "Version 1.0")
    }
}
