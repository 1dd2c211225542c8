/*
 * Callback with a single method that receives an int item position.
 */
package adapter;

public interface OnCallActionListener {
    void onItemClick(int pos);
}
