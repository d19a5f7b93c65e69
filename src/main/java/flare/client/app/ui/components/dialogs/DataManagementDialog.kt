/*
 * Runs backup and restore as a small state machine held in one MutableState of DataMgmtStep?. The
 * first page offers export and import, and import passes through a confirmation page first. Either
 * path sets the step to EXPORTING or IMPORTING and then calls c, which opens the system document
 * picker. The picker result either resets the step to null when cancelled, or launches
 * exportDataWithDelay or importDataWithDelay in the composition's coroutine scope with the chosen
 * Uri and the step state. setupDialogWindow gives the dialog window its transparent, dimmed and,
 * where allowed, blurred look, and restoreSharedPreferencesFromXml rebuilds the settings from a
 * SharedPreferences XML file.
 */
package flare.client.app.ui.components.dialogs

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.util.Xml
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.SettingsManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import unnamed.AppStrings
import unnamed.RussianStrings

/**
 * The dialog's place in the backup flow; null is the first page with the export and import
 * buttons.
 */
enum class DataMgmtStep {
    /**
     * CONFIRM_IMPORT asks before data is replaced. The two -ING steps show progress and block
     * dismissal. The two SUCCESS steps show the result with an OK button.
     */
    CONFIRM_IMPORT,
    EXPORTING,
    IMPORTING,
    EXPORT_SUCCESS,
    IMPORT_SUCCESS,
}

/**
 * Used both as the MIME type of the created export document and as the first filter of the import
 * picker.
 */
private const val BACKUP_MIME = "application/zip"

