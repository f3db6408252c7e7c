package com.talrinex.activities;

/**
 * interface to init method in Activity or Fragment
 */

public interface InitInterface {
    /**
     * Implementations call this before setListener, which uses the views found here.
     */
    void init();

    void setListener();
}
