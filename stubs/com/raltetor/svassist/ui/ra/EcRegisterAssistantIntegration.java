/* Host stand-in: the IDE. */
package com.raltetor.svassist.ui.ra;

import com.raltetor.svassist.common.IRegisterAssistantIntegrationConfigurer;
import com.raltetor.svassist.common.util.EcLog;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.*;

public class EcRegisterAssistantIntegration implements IRegisterAssistantIntegrationConfigurer {

  private final ICProject project;

  public EcRegisterAssistantIntegration(ICProject project) { this.project = project; }

  public String getRAProjectName() { return project.getElementName(); }

  public String getRAProjectLocation() { return project.getProject().getLocation().toOSString(); }

  public void updateAfterGeneration(IProgressMonitor monitor) {
    try {
      project.getProject().refreshLocal(IResource.DEPTH_INFINITE, monitor);
    } catch (CoreException e) {
      EcLog.warn(e.getMessage());
    }
  }
}
