/*
 * Stores the app's preferences as typed values in one private SharedPreferences file. Each key has
 * a getter that supplies a fixed default and a setter that saves at once through apply(). No
 * getter caches anything: every call reads the shared preferences object, so instances built from
 * any Context in the same process see the same values. Setters do no checking, so a string or int
 * outside the ranges noted in the comments is stored as given. Sets are copied both in and out,
 * and routing rule URLs use keys built from a tag, where a null URL removes the key.
 */
package flare.client.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app settings, kept in the SharedPreferences file "flare_settings". Each getter returns the
 * default shown when the key was never written.
 */
public final class SettingsManager {
    /**
     * Public so other code can open the same file by name; a different name here would leave every
     * saved value behind and make each getter return its default.
     */
    public static final String PREFS_NAME = "flare_settings";

    /**
     * Android hands back one shared instance per file name within a process, so writes through any
     * SettingsManager are seen by every other one.
     */
    private final SharedPreferences prefs;

    public SettingsManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 0 follows the system, 1 is light, 2 is dark.
    public int getThemeMode() {
        // A value stored under theme_mode with another type would make getInt throw
        // ClassCastException, so every write to this key must go through setThemeMode.
        return prefs.getInt("theme_mode", 0);
    }
    public void setThemeMode(int value) {
        // Each setter opens its own editor and calls apply(), which updates the in-memory values
        // at once and writes the file in the background. Two setters in a row are two separate
        // edits, not one atomic change.
        prefs.edit().putInt("theme_mode", value).apply();
    }

    // "auto" follows the device, or "en" / "ru".
    public String getAppLanguage() {
        // Returns "auto" until a language is chosen; any other string is stored as given.
        return prefs.getString("app_language", "auto");
    }
    public void setAppLanguage(String value) {
        prefs.edit().putString("app_language", value).apply();
    }

    public boolean isOnboardingCompleted() {
        // False until written, so a fresh install or cleared data reports onboarding as not done.
        return prefs.getBoolean("onboarding_completed", false);
    }
    public void setOnboardingCompleted(boolean value) {
        prefs.edit().putBoolean("onboarding_completed", value).apply();
    }

    public boolean isAppTriggerEnabled() {
        return prefs.getBoolean("app_trigger_enabled", false);
    }
    public void setAppTriggerEnabled(boolean value) {
        prefs.edit().putBoolean("app_trigger_enabled", value).apply();
    }

    public boolean isSplitTunnelingEnabled() {
        return prefs.getBoolean("split_tunneling_enabled", false);
    }
    public void setSplitTunnelingEnabled(boolean value) {
        prefs.edit().putBoolean("split_tunneling_enabled", value).apply();
    }

    // Package names.
    public Set<String> getSplitTunnelingApps() {
        // Copies into a new LinkedHashSet so the caller may add or remove entries without changing
        // the stored set. With no key the copy is an empty set, never null.
        return new LinkedHashSet<>(prefs.getStringSet("split_tunneling_apps", Collections.emptySet()));
    }
    public void setSplitTunnelingApps(Set<String> value) {
        // Stores a copy, so later changes to the caller's set do not reach the stored value. A
        // null value throws NullPointerException in the LinkedHashSet constructor before anything
        // is written.
        prefs.edit().putStringSet("split_tunneling_apps", new LinkedHashSet<>(value)).apply();
    }

    // Domains, one per entry.
    public Set<String> getSplitTunnelingSites() {
        // Follows the same copy rule as the app list: a stored set {"a.com", "b.com"} comes back
        // as a fresh set holding both, in the order the stored set iterates.
        return new LinkedHashSet<>(prefs.getStringSet("split_tunneling_sites", Collections.emptySet()));
    }
    public void setSplitTunnelingSites(Set<String> value) {
        prefs.edit().putStringSet("split_tunneling_sites", new LinkedHashSet<>(value)).apply();
    }

    // "whitelist" or "blacklist".
    public String getSplitTunnelingModeApps() {
        // The app list and the site list each keep their own mode, and both read "blacklist" until
        // set. Nothing here checks that the value is one of the two words.
        return prefs.getString("split_tunneling_mode_apps", "blacklist");
    }
    public void setSplitTunnelingModeApps(String value) {
        prefs.edit().putString("split_tunneling_mode_apps", value).apply();
    }

    public String getSplitTunnelingModeSites() {
        // Uses its own key, so switching the site mode leaves the apps mode unchanged.
        return prefs.getString("split_tunneling_mode_sites", "blacklist");
    }
    public void setSplitTunnelingModeSites(String value) {
        prefs.edit().putString("split_tunneling_mode_sites", value).apply();
    }

