package com.evtatec.snt.core;

/**
 * Interface to dispatch informativ messages to the user
 */
public interface IMessageListener {

    /**
     * Receives only an identifier; the listener chooses the displayed text.
     */
    void showMessage(MessageIdentifier message);
}
