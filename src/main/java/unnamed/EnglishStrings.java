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
        return "Actions";
    }

    @Override
    public String actionSubtitle() {
        return "Choose what happens on tap";
    }

    @Override
    public String actionTitle() {
        return "Action";
    }

    @Override
    public String addedProfilesFormat() {
        return "Profiles added: %d";
    }

    @Override
    public String alternateTitle() {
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
        return "Password";
    }

    @Override
    public String autoLanguageLabel() {
        return "Automatic";
    }

    @Override
    public String back() {
        return "Back";
    }

    @Override
    public String badgeSectionTitle() {
        return "Badge";
    }

    @Override
    public String badgeTitle() {
        return "Show badge";
    }

    @Override
    public String getBlacklistLabel() {
        return "Blacklist";
    }

    @Override
    public String cancelLabel() {
        return "Cancel";
    }

    @Override
    public String clipboardEmptyText() {
        return "Clipboard is empty";
    }

    @Override
    public String clipboardHint() {
        return "Copy a link and tap the button to import it";
    }

    @Override
    public String collectionHint() {
        return "Items are collected automatically";
    }

    @Override
    public String confirmButtonLabel() {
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
        return "Content";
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
        return "What happens on an incoming call";
    }

    @Override
    public String incomingCallTitle() {
        return "Incoming call";
    }

    @Override
    public String infoText() {
        return "Information";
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
        return "Keys and values";
    }

    @Override
    public String labelText() {
        return "SNI";
    }

    @Override
    public String labeledCardTitle() {
        return "Certificate";
    }

    @Override
    public String languageTitle() {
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
        return "Log";
    }

    @Override
    public String logSubtitle() {
        return "Keep a log of events";
    }

    @Override
    public String logTitle() {
        return "Logging";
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
        return "Notifications";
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
        return "Profile \"%s\" deleted";
    }

    @Override
    public String profileImportedFormat() {
        return "Profile \"%s\" imported";
    }

    @Override
    public String getProfileQrTitle() {
        return "Profile QR code";
    }

    @Override
    public String getProfileRemoved() {
        return "Profile \"%s\" removed";
    }

    @Override
    public String profileUpdatedText() {
        return "Profile updated";
    }

    @Override
    public String profilesImportedFormat() {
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
        return "Off";
    }

    @Override
    public String pushStatusOnLabel() {
        return "On";
    }

    @Override
    public String pushTitle() {
        return "Push notifications";
    }

    @Override
    public String qrFailedText() {
        return "Could not make a QR code";
    }

    @Override
    public String readReceiptsSectionTitle() {
        return "Read receipts";
    }

    @Override
    public String readReceiptsSubtitle() {
        return "Show when messages are read";
    }

    @Override
    public String readReceiptsTitle() {
        return "Read receipts";
    }

    @Override
    public String refreshFailedText() {
        return "Refresh failed";
    }

    @Override
    public String refreshSucceededFormat() {
        return "Subscription \"%s\" refreshed";
    }

    @Override
    public String regularTitle() {
        return "Not done";
    }

    @Override
    public String routingTitle() {
        return "Routing";
    }

    @Override
    public String routingUpdatedFormat() {
        return "Routing rules %s updated";
    }

    @Override
    public String screenTitle() {
        return "Settings";
    }

    @Override
    public String secondaryButtonLabel() {
        return "Cancel";
    }

    @Override
    public String sectionHeaderTitle() {
        return "Server type";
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
        return "Unread";
    }

    @Override
    public String showUnreadTitle() {
        return "Show unread";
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
        return "Status";
    }

    @Override
    public String stickerSectionTitle() {
        return "Stickers";
    }

    @Override
    public String stickerTitle() {
        return "Show stickers";
    }

    @Override
    public String subscriptionImportedFormat() {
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
    public String getSubscriptionsUpdateFailed() {
        return "Subscriptions update failed";
    }

    @Override
    public String getSubscriptionsUpdatedFormat() {
        return "Subscriptions updated: %d";
    }

    @Override
    public String syncHint() {
        return "Syncs in the background";
    }

    @Override
    public String textCardTitle() {
        return "Text";
    }

    @Override
    public String title() {
        return "Language";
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
        return "%d apps, %d sites";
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
        return "Updated %s";
    }

    @Override
    public String downloadingText() {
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
        return "Colour only";
    }
}
