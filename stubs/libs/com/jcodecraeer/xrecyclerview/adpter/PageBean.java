/* Stand-in for the universal RecyclerView adapter shipped with XRecyclerView in this app (not served
   by any registry): a small working replacement with only the members this app calls. */
package com.jcodecraeer.xrecyclerview.adpter;

/** Paging state of an adapter: whether the next delivery replaces (refresh) or extends the list. */
public class PageBean {
    private boolean refresh = true;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
