package unnamed;

/**
 * No member has a default body, so every implementation must supply all of them. Adding a member
 * breaks each existing implementation until it is added there too. Every member returns String,
 * and all take no arguments except g6 and t4.
 */
public interface AppStrings {
    String A();

    String A0();

    String A1();

    String A2();

    String A3();

    String A4();

    String A5();

    String A6();

    String B();

    String B0();

    String B1();

    String B2();

    String B3();

    String B4();

    String B5();

    String B6();

    String C();

    String C0();

    String C1();

    String C2();

    String C3();

    String C4();

    String C5();

    String C6();

    String D();

    String D0();

    String D1();

    String D2();

    String D3();

    String D4();

    String D5();

    String D6();

    String E();

    String E0();

    String E1();

    String E2();

    String E3();

    String E4();

    String E5();

    String E6();

    String F();

    String F0();

    String F1();

    String F2();

    String F3();

    String F4();

    String F5();

    String F6();

    String G();

    String G0();

    String G1();

    String G2();

    String G3();

    String G4();

    String G5();

    String G6();

    String H();

    String H0();

    String H1();

    String H2();

    String H3();

    String H4();

    String H5();

    String H6();

    String I();

    String I0();

    String I1();

    String I2();

    String I3();

    String I4();

    String I5();

    String I6();

    String J();

    String J0();

    String J1();

    String J2();

    String J3();

    String J4();

    String J5();

    String J6();

    String K();

    String K0();

    String K1();

    String K2();

    String K3();

    String K4();

    String K5();

    String K6();

    String L();

    String L0();

    String L1();

    String L2();

    String L3();

    String L4();

    String L5();

    String L6();

    String M();

    String M0();

    String M1();

    String M2();

    String M3();

    String M4();

    String M5();

    String M6();

    String N();

    String N0();

    String N1();

    String N2();

    String N3();

    String N4();

    String N5();

    String N6();

    String O();

    String O0();

    String O1();

    String O2();

    String O3();

    String O4();

    String O5();

    String O6();

    String P();

    String P0();

    String P1();

    String P2();

    String P3();

    String P4();

    String P5();

    String P6();

    String Q();

    String Q0();

    String Q1();

    String Q2();

    String Q3();

    String Q4();

    String Q5();

    String Q6();

    String R();

    String R0();

    String R1();

    String R2();

    String R3();

    String R4();

    String R5();

    String R6();

    String S();

    String S0();

    String S1();

    String S2();

    String S3();

    String S4();

    String S5();

    String S6();

    String T();

    String T0();

    String T1();

    String T2();

    String T3();

    String T4();

    String T5();

    String T6();

    String U();

    String U0();

    String U1();

    String U2();

    String U3();

    String U4();

    String U5();

    String U6();

    String V();

    String V0();

    String V1();

    String V2();

    String V3();

    String V4();

    String V5();

    String V6();

    String W();

    String W0();

    String W1();

    String W2();

    String W3();

    String W4();

    String W5();

    String W6();

    String X();

    String X0();

    String X1();

    String X2();

    String X3();

    String X4();

    String X5();

    String X6();

    String Y();

    String Y0();

    String Y1();

    String Y2();

    String Y3();

    String Y4();

    String Y5();

    String Z();

    String Z0();

    String Z1();

    String Z2();

    String Z3();

    String Z4();

    String Z5();

    String a();

    String a0();

    String a1();

    String a2();

    String a3();

    String a4();

    String a5();

    String a6();

    String b();

    String b0();

    String b1();

    String b2();

    String b3();

    String b4();

    String b5();

    String b6();

    String c();

    String c0();

    String c1();

    String c2();

    String c3();

    String c4();

    String c5();

    String c6();

    String d();

    String d0();

    String d1();

    String d2();

    String d3();

    String d4();

    String d5();

    String d6();

    String e();

    String e0();

    String e1();

    String e2();

    String e3();

    String e4();

    String e5();

    String e6();

    String f();

    String f0();

    String f1();

    String f2();

    String f3();

    String f4();

    String f5();

    String f6();

    String g();

    String g0();

    String g1();

    String g2();

    String g3();

    String g4();

    String g5();

    /**
     * number comes before the varargs, so a call with only number is valid and args is then an
     * empty array.
     */
    String g6(int number, Object... args);

    String h();

    String h0();

    String h1();

    String h2();

    String h3();

    String h4();

