package com.raltetor.regassist.batch.ctrlfile;

import com.raltetor.regassist.dm.RAProject;
import java.nio.file.*;

/** Runs control files: one import FILE or generate FILE command a line. */
public class CtrlFileHandler {

  private static int errors;

  /** Clears the errors counted by earlier runs. */
  public static void cleanRun() {
    errors = 0;
  }

  /** Runs the control file on the project: -1 when errors are counted, else the headers generated. */
  public static int runControlFile(RAProject project, String path) {
    int generated = 0;
    try {
      Path ctrlFile = Path.of(path).toAbsolutePath();
      for (String line : Files.readAllLines(ctrlFile)) {
        String[] words = line.trim().split("\\s+", 2);
        if (words[0].isEmpty() || words[0].startsWith("#")) continue;
        if (words.length < 2) throw new IllegalArgumentException("Missing argument: " + line);
        if (words[0].equals("import")) {
          project.importRegisters(ctrlFile.resolveSibling(words[1]));
        } else if (words[0].equals("generate")) {
          project.generate(words[1]);
          generated++;
        } else {
          throw new IllegalArgumentException("Unknown command: " + line);
        }
      }
    } catch (Exception e) {
      System.err.println(path + ": " + e);
      errors++;
    }
    return errors > 0 ? -1 : generated;
  }
}
