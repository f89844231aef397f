/*
 * Wraps a native settings object in Kotlin properties. Each getter and setter forwards straight to
 * a private external function, so nothing is cached on the Kotlin side and every read queries the
 * native object. All six properties are nullable, and null is passed through to native code in
 * both directions. A scene and an animation can each be set by index and by name, through separate
 * properties.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

class AnimationSettings(nativePtr: Long) : NativeObject(nativePtr) {
    var animationIndex: Int?
        get() = _animationIndex()
        set(value) = _setAnimationIndex(value)

    var animationName: String?
        get() = _animationName()
        set(value) = _setAnimationName(value)

    var sceneIndex: Int?
        get() = _sceneIndex()
        set(value) = _setSceneIndex(value)

    var sceneName: String?
        get() = _sceneName()
        set(value) = _setSceneName(value)

    var animationRepeatCount: Int?
        get() = _animationRepeatCount()
        set(value) = _setAnimationRepeatCount(value)

    var animationSpeed: Float?
        get() = _animationSpeed()
        set(value) = _setAnimationSpeed(value)

    /**
     * These are JNI entry points. If the native library that implements them is not loaded when
     * one is first called, the JVM throws UnsatisfiedLinkError.
     */
    private external fun _animationIndex(): Int?

    private external fun _animationName(): String?

    private external fun _animationRepeatCount(): Int?

    private external fun _animationSpeed(): Float?

    private external fun _sceneIndex(): Int?

    private external fun _sceneName(): String?

    private external fun _setAnimationIndex(index: Int?)

    private external fun _setAnimationName(name: String?)

    private external fun _setAnimationRepeatCount(count: Int?)

    private external fun _setAnimationSpeed(speed: Float?)

    private external fun _setSceneIndex(index: Int?)

    private external fun _setSceneName(name: String?)

    companion object
}
