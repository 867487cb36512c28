/*
 * Declares a single public integer constant, _all, set to zero.
 */
package xl.kings.gif;

public class BR {
  public static final int _all = 0;
}
