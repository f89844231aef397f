/*
 * Provides Fragment helpers for animations and for calling support by phone. The two call
 * functions start their intent straight away when CALL_PHONE is already granted. Otherwise they
 * request the permission under code 1004 or 1005, and the fragment's permission-result callback
 * must pass its result to handleCallSupportRequestCode, which starts the matching intent after a
 * grant.
 */
package ru.tordeza.fuelup.core.extension

import android.Manifest
import android.content.pm.PackageManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import ru.tordeza.fuelup.Screens.Common.call900SupportIntent
import ru.tordeza.fuelup.Screens.Common.callSupportIntent
import ru.tordeza.fuelup.ui.widget.TransitionListener

/**
 * Loads the animation from the fragment's context and forwards start, repeat and end events to the
 * TransitionListener, so the returned Animation can be handed back from a fragment's
 * animation-creation hook.
 */
fun Fragment.onAnimationCreated(nextAnim: Int, animationListener: TransitionListener): Animation {
    return AnimationUtils.loadAnimation(context, nextAnim).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                animationListener.onTransitionRepeated()
            }

            override fun onAnimationEnd(animation: Animation) {
                animationListener.onTransitionEnded()
            }

            override fun onAnimationStart(animation: Animation) {
                animationListener.onTransitionStarted()
            }
        })
    }
}

// 1004 is the request code of the CALL_PHONE permission request
fun Fragment.callSupportAndRequestPermission() {
    // When the fragment has no activity, nothing happens and no permission request is made.
    activity?.let { activity ->
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(callSupportIntent())
        } else {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 1004)
        }
    }
}

/**
 * Uses request code 1005 for the CALL_PHONE permission request. After a grant,
 * handleCallSupportRequestCode starts call900SupportIntent.
 */
fun Fragment.call900SupportAndRequestPermission() {
    activity?.let { activity ->
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(call900SupportIntent())
        } else {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 1005)
        }
    }
}

/**
 * Only the first grant result is checked. Example: requestCode 1005 with grantResults
 * [PERMISSION_GRANTED] starts call900SupportIntent and returns true, while a denial or an empty
 * array returns false so the caller can handle the result itself.
 */
fun Fragment.handleCallSupportRequestCode(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
    if (requestCode == 1004 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startActivity(callSupportIntent())
        return true
    }
    if (requestCode == 1005 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startActivity(call900SupportIntent())
        return true
    }
    return false
}
