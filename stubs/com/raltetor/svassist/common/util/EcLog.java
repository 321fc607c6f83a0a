/* Host stand-in: the IDE. */
package com.raltetor.svassist.common.util;

public class EcLog {

  public static void warn(String message) { System.err.println("WARNING: " + message); }
}
