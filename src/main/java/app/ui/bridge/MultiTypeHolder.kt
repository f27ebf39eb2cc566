/*
 * Holds one integer type and one loosely typed payload, and implements many unrelated callback
 * interfaces, each of which casts the payload to the one class it works with. Constructors fix the
 * pair: some set a type number and a matching payload, while the Int constructor creates a
 * concurrent map, an LRU map or an atomic counter itself. Audio sink events are forwarded to the
 * renderer's event dispatcher through its handler, and network results resume a suspended
 * continuation. Sign-up, profile-edit and forgot-password results update the activity held as
 * payload. A callback used on an instance built for another purpose fails at its cast.
 */
package app.ui.bridge

import access.VisibilityKind
import accessibility.ViewCommand
import adunits.LoadedAd
import ads.AdLoadListener
import ads.AdPlacement
import alerts.ErrorToast
import alerts.MessageDialog
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.z_2
import androidx.work.impl.WorkDatabase
import annotations.AnnotationList
import async.Resumable
import audio.AudioEventTask
import audio.AudioSinkListener
import audio.CodecAudioRenderer
import audio.TrackConfig
import cache.AdCache
import callbacks.IndexedAction
import com.applovin.impl.dv
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.webizzy.shqipflixtv.R
import constants.ClassLiteral
import crypto.CryptoSettings
import descriptorimpl.ReceiverDescriptor
import descriptors.CopiedFunction
import descriptors.DeclarationOwner
import descriptors.DescriptorCopyBuilder
import drmerrors.SessionError
import drmevents.DrmEventDispatcher
import engine.RendererBase
import engine.TaskRunnable
import functions.FunctionStub
import header.ArrayValueCollector
import header.ClassHeaderReader
import headerbuild.HeaderBuilder as HeaderListBuilder
import okhttp3.ResponseBody as ResponseContent
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Reader
import java.nio.channels.FileChannel
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import jsonschema.SchemaKey
import lang.MissingValueException
import listeners.SignUpListener
import listeners.StatusListener
import loading.AdLoadTask
import lrucache.LruMap
import media.PlayerConstants
import metadata.ArgumentVisitor
import metadata.ArrayVisitor
import naming.ClassIdentifier
import naming.Identifier
import nemosofts.online.live.activity.ForgotPasswordActivity
import nemosofts.online.live.activity.ProfileEditActivity
import nemosofts.online.live.activity.SignInActivity
import nemosofts.online.live.activity.SignUpActivity
import rest.HttpServiceCall as ApiCall
import rest.ApiResponse
import rest.BodyConverter
import rest.MethodInvocation
import rest.ApiCallback as ResponseCallback
import serialdesc.DescriptorInfo
import config.AppConfig
import support.EditTextHelper
import tracks.CapabilitiesListener
import types.TypeRef
import util.Logger

/**
 * Only onResult, onStart and toString branch on type. Every other method assumes the payload's
 * class without checking type, so callers must pair each instance with the callbacks that match
 * how it was built.
 */
