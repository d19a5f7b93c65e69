/*
 * Supplies Russian wording for the app's interface. Each method overrides one BaseStrings entry
 * and returns a fixed literal, and any entry not overridden here keeps its BaseStrings text. Some
 * literals are format patterns with %d or %s slots that the caller fills, so the number, kind and
 * order of those slots must survive any change to the wording. Several differently named entries
 * return identical text, and each must be edited separately.
 */
package unnamed;

/** The app's texts in Russian. */
public class RussianStrings extends BaseStrings {
    // ChoiceButtonContent.java: title when the free servers were received
    @Override
    public String E3() {
        return "Серверы добавлены";
    }

    // ChoiceButtonContent.java: title when they were not
    @Override
    public String D5() {
        return "Не удалось получить серверы";
    }

    // ChoiceButtonContent.java: message when the free servers were received
    @Override
    public String w0() {
        return "Бесплатные серверы добавлены в ваши профили.";
    }

    // ChoiceButtonContent.java: message when they were not
    @Override
    public String z1() {
        return "Не удалось загрузить список серверов. Проверьте подключение и попробуйте снова.";
    }

    // ChoiceButtonContent.java: button with a left arrow
    @Override
    public String W2() {
        return "Назад";
    }

    @Override
    public String actionSectionTitle() {
        return "Данные";
    }

    @Override
    public String actionSubtitle() {
        return "Экспорт или импорт резервной копии";
    }

    @Override
    public String actionTitle() {
        return "Управление данными";
    }

    /**
     * Pattern with one %d slot for the number of profiles added. Formatted with 3 it reads
     * "Добавлено профилей: 3". Putting the count after a colon keeps one noun form correct for any
     * number.
     */
    @Override
    public String addedProfilesFormat() {
        return "Добавлено профилей: %d";
    }

    @Override
    public String alternateTitle() {
        return "Готово";
    }

    @Override
    public String appearanceTitle() {
        return "Оформление";
    }

    @Override
    public String authKeyHint() {
        return "Пароль сервера";
    }

    @Override
    public String authKeyLabel() {
        return "Пароль";
    }

    @Override
    public String autoLanguageLabel() {
        return "Автоматически";
    }

    @Override
    public String back() {
        return "Язык";
    }

    @Override
    public String badgeSectionTitle() {
        return "Запуск";
    }

    @Override
    public String badgeTitle() {
        return "Автозапуск";
    }

    @Override
    public String getBlacklistLabel() {
        return "Чёрный список";
    }

    @Override
    public String cancelLabel() {
        return "Отмена";
    }

    /**
     * Same text as getClipboardEmptyMessage. Changing one does not change the other.
     */
    @Override
    public String clipboardEmptyText() {
        return "Буфер обмена пуст";
    }

    @Override
    public String clipboardHint() {
        return "Скопируйте ссылку и нажмите кнопку, чтобы импортировать её";
    }

    @Override
    public String collectionHint() {
        return "Настройки, подписки и профили сохраняются в один файл";
    }

    @Override
    public String confirmButtonLabel() {
        return "Добавить";
    }

    @Override
    public String confirmLabel() {
        return "Сохранить";
    }

    @Override
    public String connectionSectionTitle() {
        return "Подключение";
    }

    @Override
    public String connectionSettingsTitle() {
        return "Настройки подключения";
    }

    @Override
    public String contentCardTitle() {
        return "Сервер готов";
    }

    @Override
    public String copiedMessage() {
        return "Скопировано";
    }

    @Override
    public String customColorLabel() {
        return "Свой цвет";
    }

    @Override
    public String customSourceSubtitle() {
        return "Настройте свой сервер по SSH";
    }

    @Override
    public String customSourceTitle() {
        return "Свой сервер";
    }

    @Override
    public String dailyLabel() {
        return "Ежедневно";
    }

    @Override
    public String defaultSubscriptionName() {
        return "Мои профили";
    }

    @Override
    public String deployStepTitle() {
        return "Установка";
    }

    @Override
    public String editTitle() {
        return "Изменить подписку";
    }

    @Override
    public String effectAnimated() {
        return "Анимированный";
    }

    @Override
    public String effectGlass() {
        return "Стекло";
    }

    @Override
    public String effectLabel() {
        return "Эффект";
    }

    @Override
    public String effectNone() {
        return "Нет";
    }

    @Override
    public String effectStatic() {
        return "Статичный";
    }

