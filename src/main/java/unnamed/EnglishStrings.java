/*
 * Supplies the app's texts in English: each override returns one fixed literal and keeps no state,
 * so calls may come in any order and any number of times. Some literals are String.format
 * patterns, where %d needs an integral argument, %s takes any object, and arguments are used left
 * to right. Because they are patterns, a literal percent sign added to one of them must be written
 * as %%. Several keys return the same words, but each is its own literal, so editing one never
 * changes another.
 */
package unnamed;

/** The app's texts in English. */
public class EnglishStrings extends BaseStrings {
    // ChoiceButtonContent.java: title when the free servers were received
    @Override
    public String E3() {
        return "Servers added";
    }

    // ChoiceButtonContent.java: title when they were not
    @Override
    public String D5() {
        return "Could not get servers";
    }

    // ChoiceButtonContent.java: message when the free servers were received
    @Override
    public String w0() {
        return "Free servers were added to your profiles.";
    }

    // ChoiceButtonContent.java: message when they were not
    @Override
    public String z1() {
        return "The server list could not be loaded. Check your connection and try again.";
    }

    // ChoiceButtonContent.java: button with a left arrow
    @Override
    public String W2() {
        return "Back";
    }

    @Override
    public String actionSectionTitle() {
        return "Data";
    }

    @Override
    public String actionSubtitle() {
        // This and actionTitle below are plain texts under the "Data" section header that
        // actionSectionTitle returns.
        return "Export or import a backup";
    }

    @Override
    public String actionTitle() {
        return "Data management";
    }

    @Override
    public String addedProfilesFormat() {
        // Format pattern: String.format(text, 3) gives "Profiles added: 3". Passing a String
        // instead of an integer makes String.format throw IllegalFormatConversionException.
        return "Profiles added: %d";
    }

    @Override
    public String alternateTitle() {
        // Paired with regularTitle, which returns "Not done". The two read as opposites, so
        // rewording one usually means rewording the other.
        return "Done";
    }

    @Override
    public String appearanceTitle() {
        return "Appearance";
    }

    @Override
    public String authKeyHint() {
        return "Server password";
    }

    @Override
    public String authKeyLabel() {
        // sshPasswordLabel returns the same "Password" as its own literal, so each needs its own
        // edit.
        return "Password";
    }

    @Override
    public String autoLanguageLabel() {
        return "Automatic";
    }

    @Override
    public String back() {
        // Returns the same "Language" text as languageTitle, held as a separate literal.
        return "Language";
    }

    @Override
    public String badgeSectionTitle() {
        return "Startup";
    }

    @Override
    public String badgeTitle() {
        return "Start with the device";
    }

    @Override
    public String getBlacklistLabel() {
        return "Blacklist";
    }

    @Override
    public String cancelLabel() {
        // secondaryButtonLabel returns the same "Cancel", held as a separate literal.
        return "Cancel";
    }

    @Override
    public String clipboardEmptyText() {
        // getClipboardEmptyMessage returns identical words, so the clipboard-empty wording lives
        // in two places.
        return "Clipboard is empty";
    }

    @Override
    public String clipboardHint() {
        return "Copy a link and tap the button to import it";
    }

    @Override
    public String collectionHint() {
        return "Settings, subscriptions and profiles go into one file";
    }

    @Override
    public String confirmButtonLabel() {
        // confirmButtonLabel gives "Add" and confirmLabel below gives "Save"; the two keys carry
        // different words and are not interchangeable.
        return "Add";
    }

    @Override
    public String confirmLabel() {
        return "Save";
    }

    @Override
    public String connectionSectionTitle() {
        return "Connection";
    }

    @Override
    public String connectionSettingsTitle() {
        return "Connection settings";
    }

    @Override
    public String contentCardTitle() {
        return "Server is ready";
    }

    @Override
    public String copiedMessage() {
        return "Copied";
    }

    @Override
    public String customColorLabel() {
        return "Custom color";
    }

    @Override
    public String customSourceSubtitle() {
        return "Set up your own server over SSH";
    }

    @Override
    public String customSourceTitle() {
        return "Own server";
    }

    @Override
    public String dailyLabel() {
        return "Daily";
    }

