/*
 * Package-private generic callback that receives a finished task's result of type T.
 */
package com.talrinex.network;

interface TaskFinished<T> {
  void onTaskFinished(final T t);
}