    @Override
    public String emptyHint() {
        return "Профилей пока нет";
    }

    @Override
    public String emptyLinkText() {
        return "Ссылка пуста";
    }

    @Override
    public String errorMessage() {
        return "Что-то пошло не так";
    }

    @Override
    public String flareSourceSubtitle() {
        return "Готовые серверы Flare";
    }

    @Override
    public String flareSourceTitle() {
        return "Серверы Flare";
    }

    @Override
    public String fontLabel() {
        return "Шрифт";
    }

    /**
     * Same word as fontLabel, returned as a separate entry.
     */
    @Override
    public String fontSectionTitle() {
        return "Шрифт";
    }

    @Override
    public String freePlanDescription() {
        return "Публичные серверы бесплатно";
    }

    @Override
    public String freePlanSubtitle() {
        return "Бесплатно";
    }

    @Override
    public String generalSettingsTitle() {
        return "Общие";
    }

    @Override
    public String getAlternateValue() {
        return "Другое";
    }

    @Override
    public String getBatteryOptimizationError() {
        return "Не удалось открыть настройки оптимизации батареи";
    }

    @Override
    public String getBottomTitle() {
        return "Ещё";
    }

    @Override
    public String getButtonLabel() {
        return "Продолжить";
    }

    /**
     * Same text as clipboardEmptyText.
     */
    @Override
    public String getClipboardEmptyMessage() {
        return "Буфер обмена пуст";
    }

    @Override
    public String getCustomColorMessage() {
        return "Свой цвет включён";
    }

    @Override
    public String getDefaultValue() {
        return "По умолчанию";
    }

    @Override
    public String getExportMessage() {
        return "Данные экспортированы";
    }

    @Override
    public String getInputTitle() {
        return "Ввод";
    }

    @Override
    public String getNotice() {
        return "Настройки раздельного туннелирования сохранены";
    }

    @Override
    public String getStatusNotificationEnabledText() {
        return "Уведомление о статусе включено";
    }

    @Override
    public String getValueTitle() {
        return "Значение";
    }

    @Override
    public String helperText() {
        return "Домен, который показывает сервер";
    }

    @Override
    public String hysteriaDescription() {
        return "Быстрый протокол поверх UDP";
    }

    @Override
    public String hysteriaHelperText() {
        return "Пароль, скрывающий трафик Hysteria";
    }

    @Override
    public String hysteriaLabelText() {
        return "Пароль обфускации";
    }

    @Override
    public String hysteriaPlaceholder() {
        return "Введите пароль";
    }

    @Override
    public String hysteriaProtocolTitle() {
        return "Настройки Hysteria 2";
    }

    @Override
    public String hysteriaValidation() {
        return "Нужен пароль";
    }

    @Override
    public String incomingCallSubtitle() {
        return "Восстанавливать туннель при смене сети";
    }

    @Override
    public String incomingCallTitle() {
        return "Адаптивный туннель";
    }

    @Override
    public String infoText() {
        return "Загружаем список бесплатных серверов";
    }

    @Override
    public String inputSubtitle() {
        return "Вставьте ссылку на профиль или подписку";
    }

    @Override
    public String interfaceSectionTitle() {
        return "Интерфейс";
    }

    @Override
    public String jsonEditorTitle() {
        return "Редактор JSON";
    }

    /**
     * Kept as the Latin technical term, like SNI, MTU and User-Agent elsewhere in this class.
     */
    @Override
    public String jsonLabel() {
        return "JSON";
    }

    @Override
    public String keyValueCardTitle() {
        return "Настройки Shadowsocks";
    }

    @Override
    public String labelText() {
        return "SNI";
    }

    @Override
    public String labeledCardTitle() {
        return "Настройка сервера";
    }

    @Override
    public String languageTitle() {
        return "Язык";
    }

    @Override
    public String linkCopiedText() {
        return "Ссылка скопирована";
    }

    @Override
    public String linksLabel() {
        return "Ссылки";
    }

    /**
     * Same text as logTitle.
     */
    @Override
    public String logSectionTitle() {
        return "Журнал ядра";
    }

    /**
     * Tells the user to tap a log level. On the general settings screen, that tap navigates to the
     * "journal" route.
     */
    @Override
    public String logSubtitle() {
        return "Записывать журнал ядра; нажмите уровень, чтобы открыть журнал";
    }

    @Override
    public String logTitle() {
        return "Журнал ядра";
    }

