/*
 * Turns Fragment and Activity classes into Cicerone screens whose instances carry the given
 * key-value pairs as a Bundle.
 */
package ru.tordeza.fuelup.core.utils

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

fun KClass<out Fragment>.getFragmentScreen(
    vararg args: Pair<String, Any?>
): FragmentScreen {
    // Overload that fixes clearContainer to true, so callers can pass only the pairs without
    // naming the boolean.
    return getFragmentScreen(true, *args)
}

fun KClass<out Activity>.getActivityScreen(vararg args: Pair<String, Any?>, flags: Int? = null): ActivityScreen {
    // The class name serves as the screen key, and flags are added only when they are given.
    return ActivityScreen(this.java.name) { context ->
        Intent(context, this.java).let { intent ->
            if (flags != null) {
                intent.addFlags(flags)
            }
            intent.putExtras(bundleOf(*args))
            intent
        }
    }
}

fun KClass<out Fragment>.getFragmentScreen(
    clearContainer: Boolean = true,
    vararg args: Pair<String, Any?>,
): FragmentScreen {
    return FragmentScreen(this.java.name, clearContainer) {
        // createInstance needs a no-argument constructor, and a new fragment with a fresh argument
        // Bundle is built each time the screen creates one.
        createInstance().apply {
            arguments = bundleOf(*args)
        }
    }
}
