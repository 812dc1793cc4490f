/*
 * A checked exception whose four constructors pass an optional message and cause unchanged to the
 * matching Exception constructor.
 */
package it.torbedex.simulatlas.controller;

public class StatusControllerException extends Exception {

    public StatusControllerException() {
        super();
    }

    public StatusControllerException(String message) {
        super(message);
    }

    public StatusControllerException(Throwable cause) {
        super(cause);
    }

    public StatusControllerException(String message, Throwable cause) {
        super(message, cause);
    }

}
