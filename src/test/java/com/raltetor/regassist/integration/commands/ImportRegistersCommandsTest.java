/*
 * Runs the import-registers commands end to end through the RunCommand host. Each test first
 * writes uart.csv into a temporary folder, which serves as the project directory. It then runs a
 * command by id and checks the uart.h header written beside the CSV file. The control-file test
 * captures stdout, where the host prints each project refresh. The wizard test sets a timer that
 * fills in and finishes any open wizard dialog.
 */
package com.raltetor.regassist.integration.commands;

import static org.junit.Assert.*;

import host.RunCommand;
import java.io.*;
import java.nio.file.*;
import java.util.List;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ImportRegistersCommandsTest {

  private static final String ID = "com.raltetor.regassist.integration.commands.importRegisters";
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private Path dir;

  @Before
  public void writeRegisterFile() throws IOException {
    // The file has three lines: CTRL at 0, a blank line and STATUS at 0x1c. writeString returns
    // the file's path, so dir is the folder root.
    dir = Files.writeString(folder.getRoot().toPath().resolve("uart.csv"), "CTRL,0\n\nSTATUS,0x1c\n").getParent();
  }

  private void assertHeader() throws IOException {
    // %X gives uppercase hex, so 0 becomes 0x0 and 0x1c (28) becomes 0x1C; the blank line is
    // skipped on import.
    assertEquals(List.of("#define CTRL 0x0", "#define STATUS 0x1C"), Files.readAllLines(dir.resolve("uart.h")));
  }

  private String runCtrlFile(String commands) throws Exception {
    Files.writeString(dir.resolve("run.ctrl"), commands);
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      // Appending CtrlFile to the id selects the control-file handler in plugin.xml. The third
      // argument makes the host select run.ctrl as a translation unit of the project.
      RunCommand.main(new String[] {ID + "CtrlFile", dir.toString(), dir + "/run.ctrl"});
    } finally {
      System.setOut(stdout);
    }
    return out.toString();
  }

  @Test
  public void controlFileErrorEndsItsRunAndTheNextRunGeneratesHeader() throws Exception {
    // build is an unknown command, so the run stops after the import and before generate; its
    // message goes to stderr, not the captured stdout.
    assertEquals("", runCtrlFile("import uart.csv\nbuild uart.h\ngenerate uart.h\n"));
    assertFalse(Files.exists(dir.resolve("uart.h")));
    // This run must succeed although the first one counted an error, since runControlFile returns
    // -1 while its static count is above zero; the lone # line is skipped as a comment.
    assertEquals("Refreshed " + dir + "\n", runCtrlFile("#\nimport uart.csv\ngenerate uart.h\n"));
    assertHeader();
  }

  private String finishWizard(String registerFile, String... args) throws Exception {
    String[] error = {null};
    // timerExec runs the lambda on the UI thread a second later, while RunCommand.main is still
    // running; the array lets the lambda hand back the message.
    Display.getDefault().timerExec(1000, () -> {
      for (Shell shell : Display.getDefault().getShells()) {
        if (!(shell.getData() instanceof WizardDialog)) continue;
        WizardDialog dialog = (WizardDialog)shell.getData();
        ((Text)((Composite)dialog.getCurrentPage().getControl()).getChildren()[1]).setText(registerFile);
        // If finishing succeeds, the dialog closes and its shell is disposed, so the error is read
        // only from a dialog that stayed open.
        shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
        if (shell.isDisposed()) continue;
        error[0] = dialog.getCurrentPage().getErrorMessage();
        shell.close();
      }
    });
    RunCommand.main(args);
    return error[0];
  }

  @Test
  public void wizardFinishGeneratesHeaderOrShowsError() throws Exception {
    assertNotNull(finishWizard("", ID, dir.toString()));
    assertNull(finishWizard(dir + "/uart.csv", ID, dir.toString()));
    assertHeader();
    // error[0] is set only from an open dialog, so null also holds when no wizard opened without a
    // project selected.
    assertNull(finishWizard("", ID));
  }
}
