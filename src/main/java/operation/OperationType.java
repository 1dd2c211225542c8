/*
 * Operation kinds; Overwrite and Merge tag the two operation classes here.
 */
package operation;

public enum OperationType {
    Overwrite,
    Merge,
    AckUserWrite,
    ListenComplete
}
