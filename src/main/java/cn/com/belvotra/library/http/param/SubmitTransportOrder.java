/*
 * Declares an empty interface in the request parameter package, with no members.
 */
package cn.com.belvotra.library.http.param;

public interface SubmitTransportOrder {
}
