/*
 * Runs one clipboard import from start to finish. The text is parsed together with the device
 * model, the OS release and the configured subscription user agent. The parse result then decides
 * which repository insert runs, and finally a success or error event is emitted on the view
 * model's import stream. Values that must survive a suspension (the parse result, the profile
 * iterator, the view model and the position) are kept in fields, and label records the step to
 * resume. The private helpers both continue after a resumed insert and finish the path when
 * nothing suspended.
 */
package unnamed

import android.app.Application
import android.os.Build
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.parser.ClipboardParser
import flare.client.app.data.repository.ProfileRepository
import flare.client.app.ui.MainViewModel

/** Parses clipboard content, stores the result and reports it through the view model's import events. */
class ClipboardImportLambda(
    val application: Application,
    val clipboardText: String,
    val sourceText: String,
    val settingsManager: SettingsManager,
    val viewModel: MainViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Kept across an insert suspension so the success message can still read the profile or
     * subscription name after resuming. It is cleared before each final emit.
     */
    var parseResult: ClipboardParser.ParseResult? = null
    var savedViewModel: MainViewModel? = null
    var iterator: Iterator<*>? = null
    var index: Int = 0
    /**
     * Resume points: 1 is the parse, 2 the single-profile insert, 4 one insert inside the
     * multi-profile loop and 6 the subscription insert. States 3, 5, 7, 8 and 9 are the final
     * emits, after which the body only returns Unit.
     */
    var label: Int = 0

    override fun create(input: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        Build.MODEL
        Build.VERSION.RELEASE
        return ClipboardImportLambda(application, clipboardText, sourceText, settingsManager, viewModel, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>?) as ClipboardImportLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val detail: ClipboardParser.ParseResult
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                val model = Build.MODEL
                val release = Build.VERSION.RELEASE
                val subUserAgent = settingsManager.subUserAgent
                label = 1
                // label is set to 1 first so that a suspended parse resumes in state 1, where the
                // parse result arrives as result.
                val parsed = ClipboardParser.parse(application, clipboardText, sourceText, model, release, subUserAgent, this)
                if (parsed === suspended) return suspended
                detail = parsed as ClipboardParser.ParseResult
            }

            1 -> {
                Results.throwOnFailure(result)
                detail = result as ClipboardParser.ParseResult
            }

            2 -> {
                val saved = parseResult
                Results.throwOnFailure(result)
                return emitProfileImported(saved)
            }

            // Every terminal emit state: once the event has been delivered there is nothing left
            // to do.
            3, 5, 7, 8, 9 -> {
                Results.throwOnFailure(result)
                return Unit
            }

            4 -> {
                val position = index
                val profiles = iterator!!
                val owner = savedViewModel!!
                val saved = parseResult
                Results.throwOnFailure(result)
                // The loop resumes with the same iterator, so profiles already inserted are not
                // inserted again. For example, with three profiles, a suspension on the second
                // resumes here, hasNext is still true, and the loop goes on with the third.
                return insertProfiles(saved, profiles, owner, position)
            }

            6 -> {
                val saved = parseResult
                Results.throwOnFailure(result)
                return emitSubscriptionImported(saved)
            }

            else -> {
                CoroutineGuard.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // Dispatch by result type. Anything other than a single profile, multiple profiles, a
        // subscription or an error falls through to a generic unknown-import error event.
        if (detail !is ClipboardParser.ParseResult.SingleProfile) {
            if (detail is ClipboardParser.ParseResult.MultipleProfiles) {
                return insertProfiles(detail, detail.profiles.iterator(), viewModel, 0)
            }
            if (detail is ClipboardParser.ParseResult.Subscription) {
                val repository: ProfileRepository = viewModel.repository
                val subscription: SubscriptionEntity = detail.subscription
                val profiles: List<ProfileEntity> = detail.profiles
                parseResult = detail
                label = 6
                // If the insert completes at once, the message is emitted right here. Otherwise
                // state 6 emits it on resume.
                if (repository.insertSubscriptionWithProfiles(subscription, profiles, this) === suspended) return suspended
                return emitSubscriptionImported(detail)
            }
            if (detail is ClipboardParser.ParseResult.Error) {
                val importEvent = viewModel._importEvent
                val event = ErrorImportEvent(detail.message)
                // The error paths keep no parse result, since states 8 and 9 need nothing after
                // resuming.
                parseResult = null
                label = 8
                return if (importEvent.emit(event, this) === suspended) suspended else Unit
            }
            val importEvent = viewModel._importEvent
            val event = ErrorImportEvent(AppStrings.get().unknownImportError())
            parseResult = null
            label = 9
            return if (importEvent.emit(event, this) === suspended) suspended else Unit
        }

        val repository: ProfileRepository = viewModel.repository
        val profile: ProfileEntity = detail.profile
        parseResult = detail
        label = 2
        if (repository.insertProfile(profile, this) === suspended) return suspended
        return emitProfileImported(detail)
    }

    private fun emitProfileImported(detail: ClipboardParser.ParseResult?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val importEvent = viewModel._importEvent
        // The cast back to SingleProfile holds because this helper is reached only from the
        // single-profile path or from state 2.
        val format = String.format(AppStrings.get().profileImportedFormat(),
            (detail as ClipboardParser.ParseResult.SingleProfile).profile.name)
        val event = SuccessImportEvent(format)
        parseResult = null
        label = 3
        return if (importEvent.emit(event, this) === suspended) suspended else Unit
    }

    private fun emitSubscriptionImported(detail: ClipboardParser.ParseResult?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val importEvent = viewModel._importEvent
        val format = String.format(AppStrings.get().subscriptionImportedFormat(),
            (detail as ClipboardParser.ParseResult.Subscription).subscription.name)
        val event = SuccessImportEvent(format)
        parseResult = null
        label = 7
        return if (importEvent.emit(event, this) === suspended) suspended else Unit
    }

    // Inserts the remaining profiles one by one, then reports how many were imported.
    private fun insertProfiles(detail: ClipboardParser.ParseResult?, profiles: Iterator<*>, owner: MainViewModel, position: Int): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        while (profiles.hasNext()) {
            val entity = profiles.next() as ProfileEntity
            val repository: ProfileRepository = owner.repository
            // The fields are rewritten before every insert, so a suspension at any element can
            // resume in state 4 with the same iterator and owner.
            parseResult = detail
            savedViewModel = owner
            iterator = profiles
            index = position
            label = 4
            if (repository.insertProfile(entity, this) === suspended) return suspended
        }
        val importEvent = viewModel._importEvent
        val format = AppStrings.get().profilesImportedFormat()
        // The count is the size of the full parsed list, so a resumed loop still reports every
        // profile. For example, five parsed profiles give the count 5.
        val size = (detail as ClipboardParser.ParseResult.MultipleProfiles).profiles.size
        val message = String.format(format, size)
        val event = SuccessImportEvent(message)
        parseResult = null
        savedViewModel = null
        iterator = null
        label = 5
        return if (importEvent.emit(event, this) === suspended) suspended else Unit
    }

    init {
        Build.MODEL
        Build.VERSION.RELEASE
    }
}