    String h5();

    String h6();

    String i();

    String i0();

    String i1();

    String i2();

    String i3();

    String i4();

    String i5();

    String i6();

    String j();

    String j0();

    String j1();

    String j2();

    String j3();

    String j4();

    String j5();

    String j6();

    String k();

    String k0();

    String k1();

    String k2();

    String k3();

    String k4();

    String k5();

    String k6();

    String l();

    String l0();

    String l1();

    String l2();

    String l3();

    String l4();

    String l5();

    String l6();

    String m();

    String m0();

    String m1();

    String m2();

    String m3();

    String m4();

    String m5();

    String m6();

    String n();

    String n0();

    String n1();

    String n2();

    String n3();

    String n4();

    String n5();

    String n6();

    String o();

    String o0();

    String o1();

    String o2();

    String o3();

    String o4();

    String o5();

    String o6();

    String p();

    String p0();

    String p1();

    String p2();

    String p3();

    String p4();

    String p5();

    String p6();

    String q();

    String q0();

    String q1();

    String q2();

    String q3();

    String q4();

    String q5();

    String q6();

    String r();

    String r0();

    String r1();

    String r2();

    String r3();

    String r4();

    String r5();

    String r6();

    String s();

    String s0();

    String s1();

    String s2();

    String s3();

    String s4();

    String s5();

    String s6();

    String t();

    String t0();

    String t1();

    String t2();

    String t3();

    /**
     * Same shape as g6: number comes first, followed by any count of args, including none.
     */
    String t4(int number, Object... args);

    String t5();

    String t6();

    String u();

    String u0();

    String u1();

    String u2();

    String u3();

    String u4();

    String u5();

    String u6();

    String v();

    String v0();

    String v1();

    String v2();

    String v3();

    String v4();

    String v5();

    String v6();

    String w();

    String w0();

    String w1();

    String w2();

    String w3();

    String w4();

    String w5();

    String w6();

    String x();

    String x0();

    String x1();

    String x2();

    String x3();

    String x4();

    String x5();

    String x6();

    String y();

    String y0();

    String y1();

    String y2();

    String y3();

    String y4();

    String y5();

    String y6();

    String z();

    String z0();

    String z1();

    String z2();

    String z3();

    String z4();

    String z5();

    String z6();

    /** The strings of the current language; until setLanguage is called, those of the device locale. */
    static AppStrings get() {
        AppStrings current = Holder.current;
        if (current == null) {
            current = forLanguage("auto");
            Holder.current = current;
        }
        return current;
    }

    /** "en" for English, "ru" for Russian; "auto" (or any other value) follows the device locale. */
    static void setLanguage(String lang) {
        Holder.current = forLanguage(lang);
    }

    /** True when the name is the default subscription name in any language. */
    static boolean isDefaultSubscriptionName(String name) {
        return Holder.ENGLISH.defaultSubscriptionName().equals(name)
                || Holder.RUSSIAN.defaultSubscriptionName().equals(name);
    }

    private static AppStrings forLanguage(String lang) {
        if ("en".equals(lang)) {
            return Holder.ENGLISH;
        }
        if ("ru".equals(lang)) {
            return Holder.RUSSIAN;
        }
        return "ru".equals(java.util.Locale.getDefault().getLanguage()) ? Holder.RUSSIAN : Holder.ENGLISH;
    }

    /** Holds the current strings; interface fields are final, so the mutable one lives here. */
    final class Holder {
        static final AppStrings ENGLISH = new EnglishStrings();
        static final AppStrings RUSSIAN = new RussianStrings();
        static volatile AppStrings current;

        private Holder() {
        }
    }

    // The members below are the descriptive names the callers use; a comment names the caller.

    // SettingsScreen2.kt
    String actionSectionTitle();

    // SettingsScreen2.kt
    String actionSubtitle();

    // SettingsScreen2.kt
    String actionTitle();

    // ProfileCoroutine.kt: .format(count: Int)
    String addedProfilesFormat();

    // ProtocolPickerContent.java (free servers received)
    String alternateTitle();

    // Border.kt, SettingsScreen.kt
    String appearanceTitle();

    // ServerInputStep.java
    String authKeyHint();

    // ServerInputStep.java
    String authKeyLabel();

    // SettingsLanguageScreen.kt: the "auto" option; called get() there, which clashes with the static get()
    String autoLanguageLabel();

