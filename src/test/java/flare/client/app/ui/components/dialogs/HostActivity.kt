package flare.client.app.ui.components.dialogs

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

/** The library manifests are not merged here, so the compose rule's host activity is registered by hand before [compose] starts it. */
fun withHostActivity(compose: TestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    // Runs as the outer rule, so the activity is in the package manager before the compose rule
    // launches it.
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // addActivityIfNotPresent leaves an existing entry alone, so running this before every
        // test does not add duplicates.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}).around(compose)
