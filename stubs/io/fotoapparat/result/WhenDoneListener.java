// Stand-in for Fotoapparat 2.x: receives a pending result.
package io.fotoapparat.result;

public interface WhenDoneListener<T> {

    void whenDone(T result);
}
