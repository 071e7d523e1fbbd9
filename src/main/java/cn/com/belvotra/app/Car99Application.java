/*
 * Application class marked as Hilt's root, extending the Hilt_Car99Application base that Hilt
 * generates.
 */
package cn.com.belvotra.app;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class Car99Application extends Hilt_Car99Application {
}
