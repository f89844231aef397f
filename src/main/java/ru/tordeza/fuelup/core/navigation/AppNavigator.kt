package ru.tordeza.fuelup.core.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.utils.ShowDialogCommand
import ru.tordeza.fuelup.core.utils.ToTopCommand

/**
 * Cicerone's AppNavigator plus the app's own commands: ToTopCommand opens the screen on top of
 * the stack, ShowDialogCommand shows it over the current screen. Both go on the back stack, so
 * exit() closes them.
 */
open class AppNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int
) : com.github.terrakok.cicerone.androidx.AppNavigator(activity, containerId, fragmentManager) {

    override fun applyCommand(command: Command) {
        when (command) {
            is ToTopCommand -> forward(Forward(command.screen))
            is ShowDialogCommand -> showDialog(command.screen as FragmentScreen)
            else -> super.applyCommand(command)
        }
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_left)
    }

    /**
     * A DialogFragment is shown as a dialog; any other fragment is added over the container.
     */
    private fun showDialog(screen: FragmentScreen) {
        val fragment = screen.createFragment(fragmentFactory)
        val transaction = fragmentManager.beginTransaction().addToBackStack(screen.screenKey)
        if (fragment is DialogFragment) {
            fragment.show(transaction, screen.screenKey)
        } else {
            transaction.add(containerId, fragment, screen.screenKey).commit()
        }
        localStackCopy.add(screen.screenKey)
    }
}
