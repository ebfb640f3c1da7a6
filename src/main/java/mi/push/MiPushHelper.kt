/*
 * Feeds incoming push messages of type MiPushMessage into the shared push pipeline. Each entry
 * point takes the string from message.getContent(), parses it as JSON into a Bundle, and stops when
 * that string is empty or the Bundle is null. The click path also requires the payload validator to
 * accept the Bundle, and the display path requires the SDK to be enabled. Payloads are tagged with a
 * push source before reaching PushManager. Every method catches and logs its own exceptions instead
 * of throwing to the caller.
 */
package mi.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.push.PushManager
import com.moengage.pushbase.activities.PushTracker
import com.xiaomi.mipush.sdk.MiPushMessage
import core.logger.Logger
import utils.StringUtils as MoEUtils
import utils.PendingIntentHelper
import org.json.JSONObject
import firebase.sdk.RepositoryHolder as PushRepositoryHolder
import platform.PushPlatformHelper as PayloadValidator
import listener.PushListener
import java.util.HashSet

class MiPushHelper {

    private val TAG = "MiPush_3.2.00_MoEMiPushHelper";
    /**
     * A HashSet, so adding the same listener twice keeps one entry; getListeners hands out this
     * live set itself.
     */
    private val listeners: MutableSet<PushListener> = HashSet()

    fun addListener(listener: PushListener) {
        try {
            Logger.info("$TAG addListener() : Adding a listener.")
            listeners.add(listener)
        } catch (e: Exception) {
            Logger.error("$TAG addListener() : ", e)
        }
    }

    fun getListeners(): Set<PushListener> {
        return listeners
    }

    companion object Instance {
        private var instance: MiPushHelper? = null
        private fun setInstance(helper: MiPushHelper) {
            instance = helper
        }

        fun getInstance(): MiPushHelper {
            // Same double-checked creation as the other holders: the inner check under the class
            // lock keeps two racing callers from each installing their own helper.
            if (instance == null) {
                synchronized(MiPushHelper::class.java) {
                    if (instance == null) {
                        setInstance(MiPushHelper())
                    }
                }
            }
            return instance!!
        }
    }

    fun isFromMoEngagePlatform(message: MiPushMessage): Boolean {
        try {
            val payload = message.content
            // An empty payload cannot be validated, so it is reported as not coming from the
            // platform.
            if (MoEUtils.isEmpty(payload)) {
                return false
            }
            val messagePayload = MoEUtils.jsonToBundle(JSONObject(payload))
            // A null Bundle gives false, and so does any JSON parse exception, which the catch
            // below turns into the final false.
            return if (messagePayload != null) {
                PayloadValidator.getInstance().isMoEPayload(messagePayload)
            } else false
        } catch (e: Exception) {
            Logger.error("$TAG isFromMoEngagePlatform() : ", e)
        }
        return false
    }

    fun onNotificationClicked(context: Context, message: MiPushMessage) {
        try {
            Logger.info("$TAG onNotificationClicked() : Notification clicked Payload: $message")
            val payload = message.content
            if (MoEUtils.isEmpty(payload)) {
                Logger.warning("$TAG onNotificationClicked() : Cannot show message, content is empty.")
                return
            }
            val messagePayload = MoEUtils.jsonToBundle(JSONObject(payload))
            if (messagePayload != null) {
                // Payloads that fail validation end the call quietly, with nothing logged or
                // tracked.
                if (!PayloadValidator.getInstance().isMoEPayload(messagePayload)) {
                    return
                }
                Logger.info("$TAG onNotificationClicked() : Processing notification click.")
                MoEUtils.logBundle(TAG, messagePayload)
                val launchIntent = PendingIntentHelper.getLaunchIntent(context)
                // Without a launch intent for the app, no click handling or tracking happens at
                // all.
                if (launchIntent != null) {
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The receive time and source are stamped into the Bundle before PushManager
                    // sees it, so the click handler and the tracker activity both get them.
                    messagePayload.putLong(
                        "MOE_MSG_RECEIVED_TIME",
                        MoEUtils.currentTimeMillis()
                    )
                    messagePayload.putString("moe_push_source", "pushAmpPlus")
                    PushManager.getInstance().handleNotificationClick(context, messagePayload)
                    val trackerIntent = Intent(context, PushTracker::class.java)
                    trackerIntent.action = "" + MoEUtils.currentTimeMillis()
                    // NEW_TASK is required because startActivity is called on a plain Context,
                    // which may not be an Activity.
                    trackerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    trackerIntent.putExtras(messagePayload)
                    context.startActivity(trackerIntent)
                }
            }
        } catch (e: Exception) {
            Logger.error("$TAG onNotificationClicked() : Exception: ", e)
        }
    }

    fun passPushPayload(context: Context, message: MiPushMessage) {
        try {
            Logger.info("$TAG passPushPayload() : Will try to show push notification.")
            val sdkConfig = PushRepositoryHolder.getRepository(context).getSdkConfig()
            // When the SDK is disabled, the payload is never read.
            if (sdkConfig.isSdkEnabled()) {
                val payload = message.content
                if(MoEUtils.isEmpty(payload)){
                    Logger.warning("$TAG passPushPayload() : Cannot show message, content is empty.")
                    return
                }
                // A null Bundle just ends the call; unlike the click path, no validator check is
                // applied before showing.
                val messagePayload = MoEUtils.jsonToBundle(JSONObject(payload)) ?: return
                messagePayload.putString("moe_push_source", "pushAmpPlus")
                PushManager.getInstance().showNotification(context, messagePayload);
            } else {
                Logger.info("$TAG passPushPayload() : SDK Disabled.")
            }
        } catch (e: Exception) {
            Logger.error("$TAG passPushPayload() : ", e)
        }
    }
}
