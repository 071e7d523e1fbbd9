/*
 * Declares a class with no fields or methods.
 */
package cn.com.belvotra.library.ddshare;

public class DDShareActivity {
}
