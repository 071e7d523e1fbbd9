/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.android.financial.Main;

public class FinMainEvent {
}
