// Stand-in for Google Places' AutocompleteActivityMode (no registry here serves the Places SDK).
package com.google.android.libraries.places.widget.model;

/**
 * Lacks the library's OVERLAY mode.
 */
public enum AutocompleteActivityMode { FULLSCREEN }
