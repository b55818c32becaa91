/*
 * Checked exception carrying a fatal flag and a numeric errorCode. Constructors that omit either
 * value set fatal to false and errorCode to 0, which matches the field defaults.
 */
package net.zennora.signal;

public class SignalException extends Exception
{
  public boolean fatal= false;
  public int errorCode = 0;
  
  /**
   * Has no message or cause, and both fields keep their defaults.
   */
  public SignalException()
  {
  }
  
  //constructor without error code
  public SignalException(String message, Throwable cause)
  { super(message, cause);
  this.fatal = false;
  this.errorCode = 0;
  
  }
  
  // constructor without fatal
  public SignalException(String message, Throwable cause, int errorCode)
  { super(message, cause);
   this.errorCode = errorCode;
   this.fatal = false;
  }
  
  public SignalException(String message, Throwable cause, boolean isFatal, int errorCode)
  {
    super(message, cause);
    this.fatal = isFatal;
    this.errorCode = errorCode;
  }
  
}
