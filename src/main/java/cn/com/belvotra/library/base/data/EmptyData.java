/*
 * Declares no fields or methods, so its instances carry no data.
 */
package cn.com.belvotra.library.base.data;

public class EmptyData {
}
