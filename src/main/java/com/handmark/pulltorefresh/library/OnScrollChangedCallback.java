package main.java.com.handmark.pulltorefresh.library;

/**
 * Told how far a web view is scrolled from its top.
 */
public interface OnScrollChangedCallback {

    void onScroll(int dy);
}
