package net.dravevio.android

import android.content.Intent
import android.net.Uri
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.share.SharePreviewActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's start routes by the account and by the link it was opened with. */
class StartTest : AppTest() {

    @Test fun routesFromTheLauncher() {
        // Signed out: the start screen.
        val splash = start(SplashActivity::class.java).get()
        assertEquals(StartActivity::class.java.name, nextStarted(splash).component!!.className)

        // Signed in: the explorer on the root folder, showing what the back end holds.
        server.createUser("alice", "secret123")
        server.mkdirs("alice", "/Photos")
        server.putFile("alice", "/notes.txt", "hello".toByteArray())
        signedIn("alice")
        val splash2 = start(SplashActivity::class.java).get()
        val explorerIntent = nextStarted(splash2)
        assertEquals(StorageExplorerActivity::class.java.name, explorerIntent.component!!.className)
        assertShows(follow(explorerIntent), "Photos", "notes.txt")

        // A share link: its preview.
        val link = server.share("alice", "/Photos")
        val shareSplash = start(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://dravevio.net/s/$link"))).get()
        assertEquals(SharePreviewActivity::class.java.name, nextStarted(shareSplash).component!!.className)
    }
}
