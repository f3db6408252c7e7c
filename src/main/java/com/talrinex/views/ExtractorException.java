/*
 * Checked exception carrying only a message, which callers must catch or declare.
 */
package com.talrinex.views;

public class ExtractorException extends Exception {

    public ExtractorException(String message) {
        super(message);
    }
}
