/*
 * Listener that receives the position of a clicked item.
 */
package app.callback;

public interface OnItemClickListener {
    void click(int position);
}