    public boolean isAutostartEnabled() {
        return prefs.getBoolean("autostart_enabled", false);
    }
    public void setAutostartEnabled(boolean value) {
        prefs.edit().putBoolean("autostart_enabled", value).apply();
    }

    public boolean isStatusNotificationEnabled() {
        return prefs.getBoolean("status_notification_enabled", false);
    }
    public void setStatusNotificationEnabled(boolean value) {
        prefs.edit().putBoolean("status_notification_enabled", value).apply();
    }

    public boolean isNotificationSpeedEnabled() {
        return prefs.getBoolean("notification_speed_enabled", false);
    }
    public void setNotificationSpeedEnabled(boolean value) {
        prefs.edit().putBoolean("notification_speed_enabled", value).apply();
    }

    public boolean isBestProfileEnabled() {
        return prefs.getBoolean("best_profile_enabled", false);
    }
    public void setBestProfileEnabled(boolean value) {
        prefs.edit().putBoolean("best_profile_enabled", value).apply();
    }

    public String getBestProfileInterval() {
        // Kept as text with default "10". Callers must parse it, and a non-numeric value is saved
        // without complaint.
        return prefs.getString("best_profile_interval", "10");
    }
    public void setBestProfileInterval(String value) {
        prefs.edit().putString("best_profile_interval", value).apply();
    }

    public boolean isBestProfileNotificationEnabled() {
        return prefs.getBoolean("best_profile_notification_enabled", false);
    }
    public void setBestProfileNotificationEnabled(boolean value) {
        prefs.edit().putBoolean("best_profile_notification_enabled", value).apply();
    }

    public boolean isBestProfileOnlyIfConnected() {
        // One of the flags that default to true, like update checks and the two gradient flags, so
        // it is on until the user turns it off.
        return prefs.getBoolean("best_profile_only_if_connected", true);
    }
    public void setBestProfileOnlyIfConnected(boolean value) {
        prefs.edit().putBoolean("best_profile_only_if_connected", value).apply();
    }

    public boolean isAdaptiveTunnelEnabled() {
        return prefs.getBoolean("adaptive_tunnel_enabled", false);
    }
    public void setAdaptiveTunnelEnabled(boolean value) {
        prefs.edit().putBoolean("adaptive_tunnel_enabled", value).apply();
    }

    // debug, info, warn, error, fatal or none.
    public String getCoreLogLevel() {
        return prefs.getString("core_log_level", "warn");
    }
    public void setCoreLogLevel(String value) {
        prefs.edit().putString("core_log_level", value).apply();
    }

    public boolean isUpdateCheckEnabled() {
        return prefs.getBoolean("update_check_enabled", true);
    }
    public void setUpdateCheckEnabled(boolean value) {
        prefs.edit().putBoolean("update_check_enabled", value).apply();
    }

    // "daily", "weekly" or "monthly".
    public String getUpdateCheckFrequency() {
        // Only the word is stored; turning it into a time span is left to the caller.
        return prefs.getString("update_check_frequency", "daily");
    }
    public void setUpdateCheckFrequency(String value) {
        prefs.edit().putString("update_check_frequency", value).apply();
    }

    public long getLastUpdateCheckTime() {
        // 0L until the first write, so subtracting it from a current timestamp gives a gap as
        // large as that timestamp itself.
        return prefs.getLong("last_update_check_time", 0L);
    }
    public void setLastUpdateCheckTime(long value) {
        prefs.edit().putLong("last_update_check_time", value).apply();
    }

    // "TCP", "ICMP", or a type containing "via" for a URL test through the core.
    public String getPingType() {
        return prefs.getString("ping_type", "TCP");
    }
    public void setPingType(String value) {
        prefs.edit().putString("ping_type", value).apply();
    }

    public String getPingTestUrl() {
        // Returns the built-in test URL until another is saved; the value is not checked to be a
        // URL.
        return prefs.getString("ping_test_url", "https://www.gstatic.com/generate_204");
    }
    public void setPingTestUrl(String value) {
        prefs.edit().putString("ping_test_url", value).apply();
    }

    public String getPingStyle() {
        return prefs.getString("ping_style", "time");
    }
    public void setPingStyle(String value) {
        prefs.edit().putString("ping_style", value).apply();
    }

    // Whether subscription requests carry the device id.
    public boolean isHwidEnabled() {
        return prefs.getBoolean("hwid_enabled", false);
    }
    public void setHwidEnabled(boolean value) {
        prefs.edit().putBoolean("hwid_enabled", value).apply();
    }

    public boolean isResetChainOnDisconnect() {
        return prefs.getBoolean("reset_chain_on_disconnect", false);
    }
    public void setResetChainOnDisconnect(boolean value) {
        prefs.edit().putBoolean("reset_chain_on_disconnect", value).apply();
    }

