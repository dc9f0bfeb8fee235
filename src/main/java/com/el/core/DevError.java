package com.el.core;

/**
 * A fault of the program itself rather than of its input: unchecked, keeping its cause.
 */
public class DevError extends RuntimeException {

    public DevError(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Wraps a cause no caller is expected to handle, naming it in the message.
     */
    public static DevError unexpected(Throwable cause) {
        return new DevError("[CORE-DEV] unexpected: " + cause, cause);
    }
}
