/*
 * Holds the enum of swipe actions, with NONE as one of the choices.
 */
package com.norlatra.ToolsAndConstants;

/**
 * Actions a swipe on a message in the mail list can trigger. Stored by name.
 */
public class ActionSwipe {

    public enum ActionName { NONE, ARCHIVE, DELETE, READ_UNREAD, FLAG, MOVE }
}
