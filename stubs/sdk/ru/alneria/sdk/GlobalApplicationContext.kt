// Stand-in for the map SDK: the application context the SDK keeps, set by DGis.initialize.
package ru.alneria.sdk

lateinit var globalApplicationContext: android.content.Context
    internal set
