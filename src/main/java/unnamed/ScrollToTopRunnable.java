/*
 * Scrolls the picker's list back to its first row; TabCheckedListener posts it after each tab
 * change.
 */
package unnamed;

final class ScrollToTopRunnable implements Runnable {
    final TabCheckedListener listener;

    ScrollToTopRunnable(TabCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.dialog.audioListView.setSelection(0);
    }
}
