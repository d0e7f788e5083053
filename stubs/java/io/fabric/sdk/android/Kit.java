// Stand-in for Fabric's Kit (not served by any registry; the Fabric service is shut down): a component passed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
