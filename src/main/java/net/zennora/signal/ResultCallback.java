/*
 * Receives one untyped result object through onResult.
 */
package net.zennora.signal;

public interface ResultCallback
{
  public void onResult(Object result);
}