/** Backup (export) and restore (import) of the settings and the database as one zip through the document picker. */
@Composable
fun DataManagementDialog(
    onDismiss: () -> Unit,
    accentColor: Int,
    hazeState: HazeState?,
    onDataAction: () -> Unit,
) {
    val context = LocalContext.current
    // The scope is tied to the composition, so a running export or import coroutine is cancelled
    // if the dialog leaves the composition.
    val scope = rememberCoroutineScope()
    // This single state decides the page the when below shows, and it also drives busy.
    val step = remember { mutableStateOf<DataMgmtStep?>(null) }
    val ru = AppStrings.get() is RussianStrings
    val accent = Color(accentColor)

    // A null Uri means the picker was cancelled, so the dialog goes back to the first page.
    // Otherwise the step is set to EXPORTING and the export runs in scope with the chosen Uri.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument(BACKUP_MIME)) { uri: Uri? ->
        if (uri == null) {
            step.value = null
        } else {
            step.value = DataMgmtStep.EXPORTING
            scope.launch { exportDataWithDelay(context, uri, step) }
        }
    }
    // Import follows the same pattern. Note that cancelling returns to the first page, not to the
    // confirmation page.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri == null) {
            step.value = null
        } else {
            step.value = DataMgmtStep.IMPORTING
            scope.launch { importDataWithDelay(context, uri, step) }
        }
    }

    // The buttons set the step before the picker opens, so busy is already true while the picker
    // is on screen. It stays true until the picker returns null or the step moves on.
    val busy = step.value == DataMgmtStep.EXPORTING || step.value == DataMgmtStep.IMPORTING
    // While busy, the dismiss request is ignored as well as back presses and outside taps, so
    // neither of those closes the dialog during an operation.
    Dialog(
        onDismissRequest = { if (!busy) h(onDismiss) },
        properties = DialogProperties(dismissOnBackPress = !busy, dismissOnClickOutside = !busy, usePlatformDefaultWidth = false),
    ) {
        val view = LocalView.current
        val window = (view.parent as? DialogWindowProvider)?.window
        // SideEffect reapplies the window setup after each committed composition. Repeating the
        // flag and attribute writes gives the same result each time.
        SideEffect { if (window != null) setupDialogWindow(window, context) }

        val shape = RoundedCornerShape(24.dp)
        // The padding comes before widthIn, so the 24 dp margins are kept on narrow screens, while
        // on wide screens the card stops at 340 dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .widthIn(max = 340.dp)
                .fillMaxWidth()
                .clip(shape)
                .background(Color(0xF2202024))
                .border(0.5.dp, Color.White.copy(alpha = 0.12f), shape)
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val title = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            val body = TextStyle(color = Color.White.copy(alpha = 0.7f), fontSize = 14.sp, textAlign = TextAlign.Center)
            when (step.value) {
                null -> {
                    BasicText(if (ru) "Управление данными" else "Data management", style = title)
                    BasicText(
                        if (ru) "Сохраните настройки и профили в файл или восстановите их из резервной копии."
                        else "Save your settings and profiles to a file, or restore them from a backup.",
                        style = body,
                    )
                    DataButton(if (ru) "Экспорт" else "Export", accent) {
                        // also sets the step before c runs. This order matters because c reads
                        // step.value to decide which picker to open.
                        c(exportLauncher, importLauncher, step.also { it.value = DataMgmtStep.EXPORTING })
                    }
                    DataButton(if (ru) "Импорт" else "Import", accent.copy(alpha = 0.6f)) {
                        step.value = DataMgmtStep.CONFIRM_IMPORT
                    }
                }
                DataMgmtStep.CONFIRM_IMPORT -> {
                    BasicText(if (ru) "Импорт данных" else "Import data", style = title)
                    BasicText(
                        if (ru) "Текущие настройки и профили будут заменены данными из файла."
                        else "Your current settings and profiles will be replaced by the backup.",
                        style = body,
                    )
                    DataButton(if (ru) "Выбрать файл" else "Choose file", accent) {
                        // Same order as Export: IMPORTING is set first so that c launches the
                        // open-document picker.
                        c(exportLauncher, importLauncher, step.also { it.value = DataMgmtStep.IMPORTING })
                    }
                    // Cancel returns to the first page; it does not close the dialog.
                    DataButton(if (ru) "Отмена" else "Cancel", Color.White.copy(alpha = 0.15f)) { step.value = null }
                }
                // The progress pages have no buttons, so only a change of step leaves them.
                DataMgmtStep.EXPORTING, DataMgmtStep.IMPORTING -> {
                    BasicText(
                        if (step.value == DataMgmtStep.EXPORTING) (if (ru) "Экспорт…" else "Exporting…")
                        else (if (ru) "Импорт…" else "Importing…"),
                        style = title,
                    )
                    Spacer(Modifier.height(8.dp))
                }
                DataMgmtStep.EXPORT_SUCCESS -> {
                    BasicText(if (ru) "Готово" else "Done", style = title)
                    BasicText(if (ru) "Данные экспортированы." else "Your data has been exported.", style = body)
                    // OK after an export closes the dialog through h.
                    DataButton("OK", accent) { h(onDismiss) }
                }
                DataMgmtStep.IMPORT_SUCCESS -> {
                    BasicText(if (ru) "Готово" else "Done", style = title)
                    BasicText(
                        if (ru) "Данные импортированы. Приложение будет перезапущено."
                        else "Your data has been imported. The app will restart.",
                        style = body,
                    )
                    // OK after an import calls onDataAction instead of dismissing the dialog.
                    DataButton("OK", accent) { onDataAction() }
                }
            }
        }
    }
}

@Composable
private fun DataButton(text: String, color: Color, onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    BasicText(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(color)
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        style = TextStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center),
    )
}

/**
 * Opens the document picker for the step just chosen: EXPORTING asks where to create the backup
 * zip, IMPORTING asks for the zip to restore.
 */
