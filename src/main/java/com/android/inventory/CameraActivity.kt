package com.android.inventory

/**
 * Request code for the VIN scan. It must differ from other request codes.
 */
const val REQUEST_CODE_SCAN_VIN = 103