    @Override
    public String getManualInputPlaceholder() {
        return "Ссылка";
    }

    @Override
    public String getManualInputTitle() {
        return "Добавить по ссылке";
    }

    @Override
    public String monthlyLabel() {
        return "Ежемесячно";
    }

    @Override
    public String nameLabel() {
        return "Название";
    }

    @Override
    public String noProfileSelected() {
        return "Профиль не выбран";
    }

    @Override
    public String noProfilesText() {
        return "Нет профилей";
    }

    @Override
    public String notifTitle() {
        return "Уведомление о лучшем сервере";
    }

    @Override
    public String notificationDisabledText() {
        return "Уведомления выключены";
    }

    @Override
    public String notificationEnabledText() {
        return "Уведомления включены";
    }

    /**
     * An example domain used as an input hint. Being a hostname, it stays in Latin.
     */
    @Override
    public String placeholder() {
        return "example.com";
    }

    @Override
    public String planHeader() {
        return "Тариф";
    }

    @Override
    public String plusPlanDescription() {
        return "Более быстрые серверы в большем числе стран";
    }

    /**
     * Plan names stay in Latin here, as in premiumPlanSubtitle.
     */
    @Override
    public String plusPlanSubtitle() {
        return "Plus";
    }

    @Override
    public String premiumPlanDescription() {
        return "Все серверы на максимальной скорости";
    }

    @Override
    public String premiumPlanSubtitle() {
        return "Premium";
    }

    /**
     * Same pattern as getProfileRemoved. Its one %s slot takes the profile name and sits inside
     * the guillemets, so a profile named Home gives "Профиль «Home» удалён".
     */
    @Override
    public String getProfileDeleted() {
        return "Профиль «%s» удалён";
    }

    /**
     * The %s slot takes the imported profile's name, shown inside guillemets.
     */
    @Override
    public String profileImportedFormat() {
        return "Профиль «%s» импортирован";
    }

    @Override
    public String getProfileQrTitle() {
        return "QR-код профиля";
    }

    @Override
    public String getProfileRemoved() {
        return "Профиль «%s» удалён";
    }

    @Override
    public String profileUpdatedText() {
        return "Профиль обновлён";
    }

    /**
     * One %d slot for the count, so 5 gives "Импортировано профилей: 5". As with the other counts,
     * the number comes after a colon, which avoids plural endings.
     */
    @Override
    public String profilesImportedFormat() {
        return "Импортировано профилей: %d";
    }

    /**
     * Same word as protocolStepTitle.
     */
    @Override
    public String protocolHeader() {
        return "Протокол";
    }

    @Override
    public String protocolStepTitle() {
        return "Протокол";
    }

    @Override
    public String protocolTitle() {
        return "Настройки Xray";
    }

    @Override
    public String pushStatusOffLabel() {
        return "Всегда";
    }

    @Override
    public String pushStatusOnLabel() {
        return "Только при подключении";
    }

    @Override
    public String pushTitle() {
        return "Раздельное туннелирование";
    }

    @Override
    public String qrFailedText() {
        return "Не удалось создать QR-код";
    }

    @Override
    public String readReceiptsSectionTitle() {
        return "Лучший сервер";
    }

    @Override
    public String readReceiptsSubtitle() {
        return "Интервал проверки в минутах";
    }

    @Override
    public String readReceiptsTitle() {
        return "Автовыбор лучшего сервера";
    }

    @Override
    public String refreshFailedText() {
        return "Не удалось обновить";
    }

    /**
     * The %s slot takes the refreshed subscription's name, inside guillemets.
     */
    @Override
    public String refreshSucceededFormat() {
        return "Подписка «%s» обновлена";
    }

    @Override
    public String regularTitle() {
        return "Не готово";
    }

    /**
     * RoutingSection shows this as the title of the routing page.
     */
    @Override
    public String routingTitle() {
        return "Маршрутизация";
    }

    /**
     * The %s slot sits between the words for routing rules and updated, so whatever is passed
     * there reads as the rule set's name.
     */
    @Override
    public String routingUpdatedFormat() {
        return "Правила маршрутизации %s обновлены";
    }

    /**
     * Same word as generalSettingsTitle.
     */
    @Override
    public String screenTitle() {
        return "Общие";
    }

    /**
     * Same word as cancelLabel.
     */
    @Override
    public String secondaryButtonLabel() {
        return "Отмена";
    }