    @Override
    public String defaultSubscriptionName() {
        return "My profiles";
    }

    @Override
    public String deployStepTitle() {
        return "Deploy";
    }

    @Override
    public String editTitle() {
        return "Edit subscription";
    }

    @Override
    public String effectAnimated() {
        return "Animated";
    }

    @Override
    public String effectGlass() {
        return "Glass";
    }

    @Override
    public String effectLabel() {
        return "Effect";
    }

    @Override
    public String effectNone() {
        // "None" is one of the four effect names, alongside "Static", "Animated" and "Glass";
        // effectLabel holds the heading "Effect" above them.
        return "None";
    }

    @Override
    public String effectStatic() {
        return "Static";
    }

    @Override
    public String emptyHint() {
        return "No profiles yet";
    }

    @Override
    public String emptyLinkText() {
        return "The link is empty";
    }

    @Override
    public String errorMessage() {
        return "Something went wrong";
    }

    @Override
    public String flareSourceSubtitle() {
        return "Ready-made Flare servers";
    }

    @Override
    public String flareSourceTitle() {
        return "Flare servers";
    }

    @Override
    public String fontLabel() {
        // fontSectionTitle returns the same "Font" text as its own literal.
        return "Font";
    }

    @Override
    public String fontSectionTitle() {
        return "Font";
    }

    @Override
    public String freePlanDescription() {
        return "Public servers at no cost";
    }

    @Override
    public String freePlanSubtitle() {
        return "Free";
    }

    @Override
    public String generalSettingsTitle() {
        // screenTitle returns the same "General" text.
        return "General";
    }

    @Override
    public String getAlternateValue() {
        return "Alternate";
    }

    @Override
    public String getBatteryOptimizationError() {
        return "Could not open battery optimization settings";
    }

    @Override
    public String getBottomTitle() {
        return "More";
    }

    @Override
    public String getButtonLabel() {
        return "Continue";
    }

    @Override
    public String getClipboardEmptyMessage() {
        return "Clipboard is empty";
    }

    @Override
    public String getCustomColorMessage() {
        return "Custom color turned on";
    }

    @Override
    public String getDefaultValue() {
        // userAgentPlaceholder also returns "Default".
        return "Default";
    }

    @Override
    public String getExportMessage() {
        return "Data exported";
    }

    @Override
    public String getInputTitle() {
        return "Input";
    }

    @Override
    public String getNotice() {
        // Names split tunnelling, the feature that pushTitle titles with the same spelling.
        return "Split tunnelling settings saved";
    }

    @Override
    public String getStatusNotificationEnabledText() {
        return "Status notification turned on";
    }

    @Override
    public String getValueTitle() {
        return "Value";
    }

    @Override
    public String helperText() {
        return "The domain the server presents";
    }

    @Override
    public String hysteriaDescription() {
        return "Fast protocol over UDP";
    }

    @Override
    public String hysteriaHelperText() {
        return "Password that hides Hysteria traffic";
    }

    @Override
    public String hysteriaLabelText() {
        return "Obfuscation password";
    }

    @Override
    public String hysteriaPlaceholder() {
        return "Enter a password";
    }

    @Override
    public String hysteriaProtocolTitle() {
        return "Hysteria 2 settings";
    }

    @Override
    public String hysteriaValidation() {
        return "Password is required";
    }

    @Override
    public String incomingCallSubtitle() {
        return "Recover the tunnel when the network changes";
    }

    @Override
    public String incomingCallTitle() {
        return "Adaptive tunnel";
    }

    @Override
    public String infoText() {
        return "Downloading the free server list";
    }

    @Override
    public String inputSubtitle() {
        return "Paste a link to a profile or subscription";
    }

    @Override
    public String interfaceSectionTitle() {
        return "Interface";
    }

    @Override
    public String jsonEditorTitle() {
        return "JSON editor";
    }

    @Override
    public String jsonLabel() {
        return "JSON";
    }

    @Override
    public String keyValueCardTitle() {
        return "Shadowsocks settings";
    }

    @Override
    public String labelText() {
        return "SNI";
    }

    @Override
    public String labeledCardTitle() {
        return "Setting up the server";
    }

