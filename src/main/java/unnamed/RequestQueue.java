package unnamed;

import java.util.concurrent.CancellationException;

public final class RequestQueue {

    /*
    * Stores all requests that have not been resumed.
    */
    public final RequestList requests;

    /**
     * Argument 1 selects resumable entries; any other value selects plain request entries. Both
     * start with room for 16.
     */
    public RequestQueue(int i) {
        switch (i) {
            case 1:
                requests = new RequestList(new ResumableEntry[16]);
                break;
            default:
                requests = new RequestList(new RequestEntry[16]);
        }
    }

    /**
     * Cancels all uncompleted requests with the given [exception].
     */
    public void cancelAll(final CancellationException exception) {
        int total = requests.size;
        // The continuations are copied first because cancelling removes entries and would change
        // the list while it is walked.
        Cancellable[] values = new Cancellable[total];
        for (int i = 0; i < total; i++) {
            values[i] = ((RequestEntry) requests.content[i]).continuation;
        }
        for (Cancellable value : values) {
            value.cancel(exception);
        }

        // Every request is expected to have been removed once cancelled.
        if (requests.size != 0) {
            // A request left after cancelling all is treated as an illegal state.
            StateErrors.illegalState("uncancelled requests present");
        }
    }


    /*
    * Resumes all [requests] and clears the request list.
    */
    public void resumeAll() {
        IndexRange indices = Util.until(0, requests.size);
        int first = indices.first;
        int last = indices.last;
        if (first <= last) {
            // Walks the range inclusively; an empty list skips the loop, and the list is cleared
            // only after every entry is resumed.
            while (true) {
                ((RequestEntry) requests.content[first]).continuation.resumeWith(Unit.INSTANCE);
                if (first == last) break;
                first++;
            }
        }
        requests.clear();
    }

}