    @Override
    public String sectionHeaderTitle() {
        return "Загрузка серверов";
    }

    @Override
    public String settingsTitle() {
        return "Настройки";
    }

    @Override
    public String shadowsocksDescription() {
        return "Простой и лёгкий прокси";
    }

    @Override
    public String shareChooserTitle() {
        return "Поделиться через";
    }

    @Override
    public String shareTitleText() {
        return "Поделиться";
    }

    @Override
    public String showUnreadSectionTitle() {
        return "Обновления";
    }

    @Override
    public String showUnreadTitle() {
        return "Проверять обновления";
    }

    @Override
    public String speedLabel() {
        return "Скорость";
    }

    /**
     * Same word as speedLabel.
     */
    @Override
    public String speedSectionTitle() {
        return "Скорость";
    }

    /**
     * PingSettings.section uses this as the title of the ping settings page.
     */
    @Override
    public String speedTestTitle() {
        return "Проверка скорости";
    }

    @Override
    public String statusCardTitle() {
        return "Настройки WireGuard";
    }

    @Override
    public String stickerSectionTitle() {
        return "Уведомления";
    }

    @Override
    public String stickerTitle() {
        return "Уведомление о статусе";
    }

    /**
     * The %s slot takes the imported subscription's name, inside guillemets.
     */
    @Override
    public String subscriptionImportedFormat() {
        return "Подписка «%s» импортирована";
    }

    @Override
    public String getSubscriptionQrTitle() {
        return "QR-код подписки";
    }

    @Override
    public String subscriptionsTitle() {
        return "Подписки";
    }

    @Override
    public String coreSectionTitle() {
        return "Ядро";
    }

    @Override
    public String packetTypeTitle() {
        return "Кодирование пакетов";
    }

    @Override
    public String fragmentationTitle() {
        return "Фрагментация TLS";
    }

    @Override
    public String muxTitle() {
        return "Мультиплексирование";
    }

    @Override
    public String muxProtocolTitle() {
        return "Протокол мультиплексирования";
    }

    @Override
    public String muxPaddingTitle() {
        return "Дополнение пакетов";
    }

    @Override
    public String tunnelSectionTitle() {
        return "Туннель";
    }

    @Override
    public String tunStackTitle() {
        return "Стек TUN";
    }

    @Override
    public String mtuTitle() {
        return "MTU";
    }

    @Override
    public String otherSectionTitle() {
        return "Прочее";
    }

    /**
     * The Latin abbreviation stays in parentheses after the Russian wording.
     */
    @Override
    public String hwidTitle() {
        return "Отправлять ID устройства (HWID)";
    }

    @Override
    public String resetChainTitle() {
        return "Сбрасывать цепочку при отключении";
    }

    @Override
    public String subRequestsSectionTitle() {
        return "Запросы";
    }

    @Override
    public String userAgentTitle() {
        return "User-Agent";
    }

    /**
     * Same text as getDefaultValue.
     */
    @Override
    public String userAgentPlaceholder() {
        return "По умолчанию";
    }

    @Override
    public String subAutoUpdateTitle() {
        return "Обновлять автоматически";
    }

    @Override
    public String subIntervalTitle() {
        return "Интервал";
    }

    /**
     * One %d slot followed by the hour abbreviation, so 12 gives "12 ч". The abbreviation needs no
     * plural form.
     */
    @Override
    public String hoursFormat() {
        return "%d ч";
    }

    @Override
    public String subListSectionTitle() {
        return "Ваши подписки";
    }

    @Override
    public String noSubscriptionsText() {
        return "Подписок пока нет";
    }

    @Override
    public String getSubscriptionsUpdateFailed() {
        return "Не удалось обновить подписки";
    }

    /**
     * One %d slot for the number of subscriptions updated, so 2 gives "Обновлено подписок: 2".
     */
    @Override
    public String getSubscriptionsUpdatedFormat() {
        return "Обновлено подписок: %d";
    }

    @Override
    public String syncHint() {
        return "Приложение ищет новую версию в фоне";
    }

    @Override
    public String textCardTitle() {
        return "Подключение по SSH";
    }

    @Override
    public String title() {
        return "Язык приложения";
    }

    @Override
    public String themeChangedText() {
        return "Тема изменена";
    }

    @Override
    public String themeDark() {
        return "Тёмная";
    }

    @Override
    public String themeLabel() {
        return "Тема";
    }

    @Override
    public String themeLight() {
        return "Светлая";
    }

