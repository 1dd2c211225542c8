/*
 * Callback that receives the clicked row's adapter position.
 */
package adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