    @Override
    public String languageTitle() {
        // title() returns the longer "App language" for a related key.
        return "Language";
    }

    @Override
    public String linkCopiedText() {
        return "Link copied";
    }

    @Override
    public String linksLabel() {
        return "Links";
    }

    @Override
    public String logSectionTitle() {
        return "Core log";
    }

    @Override
    public String logSubtitle() {
        return "Write the core's log; tap a level to open the journal";
    }

    @Override
    public String logTitle() {
        // logSectionTitle returns the same "Core log".
        return "Core log";
    }

    @Override
    public String getManualInputPlaceholder() {
        return "Link";
    }

    @Override
    public String getManualInputTitle() {
        return "Add by link";
    }

    @Override
    public String monthlyLabel() {
        return "Monthly";
    }

    @Override
    public String nameLabel() {
        return "Name";
    }

    @Override
    public String noProfileSelected() {
        return "No profile selected";
    }

    @Override
    public String noProfilesText() {
        return "No profiles";
    }

    @Override
    public String notifTitle() {
        return "Best server notification";
    }

    @Override
    public String notificationDisabledText() {
        return "Notifications turned off";
    }

    @Override
    public String notificationEnabledText() {
        return "Notifications turned on";
    }

    @Override
    public String placeholder() {
        // A sample domain shown as display text. It is not a value this class uses anywhere.
        return "example.com";
    }

    @Override
    public String planHeader() {
        return "Plan";
    }

    @Override
    public String plusPlanDescription() {
        return "Faster servers in more countries";
    }

    @Override
    public String plusPlanSubtitle() {
        return "Plus";
    }

    @Override
    public String premiumPlanDescription() {
        return "All servers with the highest speed";
    }

    @Override
    public String premiumPlanSubtitle() {
        return "Premium";
    }

    @Override
    public String getProfileDeleted() {
        // A %s pattern inside escaped quotes: with "Tokyo" it gives Profile "Tokyo" deleted. A
        // null argument prints as the word null.
        return "Profile \"%s\" deleted";
    }

    @Override
    public String profileImportedFormat() {
        // Same quoted %s shape as getProfileDeleted, taking one argument.
        return "Profile \"%s\" imported";
    }

    @Override
    public String getProfileQrTitle() {
        return "Profile QR code";
    }

    @Override
    public String getProfileRemoved() {
        // Same quoted %s shape, taking one argument.
        return "Profile \"%s\" removed";
    }

    @Override
    public String profileUpdatedText() {
        return "Profile updated";
    }

    @Override
    public String profilesImportedFormat() {
        // A %d pattern: 5 gives "Profiles imported: 5".
        return "Profiles imported: %d";
    }

    @Override
    public String protocolHeader() {
        return "Protocol";
    }

    @Override
    public String protocolStepTitle() {
        return "Protocol";
    }

    @Override
    public String protocolTitle() {
        return "Xray settings";
    }

    @Override
    public String pushStatusOffLabel() {
        // The off key returns "Always" and pushStatusOnLabel returns "Only while connected". These
        // texts, not the key names, say which option is which.
        return "Always";
    }

    @Override
    public String pushStatusOnLabel() {
        return "Only while connected";
    }

    @Override
    public String pushTitle() {
        return "Split tunnelling";
    }

    @Override
    public String qrFailedText() {
        return "Could not make a QR code";
    }

    @Override
    public String readReceiptsSectionTitle() {
        return "Best server";
    }

    @Override
    public String readReceiptsSubtitle() {
        return "Check interval in minutes";
    }

    @Override
    public String readReceiptsTitle() {
        return "Pick the best server automatically";
    }

    @Override
    public String refreshFailedText() {
        return "Refresh failed";
    }

    @Override
    public String refreshSucceededFormat() {
        // A quoted %s pattern: "Work" gives Subscription "Work" refreshed.
        return "Subscription \"%s\" refreshed";
    }

    @Override
    public String regularTitle() {
        // The counterpart of alternateTitle's "Done".
        return "Not done";
    }

    @Override
    public String routingTitle() {
        return "Routing";
    }

