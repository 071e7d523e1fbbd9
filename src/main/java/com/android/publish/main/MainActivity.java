/*
 * Declares an empty class that carries no fields or behavior.
 */
package com.android.publish.main;

public class MainActivity {
}
