/*
 * Declares two setup steps for an implementer: initialising itself and attaching its listeners.
 */
package com.talrinex.controller;

public interface InitInterface {

    void init();

    void setListener();
}
