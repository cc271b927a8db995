/*
 * Holds integer request codes and a negative status code as compile-time constants.
 */
package com.fenvabex.libhuaweigameservice.support

class Constants {
    companion object {
        const val REQUEST_CERTIFICATION = 1002
        const val REQUEST_SIGN_IN_LOGIN = 1001
        const val HMS_CORE_LOWER_CANCEL = -10
    }
}