    // Comma-separated profile ids, e.g. "5,8".
    public String getChainedProfileIdsString() {
        // An empty string means no chain. Splitting "" on commas yields one empty piece rather
        // than none, so a parser must skip blank pieces, while "5,8" yields 5 then 8.
        return prefs.getString("chained_profile_ids", "");
    }
    public void setChainedProfileIdsString(String value) {
        prefs.edit().putString("chained_profile_ids", value).apply();
    }

    // Empty means the parser's own User-Agent.
    public String getSubUserAgent() {
        return prefs.getString("sub_user_agent", "");
    }
    public void setSubUserAgent(String value) {
        prefs.edit().putString("sub_user_agent", value).apply();
    }

    public boolean isSubAutoUpdateEnabled() {
        return prefs.getBoolean("sub_auto_update_enabled", false);
    }
    public void setSubAutoUpdateEnabled(boolean value) {
        prefs.edit().putBoolean("sub_auto_update_enabled", value).apply();
    }

    // Each subscription's own interval instead of the global one.
    public boolean isSubIntervalEnabled() {
        return prefs.getBoolean("sub_interval_enabled", false);
    }
    public void setSubIntervalEnabled(boolean value) {
        prefs.edit().putBoolean("sub_interval_enabled", value).apply();
    }

    // Seconds, as text.
    public String getSubAutoUpdateInterval() {
        // The default "3600" is one hour in seconds; parsing is left to the caller.
        return prefs.getString("sub_auto_update_interval", "3600");
    }
    public void setSubAutoUpdateInterval(String value) {
        prefs.edit().putString("sub_auto_update_interval", value).apply();
    }

    public long getLastSubUpdateTime() {
        // 0L until the first subscription update is recorded.
        return prefs.getLong("last_sub_update_time", 0L);
    }
    public void setLastSubUpdateTime(long value) {
        prefs.edit().putLong("last_sub_update_time", value).apply();
    }

    public String getPacketType() {
        return prefs.getString("packet_type", "xudp");
    }
    public void setPacketType(String value) {
        prefs.edit().putString("packet_type", value).apply();
    }

    public boolean isFragmentationEnabled() {
        return prefs.getBoolean("fragmentation_enabled", false);
    }
    public void setFragmentationEnabled(boolean value) {
        prefs.edit().putBoolean("fragmentation_enabled", value).apply();
    }

    public boolean isMuxEnabled() {
        return prefs.getBoolean("mux_enabled", false);
    }
    public void setMuxEnabled(boolean value) {
        prefs.edit().putBoolean("mux_enabled", value).apply();
    }

    public String getMuxProtocol() {
        return prefs.getString("mux_protocol", "h2mux");
    }
    public void setMuxProtocol(String value) {
        prefs.edit().putString("mux_protocol", value).apply();
    }

    public boolean isMuxPadding() {
        return prefs.getBoolean("mux_padding", false);
    }
    public void setMuxPadding(boolean value) {
        prefs.edit().putBoolean("mux_padding", value).apply();
    }

    public String getTunStack() {
        return prefs.getString("tun_stack", "mixed");
    }
    public void setTunStack(String value) {
        prefs.edit().putString("tun_stack", value).apply();
    }

    // Text; a value that is not a number is taken as 1500 by the callers.
    public String getMtu() {
        return prefs.getString("mtu", "1500");
    }
    public void setMtu(String value) {
        prefs.edit().putString("mtu", value).apply();
    }

    // 0 none, 1 animated gradient, 2 static, 3 photo.
    public int getBackgroundType() {
        // Defaults to 1, so the animated gradient shows before the user picks a background.
        return prefs.getInt("background_type", 1);
    }
    public void setBackgroundType(int value) {
        prefs.edit().putInt("background_type", value).apply();
    }

    public boolean isBackgroundGradientEnabled() {
        // Independent of getBackgroundType. Both start out showing a gradient, but nothing here
        // keeps them in agreement when one changes.
        return prefs.getBoolean("background_gradient_enabled", true);
    }
    public void setBackgroundGradientEnabled(boolean value) {
        prefs.edit().putBoolean("background_gradient_enabled", value).apply();
    }

    public boolean isGradientAnimationEnabled() {
        return prefs.getBoolean("gradient_animation_enabled", true);
    }
    public void setGradientAnimationEnabled(boolean value) {
        prefs.edit().putBoolean("gradient_animation_enabled", value).apply();
    }

    public float getGradientAnimationSpeed() {
        // No range is enforced, so a zero or negative speed is saved as given.
        return prefs.getFloat("gradient_animation_speed", 1.0f);
    }
    public void setGradientAnimationSpeed(float value) {
        prefs.edit().putFloat("gradient_animation_speed", value).apply();
    }