    @Override
    public String routingUpdatedFormat() {
        // The %s has no quotes around it, so the inserted name appears bare, as in Routing rules
        // geoip updated.
        return "Routing rules %s updated";
    }

    @Override
    public String screenTitle() {
        return "General";
    }

    @Override
    public String secondaryButtonLabel() {
        return "Cancel";
    }

    @Override
    public String sectionHeaderTitle() {
        return "Loading servers";
    }

    @Override
    public String settingsTitle() {
        return "Settings";
    }

    @Override
    public String shadowsocksDescription() {
        return "Simple and light proxy";
    }

    @Override
    public String shareChooserTitle() {
        return "Share via";
    }

    @Override
    public String shareTitleText() {
        return "Share";
    }

    @Override
    public String showUnreadSectionTitle() {
        return "Updates";
    }

    @Override
    public String showUnreadTitle() {
        return "Check for updates";
    }

    @Override
    public String speedLabel() {
        return "Speed";
    }

    @Override
    public String speedSectionTitle() {
        return "Speed";
    }

    @Override
    public String speedTestTitle() {
        return "Speed test";
    }

    @Override
    public String statusCardTitle() {
        return "WireGuard settings";
    }

    @Override
    public String stickerSectionTitle() {
        return "Notifications";
    }

    @Override
    public String stickerTitle() {
        return "Status notification";
    }

    @Override
    public String subscriptionImportedFormat() {
        // A %s pattern with the same quoted shape as refreshSucceededFormat.
        return "Subscription \"%s\" imported";
    }

    @Override
    public String getSubscriptionQrTitle() {
        return "Subscription QR code";
    }

    @Override
    public String subscriptionsTitle() {
        return "Subscriptions";
    }

    @Override
    public String coreSectionTitle() {
        return "Core";
    }

    @Override
    public String packetTypeTitle() {
        return "Packet encoding";
    }

    @Override
    public String fragmentationTitle() {
        return "TLS fragmentation";
    }

    @Override
    public String muxTitle() {
        return "Multiplexing";
    }

    @Override
    public String muxProtocolTitle() {
        return "Mux protocol";
    }

    @Override
    public String muxPaddingTitle() {
        // muxProtocolTitle and muxTitle above name related settings, so the three share the
        // "Mux"/"Multiplexing" wording.
        return "Mux padding";
    }

    @Override
    public String tunnelSectionTitle() {
        return "Tunnel";
    }

    @Override
    public String tunStackTitle() {
        return "TUN stack";
    }

    @Override
    public String mtuTitle() {
        return "MTU";
    }

    @Override
    public String otherSectionTitle() {
        return "Other";
    }

    @Override
    public String hwidTitle() {
        return "Send device ID (HWID)";
    }

    @Override
    public String resetChainTitle() {
        return "Reset the chain on disconnect";
    }

    @Override
    public String subRequestsSectionTitle() {
        return "Requests";
    }

    @Override
    public String userAgentTitle() {
        return "User-Agent";
    }

    @Override
    public String userAgentPlaceholder() {
        return "Default";
    }

    @Override
    public String subAutoUpdateTitle() {
        return "Update automatically";
    }

    @Override
    public String subIntervalTitle() {
        return "Interval";
    }

    @Override
    public String hoursFormat() {
        // A %d pattern with the unit after a space: 12 gives "12 h".
        return "%d h";
    }

    @Override
    public String subListSectionTitle() {
        return "Your subscriptions";
    }

    @Override
    public String noSubscriptionsText() {
        return "No subscriptions yet";
    }

    @Override
    public String getSubscriptionsUpdateFailed() {
        return "Subscriptions update failed";
    }

    @Override
    public String getSubscriptionsUpdatedFormat() {
        // A %d pattern: 4 gives "Subscriptions updated: 4".
        return "Subscriptions updated: %d";
    }

    @Override
    public String syncHint() {
        return "The app looks for a new version in the background";
    }

    @Override
    public String textCardTitle() {
        return "SSH connection";
    }

    @Override
    public String title() {
        // A longer variant than the "Language" that languageTitle returns.
        return "App language";
    }

    @Override
    public String themeChangedText() {
        return "Theme changed";
    }

