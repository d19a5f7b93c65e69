/*
 * Checks AppStrings' global language switch. Explicit codes select the Russian or English texts.
 * auto picks the implementation from the default locale at the moment setLanguage is called, which
 * is why the locale is set before each call. After each test the saved locale and the auto setting
 * are restored, because both are process-wide.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import org.junit.After;
import org.junit.Test;

public class AppStringsTest {
    /**
     * Captured when the instance is built, before any test changes the locale.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(savedLocale);
        AppStrings.setLanguage("auto");
    }

    @Test
    public void setLanguageSwitchesTheTexts() {
        AppStrings.setLanguage("ru");
        String russian = AppStrings.get().vpnStartedText();
        AppStrings.setLanguage("en");
        String english = AppStrings.get().vpnStartedText();
        assertEquals("VPN запущен", russian);
        assertEquals("VPN started", english);
        // Guards against both codes resolving to the same text set.
        assertNotEquals(russian, english);
    }

    @Test
    public void autoFollowsTheDeviceLocale() {
        Locale.setDefault(new Locale("ru", "RU"));
        AppStrings.setLanguage("auto");
        // Russian locale with auto gives RussianStrings, and US gives EnglishStrings. setLanguage
        // runs again after each locale change.
        assertTrue(AppStrings.get() instanceof RussianStrings);
        Locale.setDefault(Locale.US);
        AppStrings.setLanguage("auto");
        assertTrue(AppStrings.get() instanceof EnglishStrings);
    }

    @Test
    public void defaultSubscriptionNameIsKnownInBothLanguages() {
        // Both languages' default names must be recognized by the same static check.
        assertTrue(AppStrings.isDefaultSubscriptionName(new EnglishStrings().defaultSubscriptionName()));
        assertTrue(AppStrings.isDefaultSubscriptionName(new RussianStrings().defaultSubscriptionName()));
    }
}
