package com.raltetor.regassist.util;

/** The Register Assistant's home. */
public class RAHome {

  private static String homeKey;

  public static void init(String key) {
    homeKey = key;
  }
}
