// Small working replacement of cptr's OnLoadMoreListener for this project.
package com.chanven.lib.cptr.loadmore;

/** Asked for the next page when the list is scrolled to its end. */
public interface OnLoadMoreListener {
    void loadMore();
}