    // SettingsLanguageScreen.kt (top bar)
    String back();

    // SettingsScreen2.kt
    String badgeSectionTitle();

    // SettingsScreen2.kt
    String badgeTitle();

    // MainContent.kt (Kotlin property)
    String getBlacklistLabel();

    // EditSubscriptionDialogKt.java
    String cancelLabel();

    // MainActivityCallback.java
    String clipboardEmptyText();

    // HomeScreenContent.kt
    String clipboardHint();

    // SettingsScreen2.kt
    String collectionHint();

    // ManualInputDialogKt.java
    String confirmButtonLabel();

    // EditSubscriptionDialogKt.java
    String confirmLabel();

    // SettingsScreen.kt
    String connectionSectionTitle();

    // SettingsScreen.kt
    String connectionSettingsTitle();

    // ComposeCards.kt
    String contentCardTitle();

    // ProfileShareCoroutine.kt
    String copiedMessage();

    // Border.kt
    String customColorLabel();

    // ProtocolPickerContent.java
    String customSourceSubtitle();

    // ProtocolPickerContent.java
    String customSourceTitle();

    // SettingsScreen2.kt
    String dailyLabel();

    // ClipboardImportCoroutine.kt, MainContent.kt
    String defaultSubscriptionName();

    // ComposeCards.kt
    String deployStepTitle();

    // EditSubscriptionDialogKt.java
    String editTitle();

    // Border.kt
    String effectAnimated();

    // Border.kt
    String effectGlass();

    // Border.kt
    String effectLabel();

    // Border.kt
    String effectNone();

    // Border.kt
    String effectStatic();

    // HomeScreenContent.kt
    String emptyHint();

    // MainActivityCallback.java
    String emptyLinkText();

    // ProfileShareCoroutine.kt
    String errorMessage();

    // ProtocolPickerContent.java
    String flareSourceSubtitle();

    // ProtocolPickerContent.java
    String flareSourceTitle();

    // Border.kt
    String fontLabel();

    // Border.kt
    String fontSectionTitle();

    // ProtocolPickerContent.java
    String freePlanDescription();

    // ProtocolPickerContent.java
    String freePlanSubtitle();

    // SettingsScreen.kt
    String generalSettingsTitle();

    // SettingsSectionContent.java
    String getAlternateValue();

    // MainActivityAction.java
    String getBatteryOptimizationError();

    // SettingsSectionContent.java
    String getBottomTitle();

    // ContentSlot2.java
    String getButtonLabel();

    // MainActivityAction.java
    String getClipboardEmptyMessage();

    // MainActivityAction.java
    String getCustomColorMessage();

    // SettingsSectionContent.java
    String getDefaultValue();

    // MainActivityAction.java
    String getExportMessage();

    // SettingsSectionContent.java
    String getInputTitle();

    // AppSettingsLambda.java (after split tunnelling is saved)
    String getNotice();

    // SettingsUpdater.java
    String getStatusNotificationEnabledText();

    // SettingsSectionContent.java
    String getValueTitle();

    // ComposeCards.kt
    String helperText();

    // ProtocolPickerContent.java
    String hysteriaDescription();

    // ComposeCards.kt
    String hysteriaHelperText();

    // ComposeCards.kt
    String hysteriaLabelText();

    // ComposeCards.kt
    String hysteriaPlaceholder();

    // ComposeCards.kt
    String hysteriaProtocolTitle();

    // ComposeCards.kt
    String hysteriaValidation();

    // SettingsScreen2.kt
    String incomingCallSubtitle();

    // SettingsScreen2.kt
    String incomingCallTitle();

    // ProtocolPickerContent.java
    String infoText();

    // ManualInputDialogKt.java
    String inputSubtitle();

    // SettingsScreen.kt
    String interfaceSectionTitle();

    // JsonEditorKt.kt
    String jsonEditorTitle();

    // JsonEditorKt.kt
    String jsonLabel();

    // ComposeCards.kt
    String keyValueCardTitle();

    // ComposeCards.kt
    String labelText();

    // ComposeCards.kt
    String labeledCardTitle();

    // SettingsScreen.kt
    String languageTitle();

    // MainActivityCallback.java
    String linkCopiedText();

    // EditSubscriptionDialogKt.java
    String linksLabel();

    // SettingsScreen2.kt
    String logSectionTitle();

    // SettingsScreen2.kt
    String logSubtitle();

