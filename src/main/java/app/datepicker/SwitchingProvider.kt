package app.datepicker

import kr.zalnobex.me.idus.domain.myinfo.user.GetUserBirthdayUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserBirthdayUseCase
import app.api.holder.ApiHolderB
import app.apiholder4.UserApiHolder
import app.inject.Provider
import app.module.NetworkModule
import app.network.api.IdusApi as ServiceApi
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
            // update second; both are built over the UserApi of the holders the injector's
            // providers hand out (PostSignInStore 4, ScreenProviderSwitch 2).
            0 -> {
                val getUserBirthday = GetUserBirthdayUseCase(((module as Provider<*>).get() as ApiHolderB).api)
                val updateBirthday = UpdateUserBirthdayUseCase((delegate.get() as UserApiHolder).apis)
                ComponentHolder(getUserBirthday, updateBirthday)
            }

            // Ids 1-3 have no branch of their own; the generated injector (ActivityInjectorFactory5) builds only
            // id 0.

            else -> {
                // The module is only type-checked.
                module as NetworkModule
                val retrofit = delegate.get() as Retrofit
                // Retrofit generates the ServiceApi implementation from the interface's
                // annotations.
                retrofit.create(ServiceApi::class.java)
            }
        }
    }
}
