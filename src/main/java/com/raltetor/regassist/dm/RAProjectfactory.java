/*
 * Builds an RAProject from the given name and folder location, nothing more.
 */
package com.raltetor.regassist.dm;

/** Creates Register Assistant projects. */
public class RAProjectfactory {

  public static RAProject createProject(String name, String location) {
    return new RAProject(name, location);
  }
}
