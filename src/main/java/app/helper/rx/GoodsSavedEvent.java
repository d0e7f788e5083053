package app.helper.rx;

/**
 * Posted when a goods collection scan has been saved, so the task list reloads.
 */
public class GoodsSavedEvent {
}
