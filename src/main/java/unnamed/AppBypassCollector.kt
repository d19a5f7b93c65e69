/*
 * Turns the three group flags given at construction into one set of app package names and one set
 * of hosts, then hands both to AppSettings.applySelectionSets under sessionTag. collect() reads
 * the installed applications once. For each enabled group it adds only those listed packages that
 * are actually installed, but it adds that group's hosts in full whatever is installed. The
 * lookups and set building run on the caller's dispatcher, and only the final apply is switched to
 * Dispatchers.Main, so collect() has to be called from a coroutine.
 */
package unnamed

import android.content.pm.PackageManager

import flare.client.app.ui.MainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppBypassCollector(
    private val activity: MainActivity,
    private val includeRussianServices: Boolean,
    private val includeMessengers: Boolean,
    private val includeAiServices: Boolean,
    private val sessionTag: String,
) {
    suspend fun collect() {
        val packageManager = activity.packageManager
        // Collected into a Set so each filter below does a membership check per listed package
        // rather than scanning the whole installed list.
        val installedAppPackageNames = packageManager
            .getInstalledApplications(PackageManager.GET_META_DATA)
            .map { ai -> ai.packageName }
            .toSet()

        // Sets, so a package or host listed in more than one enabled group is kept only once.
        val packages = mutableSetOf<String>()
        val hosts = mutableSetOf<String>()

        // Example: with only includeMessengers true and two of its five packages installed,
        // packages ends with those two names and hosts with all eight messenger hosts.
        if (includeRussianServices) {
            packages += russianServicePackages
                .filter { packageName -> packageName in installedAppPackageNames }
            hosts += russianServiceHosts
        }

        if (includeMessengers) {
            packages += messengerPackages
                .filter { packageName -> packageName in installedAppPackageNames }
            hosts += messengerHosts
        }

        if (includeAiServices) {
            packages += aiServicePackages
                .filter { packageName -> packageName in installedAppPackageNames }
            hosts += aiServiceHosts
        }

        // Only the settings write runs on the main thread; the package manager work above stays on
        // the calling dispatcher.
        withContext(Dispatchers.Main) {
            AppSettings.applySelectionSets(
                context = activity,
                tag = sessionTag,
                packages = packages,
                hosts = hosts,
            )
        }
    }

    /**
     * Fixed lists for each group: package lists are checked against installed apps, host lists are
     * used as they stand.
     */
    companion object {
        private val russianServicePackages = listOf(
            "ru.gosuslugi.dom",
            "ru.gosuslugi.goskey",
            "ru.mail.gosuslugi",
            "ru.yandex.searchplugin",
            "ru.yandex.yandexmaps",
            "ru.yandex.taxi",
            "ru.yandex.weather",
            "ru.yandex.disk",
            "ru.sberbankmobile",
            "ru.tinkoff.activities",
            "ru.alfabank.mobile.android",
            "ru.vtb24.mobilebanking.android",
        )

        private val russianServiceHosts = listOf(
            "gosuslugi.ru",
            "yandex.ru",
            "ya.ru",
            "sberbank.ru",
            "tinkoff.ru",
            "t-bank.ru",
            "alfabank.ru",
            "vtb.ru",
        )

        private val messengerPackages = listOf(
            "org.telegram.messenger",
            "com.whatsapp",
            "com.instagram.android",
            "com.facebook.katana",
            "com.twitter.android",
        )

        private val messengerHosts = listOf(
            "t.me",
            "telegram.org",
            "whatsapp.com",
            "whatsapp.net",
            "instagram.com",
            "facebook.com",
            "twitter.com",
            "x.com",
        )

        private val aiServicePackages = listOf(
            "com.openai.chatgpt",
            "com.google.android.apps.bard",
        )

        private val aiServiceHosts = listOf(
            "openai.com",
            "chatgpt.com",
            "gemini.google.com",
            "claude.ai",
            "anthropic.com",
        )
    }
}
