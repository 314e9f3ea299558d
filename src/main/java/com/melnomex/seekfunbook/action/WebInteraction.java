/*
 * The full host contract Action works through, joining user and UI operations.
 */
package com.melnomex.seekfunbook.action;

public interface WebInteraction extends UserWebActions,WebUiActions {
}