    @Override
    public String themeDark() {
        return "Dark";
    }

    @Override
    public String themeLabel() {
        return "Theme";
    }

    @Override
    public String themeLight() {
        return "Light";
    }

    @Override
    public String themeSectionTitle() {
        return "Theme";
    }

    @Override
    public String themeSystem() {
        return "System";
    }

    @Override
    public String unknownImportError() {
        // unsupportedFileText below is a separate, shorter text.
        return "Could not import: unknown format";
    }

    @Override
    public String unsupportedFileText() {
        return "Unsupported file";
    }

    @Override
    public String urlLabel() {
        return "URL";
    }

    @Override
    public String vpnPermissionDeniedText() {
        return "VPN permission denied";
    }

    @Override
    public String vpnStartedText() {
        return "VPN started";
    }

    @Override
    public String vpnStoppedText() {
        return "VPN stopped";
    }

    @Override
    public String weeklyLabel() {
        return "Weekly";
    }

    @Override
    public String getWhitelistLabel() {
        return "Whitelist";
    }

    @Override
    public String wireguardDescription() {
        return "Modern fast VPN protocol";
    }

    @Override
    public String wizardTitle() {
        // Heading for the steps titled by protocolStepTitle, xrayConfigStepTitle and
        // deployStepTitle.
        return "Server setup";
    }

    @Override
    public String xrayConfigStepTitle() {
        return "Configuration";
    }

    @Override
    public String xrayDescription() {
        return "Flexible protocol that is hard to detect";
    }

    @Override
    public String xrayTitle() {
        return "Xray";
    }

    @Override
    public String splitTunnelingOffText() {
        return "Off";
    }

    @Override
    public String splitTunnelingDescFormat() {
        // Two %d placeholders filled in order: (4, 2) gives "4 apps, 2 sites". With only one
        // argument String.format throws MissingFormatArgumentException, and the words stay the
        // same for any count.
        return "%d apps, %d sites";
    }

    @Override
    public String wizardNextLabel() {
        return "Next";
    }

    @Override
    public String sshProfileNameLabel() {
        return "Profile name";
    }

    @Override
    public String sshIpLabel() {
        return "Server IP";
    }

    @Override
    public String sshPortLabel() {
        return "SSH port";
    }

    @Override
    public String sshUserLabel() {
        return "User";
    }

    @Override
    public String sshPasswordLabel() {
        return "Password";
    }

    @Override
    public String wizardPortLabel() {
        return "Port";
    }

    @Override
    public String routingDownloadFailedText() {
        return "Could not download the rule set";
    }

    @Override
    public String routingNotDownloadedText() {
        return "Not downloaded";
    }

    @Override
    public String routingUpdatedAtFormat() {
        // The %s takes text already formatted by the caller, such as a time string, giving
        // "Updated " followed by that text.
        return "Updated %s";
    }

    @Override
    public String downloadingText() {
        // Ends in the single ellipsis character U+2026, not three dots, so the source must be
        // compiled as UTF-8 to keep it intact.
        return "Downloading…";
    }

    @Override
    public String downloadLabel() {
        return "Download";
    }

    @Override
    public String updateLabel() {
        return "Update";
    }

    @Override
    public String editLabel() {
        return "Edit";
    }

    @Override
    public String removeLabel() {
        return "Remove";
    }

    @Override
    public String animationLabel() {
        return "Animation";
    }

    @Override
    public String randomPhotoLabel() {
        return "New random photo";
    }

    @Override
    public String pingTypeLabel() {
        return "Ping type";
    }

    @Override
    public String pingTypeUrlLabel() {
        // The ping mode that measures a request through the core; pingTestUrlLabel names the field
        // for the URL it requests.
        return "URL test through the core";
    }

    @Override
    public String pingTestUrlLabel() {
        return "Test URL";
    }

    @Override
    public String pingStyleLabel() {
        return "Result style";
    }

    @Override
    public String pingStyleTimeLabel() {
        return "Milliseconds";
    }

    @Override
    public String pingStyleColorLabel() {
        // Spelled "Colour", while customColorLabel uses "color", so a text search for one spelling
        // misses the other.
        return "Colour only";
    }
}
