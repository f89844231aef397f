// Stand-in for the map SDK: base of the classes backed by a native object (their external funs need the vendor library).
package ru.alneria.sdk

open class NativeObject(nativePtr: Long)
