/*
 * Static helpers shared by the import commands. init points RAHome at a key computed when the
 * class loads. importFromCtrlFile builds an RAProject from the integration's name and location,
 * calls CtrlFileHandler.cleanRun, registers the project as current with
 * EcScriptAPIProviderFactory, runs the control file and, on a non-negative exit code, asks the
 * integration to update. A static array holder starts null and is filled only when no section
 * names are available.
 */
package com.raltetor.regassist.integration.ui;

import com.raltetor.regassist.apiprovider.EcScriptAPIProviderFactory;
import com.raltetor.regassist.batch.ctrlfile.CtrlFileHandler;
import com.raltetor.regassist.dm.RADefinitionContainer;
import com.raltetor.regassist.dm.RAProject;
import com.raltetor.regassist.dm.RAProjectfactory;
import com.raltetor.regassist.util.RAHome;
import com.raltetor.svassist.common.IRegisterAssistantIntegrationConfigurer;

import org.eclipse.core.runtime.NullProgressMonitor;

public class RAIntegrationCommon {
  
  /**
   * Null after class load; importFromCtrlFile stores a three-element array when SectionNames
   * returns null.
   */
  private static RAIntegrationCommon[] commonsHolder;
  
  static {
    setCommons(null);
  }
  
  public static void setCommons(RAIntegrationCommon[] commons) {
    commonsHolder = commons;
  }
  
  public static RAIntegrationCommon[] getCommons() {
    return commonsHolder;
  }
  
  /**
   * Calling this static method initialises the class first, so homeKey is already set when
   * RAHome.init receives it.
   */
  public static void init() {
    RAHome.init(homeKey);
  }
  
  private static final String homeKey = decodeString(4, toXorChars(""));
  
  public static void importFromCtrlFile(
      IRegisterAssistantIntegrationConfigurer ecRegisterAssistantIntegration,
      String filePath) {
    // The cast expects the factory to return an RAProject; any other result throws
    // ClassCastException before any control-file work starts.
    RAProject project = (RAProject)createRAProject(ecRegisterAssistantIntegration.getRAProjectName(),
        ecRegisterAssistantIntegration.getRAProjectLocation());
    CtrlFileHandler.cleanRun();
    String[] sectionNames = RAIntegrationPlugin.SectionNames.getNames();
    // The project is registered as current before the control file runs.
    EcScriptAPIProviderFactory.AuxilaryClass.setCurrentProject(project);
    int exitCode = CtrlFileHandler.runControlFile(project, filePath);
    // An exit code of 0 or more triggers the update with a NullProgressMonitor, so no progress is
    // shown; -1 or lower skips the update without any message.
    if (exitCode > -1)
      ecRegisterAssistantIntegration.updateAfterGeneration(new NullProgressMonitor());
    if (sectionNames == null)
      setCommons(new RAIntegrationCommon[3]);
  }
  
  public static RADefinitionContainer createRAProject(String name, String location) {
    // Delegates to RAProjectfactory with the given name and location unchanged.
    return RAProjectfactory.createProject(name, location);
  }

  /** Prepares the characters of an obfuscated string constant. */
  private static char[] toXorChars(String s) {
    // Only a one-character input is changed, by XOR with 6.
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 6;
    }
    return chars;
  }

  /** Decodes an obfuscated string constant in place. */
  private static String decodeString(int key, char[] chars) {
    // Each character is XORed with key 4 combined with a mask picked by position modulo 7, in
    // place.
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0: mask = 82; break;
        case 1: mask = 98; break;
        case 2: mask = 43; break;
        case 3: mask = 16; break;
        case 4: mask = 35; break;
        case 5: mask = 37; break;
        default: mask = 6; break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
  
}
