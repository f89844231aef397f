/*
 * Checks and requests the fine-location permission for MapScreenFragment.
 * setPermissionsGrantedWithPermissionCheck calls setPermissionsGranted at once if the permission
 * is held, otherwise it requests it under code 0. The fragment must forward the result to
 * onRequestPermissionsResult, which calls setPermissionsGranted or one of two denial handlers.
 */
package ru.tordeza.fuelup.ui.map.fragment

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_SETPERMISSIONSGRANTED = 0

private val PERMISSION_SETPERMISSIONSGRANTED = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun MapScreenFragment.setPermissionsGrantedWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SETPERMISSIONSGRANTED)) {
        setPermissionsGranted()
    } else {
        requestPermissions(PERMISSION_SETPERMISSIONSGRANTED, REQUEST_SETPERMISSIONSGRANTED)
    }
}

fun MapScreenFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SETPERMISSIONSGRANTED -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                setPermissionsGranted()
            } else {
                // After a denial, a false rationale flag leads to onNeverUsedLocationPermission,
                // and a true one to onDeniedLocationPermission.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SETPERMISSIONSGRANTED)) {
                    onNeverUsedLocationPermission()
                } else {
                    onDeniedLocationPermission()
                }
            }
        }
    }
}