fun c(
    exportLauncher: ActivityResultLauncher<String>,
    importLauncher: ActivityResultLauncher<Array<String>>,
    step: MutableState<DataMgmtStep?>,
) {
    when (step.value) {
        DataMgmtStep.EXPORTING -> {
            // Locale.US keeps the stamp in ASCII digits whatever the device locale is. Because the
            // stamp has minute resolution, two exports in the same minute suggest the same file
            // name.
            val stamp = SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(Date())
            exportLauncher.launch("flare_backup_$stamp.zip")
        }
        // The octet-stream and wildcard types let a backup be picked even when its provider does
        // not report it as a zip.
        DataMgmtStep.IMPORTING -> importLauncher.launch(arrayOf(BACKUP_MIME, "application/octet-stream", "*/*"))
        else -> {}
    }
}

/** The dialog's dismiss action. */
fun h(onDismiss: () -> Unit) {
    onDismiss()
}

/** Transparent background, dim behind, and a background blur where the window manager allows it. */
fun setupDialogWindow(window: Window, context: Context) {
    // The background is made transparent so only the rounded card drawn by Compose is visible, not
    // the default dialog frame.
    window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    // Darkens the content behind the dialog by this fraction, 0.35.
    window.setDimAmount(0.35f)
    // Cross-window blur is only available from API 31. Even there, isCrossWindowBlurEnabled can be
    // false, in which case only the dim applies.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val wm = context.getSystemService(WindowManager::class.java)
        if (wm != null && wm.isCrossWindowBlurEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            // The radius is in pixels. Reassigning attributes is what pushes the changed value to
            // the window.
            window.attributes = window.attributes.also { it.blurBehindRadius = 40 }
        }
    }
}

/**
 * Writes the entries of a SharedPreferences XML file (as Android stores them: string, boolean,
 * int, long, float and set elements under map) into the app's settings, replacing what they held.
 */
fun restoreSharedPreferencesFromXml(context: Context, file: File) {
    // The edits are staged: clear and every put only take effect at commit. An exception while
    // reading or parsing the file therefore leaves the stored settings as they were.
    val editor = context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
    editor.clear()
    file.inputStream().use { input ->
        val parser = Xml.newPullParser()
        parser.setInput(input, "UTF-8")
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            // Depth 2 selects only the direct children of the root map element. The strings inside
            // a set are at depth 3 and are read by the set branch.
            if (event == XmlPullParser.START_TAG && parser.depth == 2) {
                val name = parser.getAttributeValue(null, "name")
                // Typed entries carry their value in a value attribute, while string and set
                // entries carry it as element content.
                val value = parser.getAttributeValue(null, "value")
                // Entries without a name attribute are skipped.
                if (name != null) {
                    // A boolean with a missing value becomes false. An int, long or float whose
                    // value is missing or unparsable is skipped, and unknown tag names are
                    // ignored.
                    when (parser.name) {
                        "string" -> editor.putString(name, parser.nextText())
                        "boolean" -> editor.putBoolean(name, value.toBoolean())
                        "int" -> value?.toIntOrNull()?.let { editor.putInt(name, it) }
                        "long" -> value?.toLongOrNull()?.let { editor.putLong(name, it) }
                        "float" -> value?.toFloatOrNull()?.let { editor.putFloat(name, it) }
                        "set" -> {
                            // LinkedHashSet keeps the file order and drops duplicates; for
                            // example, strings a, b, a give the set {a, b}.
                            val items = LinkedHashSet<String>()
                            // An empty element such as <set name="k"/> reports the set's END_TAG
                            // straight away, so an empty set is stored.
                            var inner = parser.next()
                            // The loop stops on the set's closing tag, leaving the outer next call
                            // to step past it.
                            while (!(inner == XmlPullParser.END_TAG && parser.name == "set")) {
                                if (inner == XmlPullParser.START_TAG && parser.name == "string") {
                                    // nextText leaves the parser on the string's end tag, so the
                                    // following next call moves on to the next sibling.
                                    items.add(parser.nextText())
                                }
                                inner = parser.next()
                            }
                            editor.putStringSet(name, items)
                        }
                    }
                }
            }
            event = parser.next()
        }
    }
    // commit writes synchronously on the calling thread, and only at this point does the cleared
    // and refilled content replace the stored settings.
    editor.commit()
}
