package com.raltetor.regassist.integration.ui;

/** The integration plug-in. */
public class RAIntegrationPlugin {

  /** Holds the section names. */
  public static class SectionNames {

    private static String[] namesHolder;

    public static String[] getNames() {
      return namesHolder;
    }
  }
}
