// Stand-in for Fotoapparat 2.x: a result handed to its listener (at once here).
package io.fotoapparat.result;

public class PendingResult<T> {

    private T result;

    PendingResult(T result) {
        this.result = result;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        listener.whenDone(result);
    }
}
