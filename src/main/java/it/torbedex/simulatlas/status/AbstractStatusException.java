package it.torbedex.simulatlas.status;

/**
 * Checked exception thrown by the statuses' init, start and stop.
 */
public class AbstractStatusException extends Exception {

    public AbstractStatusException() {
        super();
    }

    public AbstractStatusException(String message) {
        super(message);
    }

    public AbstractStatusException(Throwable cause) {
        super(cause);
    }

    public AbstractStatusException(String message, Throwable cause) {
        super(message, cause);
    }

}
