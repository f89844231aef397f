// Stand-in for the map SDK: the SDK entry point.
package ru.alneria.sdk

object DGis {
    fun initialize(appContext: android.content.Context): Context {
        globalApplicationContext = appContext.applicationContext
        return Context(appContext.applicationContext)
    }
}
