/*
 * An empty public class with no fields or methods.
 */
package cn.com.belvotra.library.apshare;

public class ShareEntryActivity {
}
