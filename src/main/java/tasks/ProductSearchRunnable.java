package tasks;

import com.belrito.base.util.ActionCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Ref;

/**
 * On the product screen's UI thread, after one of the tab pages named by the product's tags has
 * been answered (kind 1): the last of them marks the tag pages done, and once the metafield pages
 * are done too the pages callback hears of it.
 */
public final class ProductSearchRunnable implements Runnable {
    public final Ref.ObjectRef<?> pagesLeft;
    public final Ref.BooleanRef tagPagesDone;
    public final Ref.BooleanRef metafieldPagesDone;
    public final ActionCallback pagesCallback;
    public final int kind;

    public ProductSearchRunnable(Ref.ObjectRef<?> pagesLeft, Ref.BooleanRef tagPagesDone, Ref.BooleanRef metafieldPagesDone, ActionCallback pagesCallback, int kind) {
        this.pagesLeft = pagesLeft;
        this.tagPagesDone = tagPagesDone;
        this.metafieldPagesDone = metafieldPagesDone;
        this.pagesCallback = pagesCallback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // pagesLeft holds an AtomicInteger of tag pages still unanswered. Only the run that brings
        // it to 0 marks them done, e.g. 3 pages give two silent runs and one that finishes.
        if (((AtomicInteger) pagesLeft.element).decrementAndGet() == 0) {
            tagPagesDone.element = true;
            // The callback fires only when the metafield pages were already done; otherwise this
            // run leaves it uncalled.
            if (metafieldPagesDone.element) {
                pagesCallback.onComplete(true);
            }
        }
    }
}
