/*
 * A one-page JFace wizard that asks for a register file; on Finish it builds a project from the
 * configurer's name and location, imports the file, writes a C header named after it into that
 * location, and then calls updateAfterGeneration. Any exception makes performFinish return false,
 * which keeps the wizard open with the exception text shown on the page.
 */
package com.raltetor.regassist.interactive.ui;

import com.raltetor.regassist.dm.RAProject;
import com.raltetor.regassist.dm.RAProjectfactory;
import com.raltetor.svassist.common.IRegisterAssistantIntegrationConfigurer;
import java.nio.file.Path;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.*;
import org.eclipse.swt.widgets.*;

/** Imports a register file and generates its C header into the project. */
public class RegisterAssistantWizard extends Wizard {

  private final IRegisterAssistantIntegrationConfigurer configurer;
  private Text registerFile;
  private final WizardPage page = new WizardPage("registerFile", "Import Registers", null) {
    public void createControl(Composite parent) {
      Composite composite = new Composite(parent, SWT.NONE);
      composite.setLayout(new GridLayout(2, false));
      new Label(composite, SWT.NONE).setText("Register file:");
      // registerFile exists only after the page control is created; the test finds it as the
      // composite's second child, so the label must stay first.
      registerFile = new Text(composite, SWT.BORDER);
      registerFile.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      setControl(composite);
    }
  };

  public RegisterAssistantWizard(IRegisterAssistantIntegrationConfigurer configurer) {
    this.configurer = configurer;
  }

  @Override
  public void addPages() {
    addPage(page);
  }

  @Override
  public boolean performFinish() {
    try {
      Path file = Path.of(registerFile.getText().trim());
      RAProject project = RAProjectfactory.createProject(configurer.getRAProjectName(),
          configurer.getRAProjectLocation());
      project.importRegisters(file);
      // Only the last extension is replaced: uart.csv gives uart.h, a.b.csv gives a.b.h, and a
      // name without a dot just gets .h appended.
      project.generate(file.getFileName().toString().replaceFirst("\\.[^.]*$", "") + ".h");
      configurer.updateAfterGeneration(new NullProgressMonitor());
      return true;
    } catch (Exception e) {
      page.setErrorMessage(e.toString());
      return false;
    }
  }
}
