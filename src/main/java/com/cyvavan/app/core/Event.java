/*
 * Wraps a value so that observers act on it once, even when the same wrapper is delivered again.
 */
package com.cyvavan.app.core;

/**
 * A value that is handled once: after the first read, getContentIfNotHandled gives null.
 */
public class Event<T> {

    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        // A null content reads the same as one that was already handled.
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }
}
