// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves and which needs a device; written from the app's call sites.
package com.baidu.location;

/** Told each location fix of a {@link LocationClient}. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /** Told why locating went wrong and what might help; this client has no such advice to give. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
