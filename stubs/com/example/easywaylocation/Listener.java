/*
 * Stand-in (stubs/): the listener of the EasyWayLocation helper, a library served only on JitPack.
 * Written from this app's callers; EasyWayLocation hands it each location fix.
 */
package com.example.easywaylocation;

import android.location.Location;

public interface Listener {

    void currentLocation(Location location);
}