    // SettingsScreen2.kt
    String logTitle();

    // MainContent.kt (Kotlin property)
    String getManualInputPlaceholder();

    // MainContent.kt (Kotlin property)
    String getManualInputTitle();

    // SettingsScreen2.kt
    String monthlyLabel();

    // JsonEditorKt.kt, EditSubscriptionDialogKt.java
    String nameLabel();

    // FlareSuspendLambda.kt
    String noProfileSelected();

    // HomeScreenContent.kt
    String noProfilesText();

    // SettingsScreen2.kt
    String notifTitle();

    // MainActivityCallback.java
    String notificationDisabledText();

    // MainActivityCallback.java
    String notificationEnabledText();

    // ComposeCards.kt
    String placeholder();

    // ProtocolPickerContent.java
    String planHeader();

    // ProtocolPickerContent.java
    String plusPlanDescription();

    // ProtocolPickerContent.java
    String plusPlanSubtitle();

    // ProtocolPickerContent.java
    String premiumPlanDescription();

    // ProtocolPickerContent.java
    String premiumPlanSubtitle();

    // DeleteProfileJob.kt (Kotlin property): String.format(%s = profile name)
    String getProfileDeleted();

    // ClipboardImportLambda.kt: String.format(%s = profile name)
    String profileImportedFormat();

    // MainContent.kt (Kotlin property)
    String getProfileQrTitle();

    // RemoveProfileJob.kt (Kotlin property): String.format(%s = profile name)
    String getProfileRemoved();

    // ScreenLambdas.kt
    String profileUpdatedText();

    // ClipboardImportLambda.kt: String.format(%d = count)
    String profilesImportedFormat();

    // ProtocolPickerContent.java
    String protocolHeader();

    // ComposeCards.kt
    String protocolStepTitle();

    // ComposeCards.kt
    String protocolTitle();

    // SettingsScreen2.kt
    String pushStatusOffLabel();

    // SettingsScreen2.kt
    String pushStatusOnLabel();

    // SettingsScreen2.kt
    String pushTitle();

    // MainActivityCallback.java
    String qrFailedText();

    // SettingsScreen2.kt
    String readReceiptsSectionTitle();

    // SettingsScreen2.kt
    String readReceiptsSubtitle();

    // SettingsScreen2.kt
    String readReceiptsTitle();

    // RefreshSubscriptionCoroutine.kt
    String refreshFailedText();

    // RefreshSubscriptionCoroutine.kt: String.format(%s = subscription name)
    String refreshSucceededFormat();

    // ProtocolPickerContent.java (free servers not received)
    String regularTitle();

    // RoutingList.kt, SettingsScreen.kt
    String routingTitle();

    // UpdateRoutingRulesJob.java: String.format(%s = rule tag)
    String routingUpdatedFormat();

    // SettingsScreen2.kt
    String screenTitle();

    // ManualInputDialogKt.java
    String secondaryButtonLabel();

    // ComposeCards.kt
    String sectionHeaderTitle();

    // Border.kt, SettingsScreen.kt
    String settingsTitle();

    // ProtocolPickerContent.java
    String shadowsocksDescription();

    // ProfileShareCoroutine.kt
    String shareChooserTitle();

    // MainActivityCallback.java
    String shareTitleText();

    // SettingsScreen2.kt
    String showUnreadSectionTitle();

    // SettingsScreen2.kt
    String showUnreadTitle();

    // Border.kt
    String speedLabel();

    // SettingsScreen.kt
    String speedSectionTitle();

    // SettingsScreen.kt
    String speedTestTitle();

    // ComposeCards.kt
    String statusCardTitle();

    // SettingsScreen2.kt
    String stickerSectionTitle();

    // SettingsScreen2.kt
    String stickerTitle();

    // ClipboardImportLambda.kt: String.format(%s = subscription name)
    String subscriptionImportedFormat();

    // MainContent.kt (Kotlin property)
    String getSubscriptionQrTitle();

    // SettingsScreen.kt
    String subscriptionsTitle();

    // SettingsRouteContent.kt
    String coreSectionTitle();

    // SettingsRouteContent.kt
    String packetTypeTitle();

    // SettingsRouteContent.kt
    String fragmentationTitle();

    // SettingsRouteContent.kt
    String muxTitle();

    // SettingsRouteContent.kt
    String muxProtocolTitle();

    // SettingsRouteContent.kt
    String muxPaddingTitle();

