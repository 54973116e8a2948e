package com.valdanix.xihudatastore.exception;

/**
 * The service's business error, carrying a message for the caller. Unchecked, so it is thrown
 * from methods without a throws clause.
 */
public class UnifiedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UnifiedException(String message) {
        super(message);
    }
}
