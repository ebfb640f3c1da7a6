/*
 * Keeps one process-wide LogManager that owns the default and remote loggers and a one-thread
 * executor for shipping logs. Creating the instance registers it with ModuleRegistry so it
 * receives app-background callbacks, when the remote logger, if it exists, is flushed. Each init
 * method creates its logger at most once and adds it to Logger. sendLog queues batches that are
 * then sent one at a time off the caller's thread.
 */
package core.logger

import android.content.Context
import storage.LogDispatcher
import lifecycle.AppBackgroundListener
import model.LogData
import core.ModuleRegistry
import sdk.SdkConfig
import remote.RemoteConfig
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class LogManager:AppBackgroundListener {

    init {
       // Because registration sits in the constructor, the first getInstance call is what
       // subscribes the manager to background events.
       ModuleRegistry.getInstance().register(this)
    }

    companion object Instance  {
        private var instance: LogManager? = null

        fun getInstanceOrNull(): LogManager? {
            return instance
        }

        private fun setInstance(manager: LogManager) {
            instance = manager
        }

        @JvmStatic
        fun getInstance(): LogManager {
            if (getInstanceOrNull() == null) {
                synchronized(LogManager::class.java) {
                    if (getInstanceOrNull() == null) {
                        setInstance(LogManager())
                    }
                }
            }
            return getInstanceOrNull()!!
        }
    }

    private val TAG = "Core_LogManager"
    private var defaultLogger: DefaultLogger? = null
    private var remoteLogger: RemoteLogger? = null

    /**
     * A single thread means queued log batches are sent in submission order and never in parallel.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onAppBackground(context: Context) {
        try {
            remoteLogger?.let {
                it.flush()
            }
        } catch (e: Exception) {
            Logger.error("$TAG onAppBackground() : ", e)
        }
    }


    fun initDefaultLogger() {
        // Locks on the same class object that getInstance uses, so creating a logger can't
        // interleave with creating the instance.
        synchronized(LogManager::class.java) {
            if (defaultLogger == null) {
                defaultLogger = DefaultLogger()
            }
            Logger.addLogger(defaultLogger!!)
        }
    }

    fun initRemoteLogger(context: Context, remoteConfig: RemoteConfig) {
        synchronized(LogManager::class.java) {
            if (remoteLogger == null) {
                remoteLogger = RemoteLogger(context,remoteConfig.getLogConfig(),remoteConfig.getLogLevelConfig())
            }
            Logger.addLogger(remoteLogger!!)
        }
    }


    private class LogSendTask(private val context: Context,
                              private val logs: List<LogData>): Runnable {
        override fun run() {
            // Any exception while sending is swallowed here, so a failed batch is simply lost and
            // the executor thread keeps running.
            try {
                // Send the collected logs through the log repository
                LogDispatcher.getLogRepository(context,SdkConfig.getConfig()).sendLogs(logs)
            } catch (e: Exception){
                // failures while sending logs are ignored
            }
        }
    }

    fun sendLog(context: Context, logs: List<LogData>){
        // Empty batches are dropped before any task is created.
        if(logs.isEmpty()) return
        try {
            // Publish send log task to background thread executor
            val task = LogSendTask(context,logs)
            // submit returns at once and the task catches its own errors, so only a failure in
            // building or submitting the task reaches this catch.
            executor.submit(task)
        } catch (e:Exception){
            Logger.error("$TAG sendLog() : ", e)
        }

    }
}