    /**
     * Same word as themeLabel.
     */
    @Override
    public String themeSectionTitle() {
        return "Тема";
    }

    @Override
    public String themeSystem() {
        return "Системная";
    }

    @Override
    public String unknownImportError() {
        return "Не удалось импортировать: неизвестный формат";
    }

    @Override
    public String unsupportedFileText() {
        return "Неподдерживаемый файл";
    }

    @Override
    public String urlLabel() {
        return "URL";
    }

    @Override
    public String vpnPermissionDeniedText() {
        return "Разрешение на VPN не выдано";
    }

    @Override
    public String vpnStartedText() {
        return "VPN запущен";
    }

    @Override
    public String vpnStoppedText() {
        return "VPN остановлен";
    }

    @Override
    public String weeklyLabel() {
        return "Еженедельно";
    }

    @Override
    public String getWhitelistLabel() {
        return "Белый список";
    }

    @Override
    public String wireguardDescription() {
        return "Современный быстрый VPN-протокол";
    }

    @Override
    public String wizardTitle() {
        return "Настройка сервера";
    }

    @Override
    public String xrayConfigStepTitle() {
        return "Настройка";
    }

    @Override
    public String xrayDescription() {
        return "Гибкий протокол, который трудно обнаружить";
    }

    @Override
    public String xrayTitle() {
        return "Xray";
    }

    @Override
    public String splitTunnelingOffText() {
        return "Выключено";
    }

    /**
     * Two %d slots filled in argument order, apps first and then sites. The values 4 and 10 give
     * "Приложений: 4, сайтов: 10". Reordering the words without reordering the arguments would
     * swap the meanings.
     */
    @Override
    public String splitTunnelingDescFormat() {
        return "Приложений: %d, сайтов: %d";
    }

    @Override
    public String wizardNextLabel() {
        return "Далее";
    }

    @Override
    public String sshProfileNameLabel() {
        return "Название профиля";
    }

    @Override
    public String sshIpLabel() {
        return "IP-адрес сервера";
    }

    @Override
    public String sshPortLabel() {
        return "SSH-порт";
    }

    @Override
    public String sshUserLabel() {
        return "Пользователь";
    }

    /**
     * Same word as authKeyLabel.
     */
    @Override
    public String sshPasswordLabel() {
        return "Пароль";
    }

    @Override
    public String wizardPortLabel() {
        return "Порт";
    }

    @Override
    public String routingDownloadFailedText() {
        return "Не удалось скачать набор правил";
    }

    @Override
    public String routingNotDownloadedText() {
        return "Не загружено";
    }

    /**
     * The %s slot takes the last update time as text, placed after the word for updated.
     */
    @Override
    public String routingUpdatedAtFormat() {
        return "Обновлено %s";
    }

    /**
     * Ends in the single ellipsis character "…", not three separate dots.
     */
    @Override
    public String downloadingText() {
        return "Загрузка…";
    }

    @Override
    public String downloadLabel() {
        return "Скачать";
    }

    @Override
    public String updateLabel() {
        return "Обновить";
    }

    @Override
    public String editLabel() {
        return "Изменить";
    }

    @Override
    public String removeLabel() {
        return "Удалить";
    }

    @Override
    public String animationLabel() {
        return "Анимация";
    }

    @Override
    public String randomPhotoLabel() {
        return "Новое случайное фото";
    }

    /**
     * PingSettings shows this both as the section header and as the row label of the ping type
     * picker.
     */
    @Override
    public String pingTypeLabel() {
        return "Тип пинга";
    }

    /**
     * PingSettings shows this in place of the raw value for any ping type containing "via".
     */
    @Override
    public String pingTypeUrlLabel() {
        return "URL-тест через ядро";
    }

    /**
     * Label of the test URL field. PingSettings shows that field only while a "via" ping type is
     * selected.
     */
    @Override
    public String pingTestUrlLabel() {
        return "URL для теста";
    }

    /**
     * PingSettings shows this as both the header and the row label of the result style picker.
     */
    @Override
    public String pingStyleLabel() {
        return "Вид результата";
    }

    /**
     * PingSettings falls back to this for every style value other than "color".
     */
    @Override
    public String pingStyleTimeLabel() {
        return "Миллисекунды";
    }

    /**
     * PingSettings shows this only for the style value "color".
     */
    @Override
    public String pingStyleColorLabel() {
        return "Только цвет";
    }
}
