/*
 * Each status's constructor copies one id and description pair from here into its own fields. The
 * ids are the strings "0" to "4", and AbstractStatus.toString prints both values. A status matrix
 * can use getId to tell apart the source of an event.
 */
package it.torbedex.simulatlas.status;

/**
 * Interface that lists all Status ids.
 */
public interface StatusIds
{
    public final static String INIT_STATUS_ID = "0";
    public final static String INIT_STATUS_DESCRIPTION = "Stato iniziale";

    public final static String TEST_LIST_STATUS_ID = "1";
    public final static String TEST_LIST_STATUS_DESCRIPTION = "Stato con la lista dei pacchetti";

    public final static String TEST_DETAILS_STATUS_ID = "2";
    public final static String TEST_DETAILS_STATUS_DESCRIPTION = "Stato con dettagli pacchetto selezionato";

    public final static String PLAYER_STATUS_ID = "3";
    public final static String PLAYER_STATUS_DESCRIPTION = "Stato in cui viene svolta la verifica";

    public final static String TEST_FINISHED_STATUS_ID = "4";
    public final static String TEST_FINISHED_STATUS_DESCRIPTION = "Stato di verifica conclusa";
}
