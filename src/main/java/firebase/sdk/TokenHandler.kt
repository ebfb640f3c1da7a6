/*
 * Handles a newly received push token when the SDK is enabled. It strips a prefix from the token
 * and posts the stripped token to registered listeners on the main thread. Only if the token differs from
 * the stored one does it save it, ask the dispatcher's push handler to register it, and record a
 * token event plus a device attribute naming who registered it. The read, comparison and save all
 * happen under one lock.
 */
package firebase.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moe.pushlibrary.MoEHelper
import core.logger.Logger
import utils.StringUtils as MoEUtils
import fcm.TokenListenerRegistry
import model.AttributeType
import model.UserAttribute
import sdk.EventAttributes
import dispatcher.MoEDispatcher

internal object TokenHandler {
    private val lock = Any()

    fun processToken(context: Context, token: String?, pushRegisteredBy: String) {
        // Null or blank tokens are dropped silently, without touching the repository or logging
        // anything.
        if (!token.isNullOrBlank()) {
            val repository = RepositoryHolder.getRepository(context)
            val sdkConfig = repository.getSdkConfig()
            if (sdkConfig.isSdkEnabled()) {
                Logger.info("FCM_5.1.01_TokenHandler processToken() : Will try to process push token. Token: $token registered by: $pushRegisteredBy")
                try {
                    var isTokenUpdating = false
                    // Reading the stored token, comparing and saving must happen as one step;
                    // without the lock, two callers with the same new token could both find it
                    // changed and both send the event.
                    synchronized(lock) {
                        val finalToken = stripIdPrefix(token)
                        // Listeners are notified on every call, whether or not the token turns out
                        // to be new, and because the notice is posted to the main looper they run
                        // later, outside this lock.
                        notifyListeners(finalToken)
                        val storedToken = repository.getStoredToken()
                        isTokenUpdating = isTokenChanged(finalToken, storedToken)
                        if (isTokenUpdating) {
                            repository.saveToken(finalToken)
                            MoEDispatcher.getInstance(context).getPushHandler().registerPushToken(context)
                            sendTokenEvent(pushRegisteredBy, context)
                        }
                        Logger.info(
                            "FCM_5.1.01_TokenHandler processToken() oldId: = $storedToken token = $finalToken --updating[true/false]: $isTokenUpdating"
                        )
                    }
                } catch (e: Exception) {
                    Logger.error("FCM_5.1.01_TokenHandler processToken() : Exception ", e)
                }
            } else {
                Logger.info("FCM_5.1.01_TokenHandler processToken() : SDK disabled")
            }
        }
    }

    private fun stripIdPrefix(token: String): String {
        var finalToken = token
        // Drops the 7-character header of tokens that start with "|ID|"
        if (!MoEUtils.isEmpty(token) && token.startsWith("|ID|")) {
            // For example, "|ID|abcdefg" becomes "defg": the first seven characters are dropped,
            // which are the four of the prefix plus three more.
            finalToken = token.substring(7)
        }
        return finalToken
    }

    private fun isTokenChanged(token: String, storedToken: String?): Boolean {
        // True only for a non-empty token that differs from the stored one; an empty or missing
        // stored value counts as changed, so the first non-empty token seen is saved.
        return !MoEUtils.isEmpty(token) && (MoEUtils.isEmpty(storedToken) || token != storedToken)
    }

    private fun notifyListeners(token: String) {
        val handler =  Handler(Looper.getMainLooper())
        handler.post(TokenNotifier(token));
    }
    private fun trackRegistration(
        context: Context,
        pushRegisteredBy: String)
    {
        // Failures are logged and swallowed, so a tracking error never reaches processToken after
        // the token has already been saved.
        try {
            MoEDispatcher.getInstance(context)
                .trackAttribute(
                    UserAttribute(
                        "moe_p_reg",
                        pushRegisteredBy, AttributeType.DEVICE))
        } catch (e: Exception) {
            Logger.error("FCM_5.1.01_TokenHandler trackDeviceAttributeForRegistration() : ", e)
        }
    }

    /**
     * Called from processToken only when the token changed; it records the event with the
     * registering source, then the matching device attribute.
     */
    internal fun sendTokenEvent(pushRegisteredBy: String, context: Context) {
        val builder = EventAttributes()
        builder.addAttribute("registered_by", pushRegisteredBy)
        MoEHelper.getInstance(context).trackEvent("TOKEN_EVENT", builder)
        trackRegistration(context,pushRegisteredBy)
    }

    /**
     * Runs on the main thread; each listener's exception is caught on its own so one failing
     * listener doesn't stop the rest, and the outer catch covers failure to fetch the registry.
     */
    private class TokenNotifier(private val token: String): Runnable {
        override fun run() {
            try {
                val listeners = TokenListenerRegistry.getInstance().getListeners()
                for (listener in listeners) {
                    try {
                        listener.onNewToken(token)
                    } catch (e: Exception) {
                        Logger.error("FCM_5.1.01_TokenHandler notifyListeners() : ", e)
                    }
                }
            } catch (e: Exception) {
                Logger.error("FCM_5.1.01_TokenHandler notifyListeners() : ", e)
            }
        }
    }
}
