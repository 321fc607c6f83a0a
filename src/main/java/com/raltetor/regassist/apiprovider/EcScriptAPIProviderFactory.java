package com.raltetor.regassist.apiprovider;

import com.raltetor.regassist.dm.RAProject;

/** Provides the script API its state. */
public class EcScriptAPIProviderFactory {

  /** Holds the project that a run works on. */
  public static class AuxilaryClass {

    private static RAProject currentProject;

    public static void setCurrentProject(RAProject project) {
      currentProject = project;
    }
  }
}