    // SettingsRouteContent.kt
    String tunnelSectionTitle();

    // SettingsRouteContent.kt
    String tunStackTitle();

    // SettingsRouteContent.kt
    String mtuTitle();

    // SettingsRouteContent.kt
    String otherSectionTitle();

    // SettingsRouteContent.kt
    String hwidTitle();

    // SettingsRouteContent.kt
    String resetChainTitle();

    // SettingsRouteContent.kt
    String subRequestsSectionTitle();

    // SettingsRouteContent.kt
    String userAgentTitle();

    // SettingsRouteContent.kt
    String userAgentPlaceholder();

    // SettingsRouteContent.kt
    String subAutoUpdateTitle();

    // SettingsRouteContent.kt
    String subIntervalTitle();

    // SettingsRouteContent.kt: String.format(%d = hours)
    String hoursFormat();

    // SettingsRouteContent.kt
    String subListSectionTitle();

    // SettingsRouteContent.kt
    String noSubscriptionsText();

    // SubscriptionSyncJob.kt (Kotlin property)
    String getSubscriptionsUpdateFailed();

    // SubscriptionSyncJob.kt (Kotlin property): String.format(%d = count)
    String getSubscriptionsUpdatedFormat();

    // SettingsScreen2.kt
    String syncHint();

    // ComposeCards.kt
    String textCardTitle();

    // SettingsLanguageScreen.kt
    String title();

    // MainActivityCallback.java
    String themeChangedText();

    // Border.kt
    String themeDark();

    // Border.kt
    String themeLabel();

    // Border.kt
    String themeLight();

    // Border.kt
    String themeSectionTitle();

    // Border.kt
    String themeSystem();

    // ClipboardImportLambda.kt
    String unknownImportError();

    // MainActivityCallback.java
    String unsupportedFileText();

    // EditSubscriptionDialogKt.java
    String urlLabel();

    // MainActivityCallback.java
    String vpnPermissionDeniedText();

    // MainActivityCallback.java
    String vpnStartedText();

    // MainActivityCallback.java
    String vpnStoppedText();

    // SettingsScreen2.kt
    String weeklyLabel();

    // MainContent.kt (Kotlin property)
    String getWhitelistLabel();

    // ProtocolPickerContent.java
    String wireguardDescription();

    // ComposeCards.kt
    String wizardTitle();

    // ComposeCards.kt
    String xrayConfigStepTitle();

    // ProtocolPickerContent.java
    String xrayDescription();

    // ProtocolPickerContent.java
    String xrayTitle();

    // MainActivity.getSplitTunnelingDesc: split tunnelling is off
    String splitTunnelingOffText();

    // MainActivity.getSplitTunnelingDesc: counts of bypassed apps and sites (%d, %d)
    String splitTunnelingDescFormat();

    // WizardScreen.kt
    String wizardNextLabel();

    // WizardScreen.kt
    String sshProfileNameLabel();

    // WizardScreen.kt
    String sshIpLabel();

    // WizardScreen.kt
    String sshPortLabel();

    // WizardScreen.kt
    String sshUserLabel();

    // WizardScreen.kt
    String sshPasswordLabel();

    // WizardScreen.kt
    String wizardPortLabel();

    // MainViewModel.downloadRoutingRule: a rule set could not be downloaded
    String routingDownloadFailedText();

    // FlareRoutingCard: the set was never downloaded
    String routingNotDownloadedText();

    // FlareRoutingCard: String.format(%s = date and time of the last download)
    String routingUpdatedAtFormat();

    // FlareRoutingCard, AppearanceSettings.kt (photo background): a download is running
    String downloadingText();

    // FlareRoutingCard
    String downloadLabel();

    // FlareRoutingCard
    String updateLabel();

    // FlareRoutingCard
    String editLabel();

    // FlareRoutingCard
    String removeLabel();

    // AppearanceSettings.kt: the gradient animation switch
    String animationLabel();

    // AppearanceSettings.kt: loads a new random background photo
    String randomPhotoLabel();

    // PingSettings.section
    String pingTypeLabel();

    // PingSettings.section: the URL test through the core
    String pingTypeUrlLabel();

    // PingSettings.section
    String pingTestUrlLabel();

    // PingSettings.section
    String pingStyleLabel();

    // PingSettings.section
    String pingStyleTimeLabel();

    // PingSettings.section
    String pingStyleColorLabel();
}