@Suppress("unused")
class MultiTypeHolder : ResponseCallback, ViewCommand, AudioSinkListener, AdLoadListener,
    DescriptorCopyBuilder, BodyConverter, ArgumentVisitor, org.chromium.net.UploadChannelProvider,
    StatusListener, SignUpListener {

    /**
     * Set once by every constructor. It selects the branch in onResult, onStart and toString and
     * the payload chosen by the Int constructor.
     */
    @JvmField
    val type: Int

    /**
     * Mutable and untyped. Methods that cast it to a non-null type fail when it is null or of
     * another class, while getError and build tolerate null.
     */
    @JvmField
    var payload: Any? = null

    /**
     * The flag is ignored and payload stays null, so only the null-tolerant methods work on such
     * an instance.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Stores both values as given, with no check that the payload suits the type.
     */
    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    // ===== WorkManager (type 1) =====
    constructor(database: WorkDatabase) {
        type = 1
        payload = database
    }

    // ===== Gson (type 13) =====
    constructor(gson: Gson, adapter: TypeAdapter<*>) {
        // The Gson instance is not kept. Only the adapter is stored, and convert reads with it.
        type = 13
        payload = adapter
    }

    // ===== Header names and values (type 11) =====
    constructor(builder: HeaderListBuilder) {
        type = 11
        // Copies the builder's list into an array that toString pairs up. For example
        // ["A","1","B","2"] prints as "A: 1\nB: 2\n".
        payload = builder.b.toTypedArray()
    }

    constructor(text: EditText) {
        // Wraps the field in a helper rather than storing the raw EditText.
        type = 19
        payload = EditTextHelper(text)
    }

    constructor(type: Int) {
        this.type = type
        // Type 17 gets the map that getCached reads, and type 24 gets an LRU map built with 5,
        // 1.0f and false. Any other number, including 1, gets an AtomicLong starting at 0 rather
        // than the work-database payload.
        when (type) {
            17 -> payload = ConcurrentHashMap<Any, Any>(16)
            24 -> payload = LruMap(5, 1.0f, false)
            else -> payload = AtomicLong()
        }
    }

    /**
     * This and every other descriptor setter record nothing and return this, so a chain of calls
     * leaves the payload unchanged for build.
     */
    override fun setSignatureChange(): DescriptorCopyBuilder = this

    /**
     * Reads the renderer's dispatcher and posts the event to its handler's thread. When the
     * handler is null, the underrun is dropped without notice.
     */
    override fun onUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        val eventDispatcher = (payload as CodecAudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        handler?.post(AudioEventTask(eventDispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs))
    }

    override fun onAudioCapabilitiesChanged() {
        val renderer: RendererBase = payload as CodecAudioRenderer
        // Reads the listener while holding the renderer's lock, then calls it after releasing the
        // lock, so the listener never runs while the lock is held.
        val listener: CapabilitiesListener? = synchronized(renderer.lock) {
            renderer.capabilitiesListener
        }
        listener?.onCapabilitiesChanged()
    }

    override fun visit(name: Identifier, value: Any?) {
        val key = name.asString()
        // Only the "version" and "multifileClassName" keys are recorded. Other keys are ignored.
        val isVersion = "version" == key
        val reader = payload as ClassHeaderReader
        if (isVersion) {
            // A version that is not an IntArray is ignored and leaves the earlier value in place.
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("multifileClassName" == key) {
            // A non-String value becomes null here instead of throwing.
            reader.multifileClassName = value as? String
        }
    }

    /**
     * Returning null means arguments of nested annotations are not visited.
     */
    override fun visitAnnotation(classId: ClassIdentifier?, name: Identifier?): ArgumentVisitor? = null

    override fun visitArray(name: Identifier): ArrayVisitor? {
        val key = name.asString()
        // "data" and "filePartClassNames" share collector mode 0 and "strings" uses mode 1. Any
        // other array name returns null, so that array is skipped.
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return ArrayValueCollector(this, 1)
            }
            return null
        }
        return ArrayValueCollector(this, 0)
    }

    override fun setVisibility(visibility: VisibilityKind): DescriptorCopyBuilder = this

    override fun visitClassLiteral(name: Identifier?, value: ClassLiteral?) {}

    override fun setReturnType(type: TypeRef): DescriptorCopyBuilder = this

    /**
     * Sets a flag on the renderer and posts nothing.
     */
    override fun onPositionDiscontinuity() {
        (payload as CodecAudioRenderer).allowPositionDiscontinuity = true
    }

    override fun onOffloadBufferEmptying() {
        val wakeupListener = (payload as CodecAudioRenderer).wakeupListener
        // Nothing happens when no wakeup listener is set.
        wakeupListener?.onWakeup()
    }

    override fun setPreserveSourceElement(): DescriptorCopyBuilder = this

    fun acquire(eventDispatcher: DrmEventDispatcher?) {}

    /**
     * Looks up in two levels, first an inner map keyed by descriptor, then the value keyed by key.
     * It needs the type 17 map as payload and returns null when the descriptor has no entry.
     */
    fun getCached(descriptor: DescriptorInfo, key: SchemaKey?): Any? {
        val entriesMap = payload as ConcurrentHashMap<Any?, Any?>
        val storeMap = entriesMap[descriptor] as Map<Any?, Any?>?
        return storeMap?.get(key)
    }

    /**
     * Together with the members below, this answers with fixed values: no crypto settings, state
     * 1, the empty UUID and no secure decoder. Acquire and release do nothing.
     */
    fun getCryptoConfig(): CryptoSettings? = null

    /**
     * Returns whatever error was stored as payload, or null when none was.
     */
    fun getError(): SessionError? =
        payload as SessionError?

    fun getSchemeUuid(): UUID = PlayerConstants.EMPTY_UUID

    fun getState(): Int = 1

    fun release(eventDispatcher: DrmEventDispatcher?) {}

    fun requiresSecureDecoder(mimeType: String?): Boolean = false

    /**
     * Type 25 is the forgot-password screen, and every other type is handled as the profile-edit
     * screen. Both branches dismiss the progress dialog first, and success "1" means the server
     * answered.
     */
    override fun onResult(success: String, isSuccess: String, message: String) {
        when (type) {
            25 -> {
                val activity = payload as ForgotPasswordActivity
                activity.progressDialog.dismiss()
                if (success == "1") {
                    // On success the activity shows both a dialog, whose action is
                    // TaskRunnable(this, 21), and a toast with the same message.
                    MessageDialog.show(activity, activity.getString(R.string.app_name), message, TaskRunnable(this, 21))
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                } else {
                    ErrorToast.show(activity, activity.getString(com.webizzy.shqipflixtv.R.string.err_server_not_connected))
                }
                return
            }
            else -> {
                val activity = payload as ProfileEditActivity
                activity.progressDialog.dismiss()
                if (success == "1") {
                    // Only when isSuccess is "1" are the edited fields saved. Each is encrypted
                    // with the preference cipher before it is stored under "name", "email" and
                    // "mobile".
                    if (isSuccess == "1") {
                        val namePref = activity.sharedPref
                        val name = activity.nameEdit.text.toString()
                        val encryptedName = namePref.cipher.encrypt(name)
                        val nameEditor = namePref.editor
                        nameEditor.putString("name", encryptedName)
                        nameEditor.apply()
                        val emailPref = activity.sharedPref
                        val email = activity.emailEdit.text.toString()
                        val encryptedEmail = emailPref.cipher.encrypt(email)
                        val emailEditor = emailPref.editor
                        emailEditor.putString("email", encryptedEmail)
                        emailEditor.apply()
                        val mobilePref = activity.sharedPref
                        val mobile = activity.phoneEdit.text.toString()
                        val encryptedMobile = mobilePref.cipher.encrypt(mobile)
                        val mobileEditor = mobilePref.editor
                        mobileEditor.putString("mobile", encryptedMobile)
                        mobileEditor.apply()
                        // A newly typed password clears the remembered password and the "rem"
                        // flag, so the stored credentials are not reused.
                        if (activity.passwordEdit.text.toString().isNotEmpty()) {
                            val rememberEditor = activity.sharedPref.editor
                            rememberEditor.putBoolean("rem", false)
                            rememberEditor.putString("pass", "")
                            rememberEditor.apply()
                        }
                        // The global flag is set before finish, so the screen shown next can see
                        // that the profile changed.
                        AppConfig.profileUpdated = true
                        activity.finish()
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    } else if (message.contains("Email address already used")) {
                        activity.emailEdit.error = message
                        activity.emailEdit.requestFocus()
                    }
                } else {
                    ErrorToast.show(activity, activity.getString(com.webizzy.shqipflixtv.R.string.err_server_not_connected))
                }
                return
            }
        }
    }

    override fun setValueParameters(parameters: List<*>?): DescriptorCopyBuilder = this

    /**
     * Returns the payload as the copied function, or null when there is none.
     */
    override fun build(): CopiedFunction? =
        payload as FunctionStub?

    override fun onSilenceSkipped() {
        (payload as CodecAudioRenderer).hasPendingSkippedSilence = true
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseContent
        val charReader: Reader = body.charStream()
        val reader = JsonReader(charReader)
        // Lenient parsing accepts relaxed JSON such as unquoted names.
        reader.isLenient = true
        val obj: Any?
        try {
            obj = (payload as TypeAdapter<*>).read(reader)
            // Any token after the first value fails the call. For example "{} {}" reads one object
            // and then throws.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // Closing in finally releases the response body even when reading or the trailing
            // check throws.
            body.close()
        }
        return obj
    }

    override fun setKind(kind: Int): DescriptorCopyBuilder = this

    override fun setName(name: Identifier): DescriptorCopyBuilder = this

    /**
     * A full offload buffer asks the player to let the renderer sleep. Nothing happens when no
     * wakeup listener is set.
     */
    override fun onOffloadBufferFull() {
        val wakeupListener = (payload as CodecAudioRenderer).wakeupListener
        if (wakeupListener != null) {
            wakeupListener.player.rendererSleepRequested = true
        }
    }

    override fun setDropOriginalInContainingParts(): DescriptorCopyBuilder = this

    override fun setHiddenToOvercomeSignatureClash(): DescriptorCopyBuilder = this

    override fun onFailure(call: ApiCall, e: Throwable) {
        // Wraps the throwable as a failed result, so the suspended caller resumes with the
        // exception.
        val failure = com.android.billingclient.api.Failures.failure(e)
        (payload as Resumable).resumeWith(failure)
    }

    @Throws(FileNotFoundException::class)
    override fun openChannel(): FileChannel {
        // Opens a new stream on every call, and the returned channel owns it, so closing the
        // channel is left to the caller. A missing file throws FileNotFoundException.
        val fileStream = FileInputStream(payload as File)
        val channel = fileStream.channel
        return channel
    }

    override fun visitEnd() {}

    override fun onAudioTrackInitialized(config: TrackConfig) {
        // Posts a track-initialized event with code 2 to the handler's thread. The event is
        // dropped when the handler is null.
        val eventDispatcher = (payload as CodecAudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        handler?.post(AudioEventTask(eventDispatcher, config, 2))
    }

    override fun onAudioSinkError(e: Exception) {
        // Logs before posting, so the error is recorded even when there is no handler to post to.
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (payload as CodecAudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        handler?.post(AudioEventTask(eventDispatcher, e, 4))
    }

    override fun setHiddenForResolutionEverywhereBesidesSupercalls(): DescriptorCopyBuilder = this

    override fun visitEnum(name: Identifier?, enumClassId: ClassIdentifier?, enumEntryName: Identifier?) {}

    override fun onAdLoaded() {
        // Stores the loaded ad under its placement id, replacing any ad already cached for that
        // id.
        val task = payload as AdLoadTask
        val adsById = (task.cache as AdCache).ads as ConcurrentHashMap<Any?, Any?>
        adsById.put((task.placement as AdPlacement).id, task.ad as LoadedAd)
    }

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {
        // The change is posted only when the dispatcher has a handler.
        val eventDispatcher = (payload as CodecAudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        handler?.post(dv(5, eventDispatcher, enabled))
    }

    override fun onStart() {
        // Type 25 is the forgot-password screen and 28 the profile-edit screen. Any other type is
        // taken as the sign-up screen.
        when (type) {
            25 -> (payload as ForgotPasswordActivity).progressDialog.show()
            28 -> (payload as ProfileEditActivity).progressDialog.show()
            else -> (payload as SignUpActivity).progressDialog.show()
        }
    }

    override fun setCopyOverrides(): DescriptorCopyBuilder = this

    override fun onAudioTrackReleased(config: TrackConfig) {
        // Posts a track-released event with code 1 to the handler's thread.
        val eventDispatcher = (payload as CodecAudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        handler?.post(AudioEventTask(eventDispatcher, config, 1))
    }

    override fun setModality(modality: Int): DescriptorCopyBuilder = this

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationList): DescriptorCopyBuilder = this

    override fun onRegisterEnd(
        success: String,
        status: String,
        message: String,
        userId: String?,
        userName: String?,
        userEmail: String?
    ) {
        // Dismisses the dialog first. Success "1" means the server answered, and the status then
        // picks the outcome.
        val activity = payload as SignUpActivity
        activity.progressDialog.dismiss()
        if (success == "1") {
            if (status != "1") {
                if (status != "-1") {
                    // Messages containing "already" or "Invalid email format" go on the email
                    // field. Any other message is shown as an error toast.
                    if (!message.contains("already") && !message.contains("Invalid email format")) {
                        ErrorToast.show(activity, message)
                    } else {
                        activity.editEmail.error = message
                        activity.editEmail.requestFocus()
                    }
                } else {
                    // Status "-1" shows an unauthorized-access dialog with IndexedAction(29) as
                    // its action.
                    MessageDialog.show(
                        activity,
                        activity.getString(com.webizzy.shqipflixtv.R.string.err_unauthorized_access),
                        message,
                        IndexedAction(29)
                    )
                }
            } else {
                // Status "1" returns to sign-in. FLAG_ACTIVITY_CLEAR_TOP removes activities above
                // an existing sign-in screen, and the sign-up screen then finishes.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                val intent = Intent(activity, SignInActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("from", "")
                activity.startActivity(intent)
                activity.finish()
            }
        } else {
            ErrorToast.show(activity, activity.resources.getString(com.webizzy.shqipflixtv.R.string.err_server_not_connected))
        }
    }

    override fun toString(): String =
        when (type) {
            // Only type 11 holds the name and value array. Other types use the default object
            // string.
            11 -> toStringArray()
            else -> super.toString()
        }

    override fun onPositionAdvancing(playoutStartSystemTimeMs: Long) {
        // Posts the playout start time to the dispatcher's handler thread.
        val eventDispatcher = (payload as CodecAudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        handler?.post(AudioEventTask(eventDispatcher, playoutStartSystemTimeMs))
    }

    override fun setOwner(owner: DeclarationOwner): DescriptorCopyBuilder = this

    override fun setDispatchReceiverParameter(receiver: ReceiverDescriptor?): DescriptorCopyBuilder = this

    override fun setJustForTypeSubstitution(): DescriptorCopyBuilder = this

    // Closes the drawer unless it is locked open (lock mode 2).
    override fun perform(view: View): Boolean {
        val drawerLayout = payload as DrawerLayout
        // Returns true only when it actually closed an open drawer, so the caller can tell whether
        // the command took effect.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true)
            return true
        }
        return false
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        // A successful response with a body resumes the continuation with it, and an unsuccessful
        // one resumes with a failure built from the response.
        val successful = response.isSuccessful()
        val continuation = payload as Resumable
        if (successful) {
            val body = response.body
            if (body == null) {
                val request = call.request()
                // The method-invocation tag on the request names the failing method. When the tag
                // is missing, this throws out of the callback and the continuation is never
                // resumed.
                val invocation = MethodInvocation::class.java.cast(request.tags.get(MethodInvocation::class.java))
                    ?: throw MissingValueException()
                val method = invocation.method
                val declaringClass = method.declaringClass
                val message = "Response from " + declaringClass.name + "." + method.name +
                    " was null but response body type was declared as non-null"
                continuation.resumeWith(com.android.billingclient.api.Failures.failure(MissingValueException(message)))
            } else {
                continuation.resumeWith(body)
            }
        } else {
            continuation.resumeWith(com.android.billingclient.api.Failures.failure(z_2(response)))
        }
    }

    // Formats alternating names and values as "name: value" lines.
    private fun toStringArray(): String {
        // Reads entries in pairs, so an odd trailing entry is dropped. For example, five entries
        // give two lines. Null entries print as "null".
        val arr = payload as Array<String?>
        return buildString {
            for (i in 0 until arr.size / 2) {
                append("${arr.getOrNull(i * 2)}: ${arr.getOrNull(i * 2 + 1)}\n")
            }
        }
    }
}
