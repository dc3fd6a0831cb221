// Stand-in for ghnor Flora: receives the compression result.
package com.ghnor.flora.callback;

public interface Callback<T> {

    void callback(T t);
}
