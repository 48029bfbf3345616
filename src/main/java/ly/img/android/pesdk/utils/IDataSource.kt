// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

/** A list that tells [DataSourceArrayList.Callback]s about its changes. */
interface IDataSource {
    fun addCallback(callback: DataSourceArrayList.Callback)
    fun removeCallback(callback: DataSourceArrayList.Callback)
}
