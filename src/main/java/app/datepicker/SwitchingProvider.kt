package app.datepicker

import android.content.Context
import app.account.AccountInteractor
import app.account.GetUserBirthdayProvider
import app.account.di.SchedulerProvider
import app.account.di.UpdateBirthdayProvider
import kr.zalnobex.me.idus.domain.myinfo.user.GetUserBirthdayUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserBirthdayUseCase
import app.context.ContextModule
import app.data.DataRepository
import app.data.source.LocalDataSource
import app.data.source.RemoteDataSource
import app.inject.Provider
import app.local.LocalStore
import app.module.NetworkModule
import app.network.api.IdusApi as ServiceApi
import app.network.api.ServiceRepository
import app.runtime.TaskScheduler
import retrofit2.Retrofit

/**
 * providerId chooses what get() builds. module and delegate must have the matching types, or the
 * casts throw ClassCastException.
 */
class SwitchingProvider(
    val module: Any,
    val delegate: Provider<*>,
    val providerId: Int
) : Provider<Any> {

    /**
     * Each call builds a new object; nothing is cached here.
     */
    override fun get(): Any {
        return when (providerId) {

            // Id 0 pairs the two birthday use cases in one ComponentHolder, with get first and
            // update second.
            0 -> {
                val getUserBirthday = (module as GetUserBirthdayProvider).get() as GetUserBirthdayUseCase
                val updateBirthday = (delegate as UpdateBirthdayProvider).get() as UpdateUserBirthdayUseCase
                ComponentHolder(getUserBirthday, updateBirthday)
            }

            1 -> {
                val repository = (module as Provider<*>).get() as ServiceRepository
                val scheduler = (delegate as SchedulerProvider).get() as TaskScheduler
                AccountInteractor(repository, scheduler)
            }

            2 -> {
                val localDataSource = (module as Provider<*>).get() as LocalDataSource
                val remoteDataSource = delegate.get() as RemoteDataSource
                DataRepository(localDataSource, remoteDataSource)
            }

            3 -> {
                // The module only has to be present; the instance is built from the context
                module as ContextModule
                val context = delegate.get() as Context
                LocalStore(context)
            }

            else -> {
                // As in id 3, the module is only type-checked.
                module as NetworkModule
                val retrofit = delegate.get() as Retrofit
                // Retrofit generates the ServiceApi implementation from the interface's
                // annotations.
                retrofit.create(ServiceApi::class.java)
            }
        }
    }
}
