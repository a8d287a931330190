/*
 * Single-method callback interface whose onLoadMore runs when the code holding the listener
 * invokes it.
 */
package evrerex.storeid.thirteen.Interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
