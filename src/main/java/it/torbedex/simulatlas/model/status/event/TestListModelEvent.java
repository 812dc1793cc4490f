package it.torbedex.simulatlas.model.status.event;

import it.torbedex.simulatlas.model.event.ModelEvent;

/**
 * Ids run from 0 to 8 with no gaps. A new id should take the next free value so the existing
 * values stay unchanged for their listeners.
 */
public class TestListModelEvent extends ModelEvent{

	/**
	 * Event triggered when an item is added to the list
	 */
	public static final int TEST_ITEM_ADDED = 0;
	/**
	 * Event triggered when an item is removed from the list
	 */
	public static final int TEST_ITEM_REMOVED = 1;
	/**
	 * Event triggered when the test item list is to be initialized from the internal repository
	 */
	public static final int READ_TEST_ITEM_LIST = 2;
	/**
	 * Event triggered when all the test item list has been completely set and initialized
	 */
	public static final int TEST_ITEM_LIST_SET = 3;
	/**
	 * Event triggered to remove all the items from the list
	 */
	public static final int CLEAR_ALL = 4;
	/**
	 * Event triggered when a module is selected
	 */
	public static final int MODULE_SELECTED = 5;
	/**
	 * Event triggered when the module list view is shown
	 */
	public static final int SHOW_MODULE_LIST_VIEW = 6;
	/**
	 * Event triggered when the test item list view is shown
	 */
	public static final int SHOW_TEST_ITEM_LIST_VIEW = 7;
	/**
	 * Highest id in use; the next one added would be 9.
	 */
	public static final int USE_OLD_TEST_ITEM_LIST = 8;
	
		
	/**
	 * Constructor of the ModelEvent
	 * @param eventId int with the event identifier
	 */
	public TestListModelEvent(int eventId){
		super(eventId);
	}
	
	/**
	 * Constructor of the ModelEvent
	 * @param eventId int with the event identifier
	 * @param eventDetails object with the event details
	 */
	public TestListModelEvent(int eventId, Object eventDetails){
		super(eventId, eventDetails);
	}
	
	
}