    public boolean isCustomColorEnabled() {
        return prefs.getBoolean("custom_color_enabled", false);
    }
    public void setCustomColorEnabled(boolean value) {
        prefs.edit().putBoolean("custom_color_enabled", value).apply();
    }

    public String getAccentColorKey() {
        // The default key is returned until an accent is picked; the key is only a name and is not
        // checked against any list.
        return prefs.getString("accent_color_key", "material_you");
    }
    public void setAccentColorKey(String value) {
        prefs.edit().putString("accent_color_key", value).apply();
    }

    // The loremflickr lock of the photo background; 0 is none yet.
    public int getPhotoSeed() {
        return prefs.getInt("photo_seed", 0);
    }
    public void setPhotoSeed(int value) {
        prefs.edit().putInt("photo_seed", value).apply();
    }

    // The group of profiles without a subscription.
    public boolean isVirtualSubscriptionPinned() {
        return prefs.getBoolean("virtual_subscription_pinned", false);
    }
    public void setVirtualSubscriptionPinned(boolean value) {
        prefs.edit().putBoolean("virtual_subscription_pinned", value).apply();
    }

    public long getVirtualSubscriptionPinnedTime() {
        // 0L until written. It is stored apart from the pinned flag, so clearing the flag leaves
        // the time in place.
        return prefs.getLong("virtual_subscription_pinned_time", 0L);
    }
    public void setVirtualSubscriptionPinnedTime(long value) {
        prefs.edit().putLong("virtual_subscription_pinned_time", value).apply();
    }

    public long getLastRoutingUpdateGlobal() {
        // Six timestamps follow, one for each routing rule set named in getRoutingRuleUrl, and
        // each is 0L until that set is first recorded as updated.
        return prefs.getLong("last_routing_update_global", 0L);
    }
    public void setLastRoutingUpdateGlobal(long value) {
        prefs.edit().putLong("last_routing_update_global", value).apply();
    }

    public long getLastRoutingUpdateAds() {
        return prefs.getLong("last_routing_update_ads", 0L);
    }
    public void setLastRoutingUpdateAds(long value) {
        prefs.edit().putLong("last_routing_update_ads", value).apply();
    }

    public long getLastRoutingUpdateCn() {
        return prefs.getLong("last_routing_update_cn", 0L);
    }
    public void setLastRoutingUpdateCn(long value) {
        prefs.edit().putLong("last_routing_update_cn", value).apply();
    }

    public long getLastRoutingUpdateSocial() {
        return prefs.getLong("last_routing_update_social", 0L);
    }
    public void setLastRoutingUpdateSocial(long value) {
        prefs.edit().putLong("last_routing_update_social", value).apply();
    }

    public long getLastRoutingUpdateMedia() {
        return prefs.getLong("last_routing_update_media", 0L);
    }
    public void setLastRoutingUpdateMedia(long value) {
        prefs.edit().putLong("last_routing_update_media", value).apply();
    }

    public long getLastRoutingUpdateMain() {
        return prefs.getLong("last_routing_update_main", 0L);
    }
    public void setLastRoutingUpdateMain(long value) {
        prefs.edit().putLong("last_routing_update_main", value).apply();
    }

    // The download URL of the routing rule set [tag] (global, ads, cn, social, media, main); null
    // (or removing it) falls back to the app's default for that set.
    public String getRoutingRuleUrl(String tag, String defaultUrl) {
        // The key is built from the tag, so tag "ads" gives "routing_rule_url_ads". The default
        // comes from the caller and is never stored, so it applies whenever no URL was saved for
        // that tag.
        return prefs.getString("routing_rule_url_" + tag, defaultUrl);
    }
    public void setRoutingRuleUrl(String tag, String url) {
        // Removing the key, rather than storing a value, makes the next getRoutingRuleUrl for this
        // tag return whatever default its caller passes.
        if (url == null) {
            prefs.edit().remove("routing_rule_url_" + tag).apply();
        } else {
            prefs.edit().putString("routing_rule_url_" + tag, url).apply();
        }
    }

    // Text the widget shows: "--" none, "..." measuring, else the result.
    public String getLastWidgetPing() {
        return prefs.getString("last_widget_ping", "--");
    }
    public void setLastWidgetPing(String value) {
        prefs.edit().putString("last_widget_ping", value).apply();
    }

    public long getLastWidgetPingProfileId() {
        // -1L until written; the id is stored as given and is not checked against any profile row.
        return prefs.getLong("last_widget_ping_profile_id", -1L);
    }
    public void setLastWidgetPingProfileId(long value) {
        prefs.edit().putLong("last_widget_ping_profile_id", value).apply();
    }
}
