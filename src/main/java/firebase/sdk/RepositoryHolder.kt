/*
 * Lazily builds one shared FirebaseRepository on first request from the given context and the
 * current SdkConfig, then returns that same instance on every later call.
 */
package firebase.sdk

import android.content.Context
import repository.FirebaseDataSource
import repository.FirebaseRepository
import sdk.SdkConfig

object RepositoryHolder {
    private var repository: FirebaseRepository? = null
    private val lock = Any()

    fun getRepository(context: Context): FirebaseRepository {
        if (repository == null) {
            synchronized(lock) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each building a repository.
                if (repository == null) {
                    val config = SdkConfig.getConfig()
                    val dataSource = FirebaseDataSource(context, config)
                    repository = FirebaseRepository(dataSource)
                }
            }
        }
        return repository!!
    }
}
