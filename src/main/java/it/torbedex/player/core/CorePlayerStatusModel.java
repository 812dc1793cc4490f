/*
 * Holds the player's lifecycle stage as an int code and sends a StatusChangeEvent to the
 * ChangeListeners each time it is set; getStatusName maps the five codes to readable names.
 */
package it.torbedex.player.core;

import it.torbedex.player.core.event.StatusChangeEvent;

public class CorePlayerStatusModel extends AbstractModel{

    public static final String STATUS_NAME_NOT_INITIALIZED = "not initialized";
    public static final String STATUS_NAME_INITIALIZED = "initialized";
    public static final String STATUS_NAME_STARTED = "started";
    public static final String STATUS_NAME_FINISHED = "finished";
    public static final String STATUS_NAME_DISPOSED= "disposed";    

    public static final int STATUS_NOT_INITIALIZED = 1;    
    public static final int STATUS_INITIALIZED = 2;
    public static final int STATUS_STARTED = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_DISPOSED = 5;
    
    /**
     * Starts at -1, which matches no code, until the package-private init sets NOT_INITIALIZED;
     * until then every is* check returns false and getStatusName(getStatus()) throws.
     */
    private int _currentStatus = -1;

    void init() {
        _currentStatus = STATUS_NOT_INITIALIZED;
    }

    public int getStatus() {
        return _currentStatus;
    }
    
    public void setStatus(int status) {
        // No range check and no comparison with the old value: setting the same status twice fires
        // two events, and an unknown code is stored as given.
        _currentStatus = status;
        fireChange(new StatusChangeEvent(this));
    }

    public static String getStatusName(int status) {
        switch (status) {
            case STATUS_NOT_INITIALIZED:
                return STATUS_NAME_NOT_INITIALIZED;
            case STATUS_INITIALIZED:
                return STATUS_NAME_INITIALIZED;
            case STATUS_STARTED:
                return STATUS_NAME_STARTED;
            case STATUS_FINISHED:
                return STATUS_NAME_FINISHED;
            case STATUS_DISPOSED:
                return STATUS_NAME_DISPOSED;
            default:
                // For example getStatusName(3) returns "started", while -1 or 6 end here with
                // IllegalArgumentException.
                throw new IllegalArgumentException();
        }
    }

    public boolean isNotInitialized(){
        return _currentStatus == STATUS_NOT_INITIALIZED;
    }
    
    public boolean isInitialized(){
        return _currentStatus == STATUS_INITIALIZED;
    }

    public boolean isStarted(){
        return _currentStatus == STATUS_STARTED;
    }
    
    public boolean isFinished(){
        return _currentStatus == STATUS_FINISHED;
    }
    
    public boolean isDisposed() {
        return _currentStatus == STATUS_DISPOSED;
    }
}
