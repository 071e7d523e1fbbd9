/*
 * Application class for the module, adding nothing to LibApplication.
 */
package cn.com.belvotra.search.app;

import cn.com.belvotra.library.app.LibApplication;

public class SearchApp extends LibApplication {

}
