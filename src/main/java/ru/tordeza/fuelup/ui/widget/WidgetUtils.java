/*
 * Shows the app-name and GPS-disabled message alert that cannot be cancelled. OK tries to open the
 * device location settings through the given fragment, and Cancel does nothing more.
 */
package ru.tordeza.fuelup.ui.widget;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import ru.tordeza.fuelup.R;
import ru.tordeza.fuelup.core.extension.AlertsKt;
import ru.tordeza.fuelup.core.extension.AppSettingsKt;

public class WidgetUtils {
    public static void showLocationSettingsDisabledAlert(final Activity activity, Fragment fragment) {

        AlertsKt.alert(activity,
                R.string.app_name,
                R.string.gps_disabled_message, alertController -> {
                    alertController.setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Any exception thrown while opening the settings is swallowed, so the
                        // click cannot crash the app.
                        try {
                            AppSettingsKt.openLocationSettings(fragment);
                        } catch (Exception ignored) {
                        }
                    });
                    alertController.setNegativeButton(R.string.cancel, null);
                    // The alert cannot be cancelled, so the user has to choose one of the two
                    // buttons.
                    alertController.setCancelable(false);
                    // The builder lambda is a Kotlin function type, so Java must return Unit
                    // explicitly.
                    return Unit.INSTANCE;
                });
    }

}
