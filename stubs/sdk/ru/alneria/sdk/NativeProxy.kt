// Stand-in for the map SDK: base of the platform proxies that native code creates by id.
package ru.alneria.sdk

open class NativeProxy(nativeId: Long)
