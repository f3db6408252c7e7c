// Stand-in for Merlin's Connectable (com.novoda:merlin is served by no registry here).
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
