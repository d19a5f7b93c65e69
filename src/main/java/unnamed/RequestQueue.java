/*
 * Keeps pending requests in a MutableVector and settles them in bulk. cancelAll cancels every
 * continuation, and resumeAll resumes each with Unit, then empties the vector.
 */
package unnamed;

import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.relocation.BringIntoViewRequesterNode;
import androidx.compose.runtime.collection.MutableVector;
import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CancellableContinuation;

import java.util.concurrent.CancellationException;

public final class RequestQueue {

    /*
    * Stores all requests that have not been resumed.
    */
    public final MutableVector requests;

    /**
     * When i is 1 the vector is backed by a BringIntoViewRequesterNode array, otherwise by a
     * ContentInViewNode.Request array, both with capacity 16 and size 0. Both methods cast entries
     * to ContentInViewNode.Request.
     */
    public RequestQueue(int i) {
        switch (i) {
            case 1:
                requests = new MutableVector(new BringIntoViewRequesterNode[16], 0);
                break;
            default:
                requests = new MutableVector(new ContentInViewNode.Request[16], 0);
        }
    }

    /**
     * Cancels all uncompleted requests with the given [exception].
     */
    public void cancelAll(final CancellationException exception) {
        int total = requests.getSize();
        // Continuations are copied out first because the size check below expects cancelling to
        // remove each request, which would shift indices under a live loop.
        CancellableContinuation[] values = new CancellableContinuation[total];
        for (int i = 0; i < total; i++) {
            values[i] = ((ContentInViewNode.Request) requests.getContent()[i]).getContinuation();
        }
        for (CancellableContinuation value : values) {
            value.cancel(exception);
        }

        // Every request is expected to have been removed once cancelled.
        if (requests.getSize() != 0) {
            StateErrors.illegalState("uncancelled requests present");
        }
    }


    /*
    * Resumes all [requests] and clears the request list.
    */
    public void resumeAll() {
        // until(0, size) is empty for size 0, so first exceeds last and nothing resumes. For size
        // 3 it resumes indices 0, 1 and 2 before clearing.
        IntRange indices = RangesKt.until(0, requests.getSize());
        int first = indices.getFirst();
        int last = indices.getLast();
        if (first <= last) {
            while (true) {
                ((ContentInViewNode.Request) requests.getContent()[first]).getContinuation().resumeWith(Unit.INSTANCE);
                if (first == last) break;
                first++;
            }
        }
        requests.clear();
    }

}
